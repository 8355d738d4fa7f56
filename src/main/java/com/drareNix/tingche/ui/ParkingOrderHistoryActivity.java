/*
 * Lists the current user's finished parking orders in the order centre, using the base class's
 * paging. The presenter answers with a page through showHisList, which goes to showOrders. A tap
 * asks for that order's details by user id and order id, and showHisDetain opens the order details
 * screen via ARouter. The page observes QUXIAO_ORDER and reloads from page one when that
 * notification arrives.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.yijian.contract.RecommendedContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.presenter.RecommendedPresenter;

import java.util.List;

/**
 * 订单中心的“历史订单”页（ParkOrderCenterActivity 中的第二页）：已结束的停车订单，十条一页。
 * 点击订单取其详情后进入订单详情页；订单在详情页删除后（QUXIAO_ORDER）重新加载。
 * Embedded like ParkingOrderActivity, so it opens no dialogs of its own.
 */
public class ParkingOrderHistoryActivity extends ParkingOrderListActivity<RecommendedPresenter, RecoCenterModel>
        implements RecommendedContract.View {

    @Override
    protected RecommendedPresenter createPresenter() {
        return new RecommendedPresenter(this);
    }

    @Override
    protected void requestOrders(int page) {
        // Sends PAGE_SIZE as the size, the same count the base class compares each answer against.
        // For example, 10 results for page 2 let a pull up ask for page 3, while 7 results end
        // paging.
        mPresenter.startHisList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), String.valueOf(PAGE_SIZE));
    }

    @Override
    protected void onOrderClick(RecoCenterModel order) {
        // The order id is sent as a string, and the user id is read again at each tap.
        mPresenter.startHisDetain(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(order.getId()));
    }

    @Override
    public void showHisList(List<RecoCenterModel> list) {
        showOrders(list);
    }

    @Override
    public void showHisDetain(RecoCenterModel orderBean) {
        // Null details open nothing.
        if (orderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("centerModel", orderBean);
            ARouter.getInstance().build("/otherlibrary/OrderDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    protected void processNotifications(String name, Object body) {
        // The base class's handling runs first, for every notification name.
        super.processNotifications(name, body);
        // Only this name reloads. getServiceData sets page to 1, so the answer replaces the list
        // instead of appending to it.
        if (name.equals("com.cb.notification.QUXIAO_ORDER")) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // Names the one notification that processNotifications reacts to.
        return new String[]{"com.cb.notification.QUXIAO_ORDER"};
    }

    @Override
    protected void bindOrder(View row, RecoCenterModel order) {
        ((TextView) row.findViewById(R.id.plate_number)).setText(order.getPlatenumber());
        ((TextView) row.findViewById(R.id.cname)).setText(order.getCname());
        ((TextView) row.findViewById(R.id.time)).setText(order.getBeginTime() + " - " + order.getEndTime());
        // The current-order page hides this view in the same row layout, so it is made visible
        // here.
        TextView payment = (TextView) row.findViewById(R.id.payment);
        payment.setVisibility(View.VISIBLE);
        // yuan_3 is used as a format string that takes the payment as its argument.
        payment.setText(String.format(getString(R.string.yuan_3), order.getPayment()));
    }
}
