/*
 * Runs a login request through the login model and forwards the resulting User to the attached
 * view. startLogin builds a MyOnLoadListener, constructed with the current view, whose success
 * callback calls the base handler first and then getLoginSuccess.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.LoginContract;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.impl.LoginModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class LoginPresenter extends MvPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * A single model instance is created with the presenter and reused for every login attempt.
     */
    private final LoginModelImpl loginImpl = new LoginModelImpl();

    @Override
    public void startLogin(final String userName,
                           final String pwd, final String loginType) {
        loginImpl.loading(new MyOnLoadListener<User>(getView()) {
            @Override
            public void onSuccess(User success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getLoginSuccess(success);
                }
            }
        }, userName, pwd, loginType);
    }


}
