package com.drareNix.tingche.base;

/**
 * 基础Presenter
 **/
public interface BasePresenter<T extends BaseView> {

    /**
     * the contract: view attach persenter
     *
     * @param view MainView
     */
    void attachView(T view);

    /**
     * the contract: view detach persenter
     */
    void detachView();

    /**
     * @return View
     */
    T getView();
}
