package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.model.entity.ParkReportEntity;

/**
 * 泊位详情  View-》Presenter
 */

public interface ParkingReportContract {
    interface View extends BaseView {
        void showReport(ParkReportEntity entity);
        void showDelReport(String result);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * These overloads differ only in String count: two arguments select this one, three select
         * the delete variant.
         */
        void start(String parkId,String token);//View层需要转变
        //删除泊位
        void start(String parkId,String userId,String access_token);//View层需要转变
    }
}
