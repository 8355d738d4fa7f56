/*
 * Pairs a view with a presenter: the presenter starts a paged OrderCenterModel list load for a
 * hyid and order type, or a payment lookup by plate number, and the view gets the matching list or
 * VehicleBean.
 */
package com.drareNix.tingche.yijian.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;

import java.util.List;

public interface CurrentOrderContract {

    interface View extends BaseView {

        void showOrderList(List<OrderCenterModel> list);

        void showPaymentDetain(VehicleBean vehicleBean);
    }

    interface Presenter extends BasePresenter<View> {
        void startOrderList(String hyid, String page, String orderType);

        void startPaymentDetain(String platenumber);
    }
}
