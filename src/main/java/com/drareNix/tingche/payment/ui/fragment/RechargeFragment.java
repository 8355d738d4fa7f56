/*
 * Lists the orders that recharged the wallet. WalletRecordFragment fetches each page from the
 * recharge-record path into PayOrderBean records, and RechargeAdapter fills one row for each
 * record.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.content.Context;
import android.view.View;

import com.drareNix.tingche.mode.bean.PayOrderBean;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 充值记录：支付宝/微信充值到钱包的订单，每页 10 条（/mobile/paymentorder/queryRechargeRecord）。
 */
public class RechargeFragment extends WalletRecordFragment<PayOrderBean> {

    public RechargeFragment() {
        super("/mobile/paymentorder/queryRechargeRecord", PayOrderBean[].class, R.string.fr_recharge_no_data);
    }

    @Override
    protected RecordAdapter<PayOrderBean> createAdapter() {
        return new RechargeAdapter(getActivity());
    }

    /**
     * 充值记录的一行：充值方式（zffs Z 支付宝、W 微信）、流水号、充值时间、充值金额。
     */
    static class RechargeAdapter extends RecordAdapter<PayOrderBean> {

        RechargeAdapter(Context context) {
            super(context);
        }

        @Override
        void bindRecord(ViewHolder holder, PayOrderBean bean) {
            // The constant comes first in the equals check, so a null zffs just falls through to
            // the generic title.
            if ("Z".equals(bean.getZffs())) {
                holder.title.setText(mContext.getString(R.string.fr_recharge_ali));
            } else if ("W".equals(bean.getZffs())) {
                holder.title.setText(mContext.getString(R.string.fr_recharge_wechat));
            } else {
                holder.title.setText(mContext.getString(R.string.fr_recharge_title));
            }
            // With no transaction id the description line is hidden. Otherwise it is shown again,
            // since the row may be a recycled one.
            if (StringUtil.isNullOrEmpty(bean.getTransid())) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(mContext.getString(R.string.fr_recharge_transid, bean.getTransid()));
            }
            holder.time.setText(StringUtil.getContent(bean.getTransdate()));
            // A recharge adds money, so the amount uses fr_record_plus, where consumption and
            // withdrawal use fr_record_minus.
            holder.money.setText(mContext.getString(R.string.fr_record_plus, DecimalUtil.formatTow(bean.getPayment())));
            // Recharge rows have no status, so the status view stays hidden.
            holder.state.setVisibility(View.GONE);
        }
    }
}
