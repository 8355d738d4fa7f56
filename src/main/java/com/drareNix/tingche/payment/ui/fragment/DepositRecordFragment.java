/*
 * Lists the wallet's withdrawals to a bank card with their review status, and opens the detail
 * screen when one is tapped. WalletRecordFragment does the paging and parses each page into
 * DepositRecordModel records. DepositRecordAdapter turns each record into a row and maps its
 * status code to a label and a colour.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.mode.bean.DepositRecordModel;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 提现记录：钱包提现到银行卡的申请，每页 10 条（/mobile/moneyback/queryMoneybackList）。
 * Tapping a record opens DepositRecordDetainActivity with it under "depositRecord".
 */
public class DepositRecordFragment extends WalletRecordFragment<DepositRecordModel> {

    public DepositRecordFragment() {
        super("/mobile/moneyback/queryMoneybackList", DepositRecordModel[].class, R.string.fr_deposit_no_data);
    }

    @Override
    protected RecordAdapter<DepositRecordModel> createAdapter() {
        DepositRecordAdapter adapter = new DepositRecordAdapter(getActivity());
        // The tap listener is set on the adapter here so each row leads to the detail screen of
        // its own record.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<DepositRecordModel>() {
            @Override
            public void onItemClick(DepositRecordModel item, int position) {
                Bundle bundle = new Bundle();
                // The record goes in as a Parcelable, so the detail screen gets the whole record
                // and does not need to request it again.
                bundle.putParcelable("depositRecord", item);
                ARouter.getInstance().build("/depositlibrary/DepositRecordDetainActivity").with(bundle).navigation();
            }
        });
        return adapter;
    }

    /**
     * 提现记录的一行：到账银行卡尾号、申请时间、提现金额和审核状态（状态文字与详情页一致）。
     */
    static class DepositRecordAdapter extends RecordAdapter<DepositRecordModel> {

        DepositRecordAdapter(Context context) {
            super(context);
        }

        @Override
        void bindRecord(ViewHolder holder, DepositRecordModel bean) {
            String card = StringUtil.getContent(bean.getBankcard());
            // Only the last four digits of the card are shown in the list.
            String tail = card.length() > 4 ? card.substring(card.length() - 4) : card;
            // For the card 6222021234567890 the tail is 7890. A card of four characters or fewer
            // is shown whole.
            holder.title.setText(mContext.getString(R.string.fr_deposit_title, tail));
            // Withdrawal rows have no description line, so it stays hidden.
            holder.desc.setVisibility(View.GONE);
            holder.time.setText(StringUtil.getContent(bean.getCreateTime()));
            holder.money.setText(mContext.getString(R.string.fr_record_minus, DecimalUtil.formatTow(bean.getMoney())));
            // The status view is shown on every bind, because other record types hide it on
            // recycled rows.
            holder.state.setVisibility(View.VISIBLE);
            String status = StringUtil.getContent(bean.getStatus());
            // Grey is the default, so statuses "1" and "4" keep it. Status "2" and unknown values
            // take the theme colour, and status "3" takes green.
            int color = mContext.getResources().getColor(R.color.gray_text);
            if ("1".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_1));
            } else if ("2".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_2));
                color = mContext.getResources().getColor(R.color.app_themecolor);
            } else if ("3".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_3));
                color = mContext.getResources().getColor(R.color.app_green);
            } else if ("4".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_4));
            } else {
                holder.state.setText(mContext.getString(R.string.deposit_status_5));
                color = mContext.getResources().getColor(R.color.app_themecolor);
            }
            // The colour is set on every bind so a recycled row never keeps the colour of an
            // earlier record.
            holder.state.setTextColor(color);
        }
    }
}
