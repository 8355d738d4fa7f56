/*
 * Fills OrderRecordFragment's paged list with finished orders of the type given in the fragment's
 * arguments. A tap fetches an order's details and opens the details screen with them. onCreate
 * reads the order type before onCreateView builds the list and may ask for page 1. The base class
 * calls requestPage, and the presenter answers through showHisList. A row tap goes to the
 * presenter with the user id and order id, and the details come back through showHisDetain. The
 * QUXIAO_ORDER notification restarts the list from page 1.
 */
package com.drareNix.tingche.yijian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.contract.RecommendedContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.presenter.RecommendedPresenter;

import java.util.List;

/**
 * 订单中心“历史订单”页：已结束的认证订单，每页 10 条。
 * The "orderType" argument is passed on to the list request. Tapping an order fetches its
 * details and opens OrderDetailsActivity with them under "centerModel"; an order deleted there
 * (QUXIAO_ORDER) reloads the list from the first page.
 */
public class RecommendedFragment extends OrderRecordFragment<RecommendedPresenter, RecoCenterModel> implements RecommendedContract.View {

    /**
     * This stays null when the fragment has no arguments or no "orderType" entry. In that case
     * null is passed on to every list request.
     */
    private String orderType;

    public RecommendedFragment() {
        super(R.string.fr_history_order_no_data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, whose loadWhenShown may request the first page, so
        // orderType is set by the time requestPage reads it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("orderType");
        }
    }

    @Override
    protected RecommendedPresenter createPresenter() {
        // This is called once from onCreateView, while the fragment is attached, so getActivity()
        // is not null.
        return new RecommendedPresenter(getActivity().getApplicationContext());
    }

    @Override
    protected BaseRecyclerViewAdapter<RecoCenterModel, ?> createAdapter() {
        HistoryOrderAdapter adapter = new HistoryOrderAdapter(getActivity());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<RecoCenterModel>() {
            @Override
            public void onItemClick(RecoCenterModel item, int position) {
                // The numeric order id is sent as text together with the current user id. The
                // details arrive later in showHisDetain.
                mPresenter.startHisDetain(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(item.getId()));
            }
        });
        return adapter;
    }

    @Override
    public void requestPage(int page) {
        // The page number goes out as text, as in CurrentOrderFragment. Here the order type comes
        // from the arguments instead of a fixed "1".
        mPresenter.startHisList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), orderType);
    }

    @Override
    public void showHisList(List<RecoCenterModel> list) {
        showRecords(list);
    }

    @Override
    public void showHisDetain(RecoCenterModel orderBean) {
        // The dialog closes before the null check, so a null answer closes it and opens nothing.
        closeSubmitDialog();
        if (orderBean != null) {
            Bundle bundle = new Bundle();
            // The order travels as a Parcelable under the key "centerModel".
            bundle.putParcelable("centerModel", orderBean);
            ARouter.getInstance().build("/otherlibrary/OrderDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    protected void processNotifications(String name, Object body) {
        // The base handling runs first, so the base class's own notifications are still handled.
        super.processNotifications(name, body);
        // OrderDetailsActivity sends this after deleting an order.
        if ("com.cb.notification.QUXIAO_ORDER".equals(name)) {
            reload();
        }
    }

    @Override
    protected String[] observeNotifications() {
        // This must match the string compared in processNotifications, or a deleted order stays in
        // the list.
        return new String[]{"com.cb.notification.QUXIAO_ORDER"};
    }

    /**
     * 历史订单的一行：停车场、状态（完成/欠费）、订单号、车牌号、金额、入场/离场时间。
     */
    static class HistoryOrderAdapter extends BaseRecyclerViewAdapter<RecoCenterModel, HistoryOrderAdapter.ViewHolder> {

        HistoryOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.history_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // data and mContext belong to BaseRecyclerViewAdapter. The row's order is taken by
            // adapter position.
            RecoCenterModel bean = data.get(position);
            holder.name.setText(StringUtil.getContent(bean.getCname()));
            // Same reading of payStatus as OrderDetailsActivity: 1 is paid, 0 and -1 are unpaid.
            if (bean.getPayStatus() == 1) {
                holder.state.setText(mContext.getString(R.string.fr_order_state_done));
                holder.state.setTextColor(mContext.getResources().getColor(R.color.app_green));
            } else if (bean.getPayStatus() == 0 || bean.getPayStatus() == -1) {
                holder.state.setText(mContext.getString(R.string.fr_order_state_arrears));
                holder.state.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                // Any other payStatus, for example 2, empties the text. The colour is left as an
                // earlier bind set it, but an empty text shows none.
                holder.state.setText("");
            }
            // The order number, plate and amount each go through a format string. The two times
            // that follow are shown as given.
            holder.accid.setText(mContext.getString(R.string.fr_order_number, StringUtil.getContent(bean.getAccid())));
            holder.plate.setText(mContext.getString(R.string.fr_order_plate, StringUtil.getContent(bean.getPlatenumber())));
            holder.price.setText(mContext.getString(R.string.fr_order_price, StringUtil.getContent(bean.getPayment())));
            holder.startTime.setText(StringUtil.getContent(bean.getBeginTime()));
            holder.endTime.setText(StringUtil.getContent(bean.getEndTime()));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView state;
            TextView accid;
            TextView plate;
            TextView price;
            TextView startTime;
            TextView endTime;

            /**
             * The seven views are found once per holder, so each bind only sets text and colour.
             */
            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.history_order_name);
                state = (TextView) itemView.findViewById(R.id.history_order_state);
                accid = (TextView) itemView.findViewById(R.id.history_order_accid);
                plate = (TextView) itemView.findViewById(R.id.history_order_plate);
                price = (TextView) itemView.findViewById(R.id.history_order_price);
                startTime = (TextView) itemView.findViewById(R.id.history_order_start);
                endTime = (TextView) itemView.findViewById(R.id.history_order_end);
            }
        }
    }
}
