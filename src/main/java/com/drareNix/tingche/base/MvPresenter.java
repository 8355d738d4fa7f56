package com.drareNix.tingche.base;

/**
 * 基础Presenter实现：保存attach进来的View，detach后置空。
 * Subclasses use mView (or getView()) directly; after detachView both are null, so callbacks
 * arriving later must check for null.
 */
public abstract class MvPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public V getView() {
        return mView;
    }
}
