/*
 * Contract for a paged vehicle list and per-plate actions. The View receives a CarBean list, a
 * single CarBean or a String.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.CarBean;

import java.util.List;

/**
 * 我的车辆界面
 */
public interface MyVehicleContract {

    interface View extends BaseView {
        /**
         * Receives the whole list that startCarList requested.
         */
        void showCarList(List<CarBean> list);
        //禁用（启用）对话框
        void showDetainCar(CarBean car);

        //删除对话框
        void showDelCar(String str);
    }

    /**
     * startDetainCar and startDelCar share the (userId, plateNumber) parameter order.
     */
    interface Presenter extends BasePresenter<View> {
        //用户已经绑定的车辆信息
        void startCarList(String userId, String nextPageNo, String numPerPage);
        //禁用车辆
        void startDetainCar(String userId, String plateNumber);
        //删除车辆
        void startDelCar(String userId, String plateNumber);

    }
}
