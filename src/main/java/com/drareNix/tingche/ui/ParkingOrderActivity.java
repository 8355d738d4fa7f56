/*
 * Lists the current user's ongoing parking orders inside the order centre. The base class drives
 * paging and calls requestOrders, and the presenter answers through showOrderList, which hands the
 * page to showOrders. A tapped order asks the presenter for that vehicle's current fee by plate
 * number. showPaymentDetain then opens the vehicle details screen through ARouter with the
 * returned bean.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.yijian.contract.CurrentOrderContract;
import com.drareNix.tingche.yijian.presenter.CurrentOrderPresenter;

import java.util.List;

/**
 * 订单中心的“当前订单”页（ParkOrderCenterActivity 中的第一页）：正在停车的订单，十条一页。
 * 点击订单查询当前费用，进入停车详情缴费。
 * It runs embedded in the order centre, so it opens no dialogs of its own (see
 * ParkingOrderListActivity).
 */
public class ParkingOrderActivity extends ParkingOrderListActivity<CurrentOrderPresenter, OrderCenterModel>
        implements CurrentOrderContract.View {

    /**
     * The base class calls attachView on this presenter right after creating it in
     * onCreateMainView, before the first request.
     */
    @Override
    protected CurrentOrderPresenter createPresenter() {
        return new CurrentOrderPresenter(this);
    }

    @Override
    protected void requestOrders(int page) {
        // The page comes from the base class and is 1 on a fresh load or after a pull down; the
        // user id is read anew on every request.
        mPresenter.startOrderList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "1");
    }

    @Override
    protected void onOrderClick(OrderCenterModel order) {
        // 查询该车当前的停车费用
        mPresenter.startPaymentDetain(order.getPlatenumber());
    }

    @Override
    public void showOrderList(List<OrderCenterModel> list) {
        // Going through showOrders keeps the base class's paging in step: a page-1 answer replaces
        // the list and later pages append.
        showOrders(list);
    }

    @Override
    public void showPaymentDetain(VehicleBean vehicleBean) {
        // A null result opens nothing and leaves the list as it was.
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            // The bean goes into the Bundle under the key "vehicleBean", the name the receiving
            // screen must read it by.
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }

    /**
     * The history page shares this row layout and makes payment visible, so each page sets that
     * view's visibility itself.
     */
    @Override
    protected void bindOrder(View row, OrderCenterModel order) {
        ((TextView) row.findViewById(R.id.plate_number)).setText(order.getPlatenumber());
        ((TextView) row.findViewById(R.id.cname)).setText(order.getCname());
        ((TextView) row.findViewById(R.id.time)).setText(getString(R.string.home_indent_show) + order.getTime());
        // The current order has no end yet.
        row.findViewById(R.id.payment).setVisibility(View.GONE);
    }
}
