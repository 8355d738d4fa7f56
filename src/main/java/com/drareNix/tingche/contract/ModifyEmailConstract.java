/*
 * One Presenter call submits an email String, and the View receives the outcome as a boolean.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

public interface ModifyEmailConstract {
    interface Presenter extends BasePresenter<View> {
        void startModifyEmail(String email);

    }

    interface View extends BaseView {
        void modifyEmailResult(boolean isResult);
    }
}
