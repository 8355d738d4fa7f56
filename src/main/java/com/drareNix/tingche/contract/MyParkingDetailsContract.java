/*
 * Contract whose Presenter overloads start by argument count. The View receives a ParkdetailsBean
 * through show or initData, or no-argument delete and cancel callbacks.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;

/**
 * 我的泊位详情 接口
 */
public interface MyParkingDetailsContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The compiler chooses among the start overloads by how many Strings are passed: one, two
         * or three.
         */
        void start(String userId,String shareId);
        void start(String ckid,String shareId,String parkingNumber);//View层需要转变
        //删除泊位
        void start(String id);
    }
    interface View extends BaseView {
        void show(ParkdetailsBean bean);
        void showDelete();
        void showCancel();
        void initData(ParkdetailsBean bean);
    }
}
