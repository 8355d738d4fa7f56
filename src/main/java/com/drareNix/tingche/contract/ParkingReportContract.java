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
         * These overloads differ only in String count: two arguments select this delete variant,
         * three select the paged list.
         */
        //删除泊位
        void start(String userId,String reportId);//View层需要转变
        void start(String userId,String pageNo,String pageSize);//View层需要转变
    }
}
