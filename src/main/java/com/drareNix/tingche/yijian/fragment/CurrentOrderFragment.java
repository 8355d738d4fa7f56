/*
 * Fills OrderRecordFragment's paged list with the user's current parking orders and turns a tap on
 * one into the payment screen. The base class calls requestPage with a page number, and the
 * presenter answers through showOrderList. A row tap goes to the presenter by plate number, and
 * the priced vehicle comes back through showPaymentDetain. The PAY_SUCCESS notification, listed in
 * observeNotifications and handled in processNotifications, restarts the list from page 1.
 */
package com.drareNix.tingche.yijian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.contract.CurrentOrderContract;
import com.drareNix.tingche.yijian.presenter.CurrentOrderPresenter;

import java.util.List;

/**
 * 订单中心“当前订单”页：正在停车的认证订单（orderType "1"），每页 10 条。
 * Tapping an order prices it by plate number and opens the payment details screen; a finished
 * payment (PAY_SUCCESS) reloads the list from the first page.
 */
public class CurrentOrderFragment extends OrderRecordFragment<CurrentOrderPresenter, OrderCenterModel> implements CurrentOrderContract.View {

    public CurrentOrderFragment() {
        // This text shows while there are no orders. It reaches the base class before onCreateView
        // builds the list with it.
        super(R.string.fr_current_order_no_data);
    }

    @Override
    protected CurrentOrderPresenter createPresenter() {
        // OrderRecordFragment calls this once from onCreateView, while the fragment is attached,
        // so getActivity() is not null here.
        return new CurrentOrderPresenter(getActivity().getApplicationContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<OrderCenterModel, ?> createAdapter() {
        CurrentOrderAdapter adapter = new CurrentOrderAdapter(getActivity());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderCenterModel>() {
            @Override
            public void onItemClick(OrderCenterModel item, int position) {
                // Only the plate number goes out. The answer arrives later in showPaymentDetain,
                // not here.
                mPresenter.startPaymentDetain(item.getPlatenumber());
            }
        });
        return adapter;
    }

    @Override
    public void requestPage(int page) {
        // The user id is read again on each request rather than kept. The page goes out as text,
        // so page 2 is sent as "2". The fixed "1" selects current orders.
        mPresenter.startOrderList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "1");
    }

    @Override
    public void showOrderList(List<OrderCenterModel> list) {
        // showRecords ends the pull and then shows the page.
        showRecords(list);
    }

    @Override
    public void showPaymentDetain(VehicleBean vehicleBean) {
        // The dialog closes before the null check, so it also closes when the presenter hands back
        // no vehicle. In that case nothing opens.
        closeSubmitDialog();
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            // The vehicle travels as a Parcelable in the route's bundle under the key
            // "vehicleBean".
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    protected void processNotifications(String name, Object body) {
        // The base handling runs first, so notifications the base class reacts to still reach it.
        super.processNotifications(name, body);
        // A paid order is no longer current.
        if ("com.cb.notification.PAY_SUCCESS".equals(name)) {
            reload();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // This must name the same string that processNotifications compares against. If the two
        // differ, a payment never reloads the list.
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    /**
     * 当前订单的一行：停车场、车牌号、入场时间。
     */
    static class CurrentOrderAdapter extends BaseRecyclerViewAdapter<OrderCenterModel, CurrentOrderAdapter.ViewHolder> {

        CurrentOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.current_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // data, mContext and inflater belong to BaseRecyclerViewAdapter. Each row reads its
            // order by adapter position.
            OrderCenterModel bean = data.get(position);
            holder.name.setText(StringUtil.getContent(bean.getCname()));
            // The plate is placed into the fr_order_plate format string, not shown bare.
            holder.plate.setText(mContext.getString(R.string.fr_order_plate, StringUtil.getContent(bean.getPlatenumber())));
            // The entry time follows the home_indent_show prefix. "无" is passed as the default for
            // the time.
            holder.time.setText(mContext.getString(R.string.home_indent_show) + StringUtil.getStringOfDefault(bean.getTime(), "无"));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView plate;
            TextView time;

            /**
             * The three text views are found once per holder, so each bind only sets text.
             */
            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.current_order_name);
                plate = (TextView) itemView.findViewById(R.id.current_order_plate);
                time = (TextView) itemView.findViewById(R.id.current_order_time);
            }
        }
    }
}
