/*
 * Lists the parking fees paid from the wallet. WalletRecordFragment fetches each page from the
 * consume-record path into OrderContentBean records, and ConsumptionAdapter fills one
 * wallet_record_item row for each record.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.content.Context;
import android.view.View;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 消费记录：钱包余额支付的停车费，每页 10 条（/mobile/collectFees/queryConsumeRecord）。
 */
public class ConsumptionFragment extends WalletRecordFragment<OrderContentBean> {

    public ConsumptionFragment() {
        // fr_consumption_no_data is the text shown while the list has no record.
        super("/mobile/collectFees/queryConsumeRecord", OrderContentBean[].class, R.string.fr_consumption_no_data);
    }

    @Override
    protected RecordAdapter<OrderContentBean> createAdapter() {
        return new ConsumptionAdapter(getActivity());
    }

    /**
     * 消费记录的一行：停车场（无则“停车缴费”）、车牌号、支付时间、支出金额。
     */
    static class ConsumptionAdapter extends RecordAdapter<OrderContentBean> {

        ConsumptionAdapter(Context context) {
            super(context);
        }

        @Override
        void bindRecord(ViewHolder holder, OrderContentBean bean) {
            holder.title.setText(StringUtil.getStringOfDefault(bean.getParkingName(), mContext.getString(R.string.fr_consumption_title)));
            // The plate line is set visible again in the other branch because rows are recycled,
            // and a row that hid it for a plate-less record could otherwise stay hidden.
            if (StringUtil.isNullOrEmpty(bean.getPlateNumber())) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(mContext.getString(R.string.fr_order_plate, bean.getPlateNumber()));
            }
            holder.time.setText(StringUtil.getContent(bean.getTransdate()));
            // Payments are shown as money going out, with fr_record_minus and two decimals.
            holder.money.setText(mContext.getString(R.string.fr_record_minus, DecimalUtil.formatTow(bean.getPayment())));
            // Consumption rows have no status, so the status view is hidden on every bind.
            holder.state.setVisibility(View.GONE);
        }
    }
}
