/*
 * One Presenter call carries the evaluation data, and the View has only a no-argument show.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 * 评价
 */
public interface ParkingEvaluateContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * evaluate is the only int among four Strings.
         */
        void start(String accid,String ckid,String userId,int evaluate,String content);
    }
    interface View extends BaseView {
        void show();
    }
}
