/*
 * Binds RecordBean rows into invoice_list_item views. The check image depends only on each bean's
 * selected flag, so a changed flag shows on screen only after that row is bound again. Name, plate
 * and time pass through StringUtil.getContent, and the order number and amount are put into format
 * string resources.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 可开发票的消费记录列表：勾选框、停车场、车牌、时间、订单号和金额。
 * 点一行由页面切换该行的勾选状态。
 */
public class InvoiceListAdapter extends BaseRecyclerViewAdapter<RecordBean, InvoiceListAdapter.ViewHolder> {

    public InvoiceListAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.invoice_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RecordBean bean = data.get(position);
        // Both branches set the image on every bind, so a recycled holder never keeps the previous
        // row's check mark.
        holder.check.setImageResource(bean.isSelected() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        holder.name.setText(StringUtil.getContent(bean.getCname()));
        holder.plate.setText(StringUtil.getContent(bean.getPlatenumber()));
        holder.time.setText(StringUtil.getContent(bean.getTime()));
        // Each value is the single argument of its format resource: the accid goes into
        // ad_order_number and the payment goes into yuan_3.
        holder.order.setText(String.format(mContext.getString(R.string.ad_order_number), StringUtil.getContent(bean.getAccid())));
        holder.price.setText(String.format(mContext.getString(R.string.yuan_3), StringUtil.getContent(bean.getPayment())));
    }

    /**
     * Looks up the six views once per inflated row, so binding only sets their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        TextView name;
        TextView plate;
        TextView time;
        TextView order;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            check = (ImageView) itemView.findViewById(R.id.invoice_list_check);
            name = (TextView) itemView.findViewById(R.id.invoice_list_name);
            plate = (TextView) itemView.findViewById(R.id.invoice_list_plate);
            time = (TextView) itemView.findViewById(R.id.invoice_list_time);
            order = (TextView) itemView.findViewById(R.id.invoice_list_order);
            price = (TextView) itemView.findViewById(R.id.invoice_list_price);
        }
    }
}
