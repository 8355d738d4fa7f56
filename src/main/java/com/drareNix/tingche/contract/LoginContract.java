package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.User;

/**
 * 登录接口
 */
public interface LoginContract {
    interface View extends BaseView {
        void getLoginSuccess(User user);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * Three positional String arguments; the compiler cannot catch a swapped password and
         * loginType.
         */
        void startLogin(String phone,String password,String loginType);
    }
}
