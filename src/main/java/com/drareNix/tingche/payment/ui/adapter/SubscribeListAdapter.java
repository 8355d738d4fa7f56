/*
 * Binds each SubscribeBean of the base adapter's data list to one inflated row, filling six text
 * views. ViewHolder looks the views up once when onCreateViewHolder creates a row.
 * onBindViewHolder then only sets their texts, so each recycled row is overwritten field by field.
 * The amount and the order number go into string resource templates through String.format; the
 * other four texts are set directly.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 欠费记录列表：停车场、欠费金额、订单号、入场/离场时间和停车时长。
 */
public class SubscribeListAdapter extends BaseRecyclerViewAdapter<SubscribeBean, SubscribeListAdapter.ViewHolder> {

    public SubscribeListAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the row's layout params come from it.
        View view = inflater.inflate(R.layout.subscribe_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // position indexes the base class's data list directly.
        SubscribeBean bean = data.get(position);
        holder.name.setText(StringUtil.getContent(bean.getCname()));
        holder.money.setText(String.format(mContext.getString(R.string.subscribe_zom), StringUtil.getContent(bean.getNonPayment())));
        holder.code.setText(String.format(mContext.getString(R.string.ad_order_number), StringUtil.getContent(bean.getAccid())));
        holder.startTime.setText(StringUtil.getContent(bean.getBeginTime()));
        holder.endTime.setText(StringUtil.getContent(bean.getEndTime()));
        holder.duration.setText(StringUtil.getContent(bean.getTlsc()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView money;
        TextView code;
        TextView startTime;
        TextView endTime;
        TextView duration;

        /**
         * findViewById runs once per inflated row here rather than on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.subscribe_item_name);
            money = (TextView) itemView.findViewById(R.id.subscribe_item_money);
            code = (TextView) itemView.findViewById(R.id.subscribe_item_code);
            startTime = (TextView) itemView.findViewById(R.id.subscribe_item_start);
            endTime = (TextView) itemView.findViewById(R.id.subscribe_item_end);
            duration = (TextView) itemView.findViewById(R.id.subscribe_item_duration);
        }
    }
}
