/*
 * Base load callback: success hides the view's loading state, errors also show the message,
 * network errors do nothing, and a null view turns every callback into a no-op. Subclasses that
 * override onSuccess keep the hide only if they call super.
 */
package com.drareNix.tingche.presenter.impl;

import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * 用于过滤loadmodelsuccess方法中重复的hideloading方法
 */

public class MyOnLoadListener<T> implements OnLoadListener<T> {

    private BaseView mView;

    public MyOnLoadListener(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onSuccess(T success) {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void onError(int state, String msg) {
        if (mView != null) {
            mView.hideLoading();
            mView.showError(msg);
        }
    }

    @Override
    public void networkError() {

    }
}
