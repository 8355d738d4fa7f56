/*
 * Submits a new email address through the email model and reports the Boolean outcome to the view.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ModifyEmailConstract;
import com.drareNix.tingche.model.impl.ModifyEmailImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ModifyEmailPresenter extends MvPresenter<ModifyEmailConstract.View> implements ModifyEmailConstract.Presenter{
    private ModifyEmailImpl emailImpl;

    public ModifyEmailPresenter() {
        emailImpl = new ModifyEmailImpl();
    }

    @Override
    public void startModifyEmail(String email) {
        // Shows the loading state before the request; getView() is used here without a null check,
        // so a view must be attached when startModifyEmail is called.
        getView().loading();
        emailImpl.loadModifyEmail(new MyOnLoadListener<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.modifyEmailResult(success);
                }
            }
        },email);
    }
}
