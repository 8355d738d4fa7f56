/*
 * Routes the BaseView loading, hide-loading and error callbacks to the base fragment's submit
 * dialog and toast, and detaches mPresenter when the view is destroyed.
 */
package com.drareNix.tingche.ui.base;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.base.R;

public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {

    /**
     * Assigned by subclasses; it may stay null, which onDestroyView tolerates.
     */
    protected T mPresenter;

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        closeSubmitDialog();
    }

    @Override
    public void showError(String msg) {
        showToastMessage(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
