package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.User;

/**
 * 用户信息
 */
public interface UserInfoContract {
    interface View extends BaseView {
        void showUserData(User user);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Only a phone number is passed; the view receives a whole User through showUserData.
         */
        void start(String phone);
    }
}
