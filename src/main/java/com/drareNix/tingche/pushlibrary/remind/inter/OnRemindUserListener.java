/*
 * Callback contract that receives one reminder value of type T.
 */
package com.drareNix.tingche.pushlibrary.remind.inter;

public interface OnRemindUserListener<T> {
    void OnRemindUser(T t);
}
