package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 * Monthly payment screen: the presenter submits a payment for a plate, checks the pay password and
 * fetches the user's monthly rule.
 */
public interface MonthlyPaymentContract {

    interface Presenter extends BasePresenter<View> {

        void startCommit(String userId,String plateNumber,String startTime,String duration,String paymentAmount,int payModel);

        void startPassword(String userId,String payPassword);

        /**
         * 联网获取包月规则
         */
        void startRule(String userId);

    }

    interface View extends BaseView {

        void showCommit(String response);

        void showPassword(String response);

        void showRule(String rule);
    }
}
