package com.drareNix.tingche.ui.base;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.base.R;

/**
 * Base for MVP activities: maps BaseView loading and error calls onto the dialog and toast helpers
 * of BaseActivity, and detaches the presenter when the activity is destroyed.
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseView {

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
    protected void onDestroy() {
        // mPresenter may still be null if a subclass never assigned it, hence the check.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
