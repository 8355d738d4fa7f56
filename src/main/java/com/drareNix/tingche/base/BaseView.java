/*
 * Contract for views to show or hide loading and to show an error message.
 */
package com.drareNix.tingche.base;

/***
 * 基础View
**/
public interface BaseView {

    void loading();

    void hideLoading();

    void showError(String message);

}
