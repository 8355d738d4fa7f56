package com.drareNix.tingche.depositlibrary.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 * Monthly payment screen: the presenter submits a payment for a park, checks the pay password and
 * fetches that park's monthly rule.
 */
public interface MonthlyPaymentContract {

    interface Presenter extends BasePresenter<View> {

        void startCommit(String userId,String cardNo,String parkCode,String consumeTypeId,String imgUrl,int times);

        void startPassword(String userId,String payPassword);

        /**
         * 联网获取包月规则
         */
        void startRule(String parkCode);

    }

    interface View extends BaseView {

        void showCommit(String id);

        void showPassword(String id);

        void showRule(String rule);
    }
}
