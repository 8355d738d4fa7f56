/*
 * Lists invoice applications in cards. Each row shows the invoice code, title, payment amount and
 * a status line. Rows with state "1" show the issue date, and all other rows show the application
 * date. It relies on the base adapter's data list, inflater and mContext, and ButterKnife fills
 * the holder fields when a holder is built.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;

/**
 * 发票申请列表适配器
 */

public class InvoiceHistoryRecordAdapter extends BaseRecyclerViewAdapter<Invoice,InvoiceHistoryRecordAdapter.ViewHolder> {
    /**
     * A 12dp spacing in pixels, worked out once in the constructor and reused for every card's
     * margins.
     */
    private  final int dimens ;

    public InvoiceHistoryRecordAdapter(Activity mContext) {
        super(mContext);
        dimens = AndroidUtil.dip2px(mContext,12.0F);
    }

    @Override
    public InvoiceHistoryRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.invoice_history_item,viewGroup,false);
        return new InvoiceHistoryRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceHistoryRecordAdapter.ViewHolder viewHolder, int i) {
        // The base class bind runs first, then this method fills the row.
        super.onBindViewHolder(viewHolder, i);
        Invoice invoice = data.get(i);
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) viewHolder.cardView.getLayoutParams();
        // The first card gets a full top margin and the others get half. Because every card also
        // has a half bottom margin, the gap between cards adds up to one full unit. At 36px, the
        // first card has 36 on top, later cards have 18, and neighbouring cards sit 18 + 18 = 36
        // apart.
        cardParams.setMargins(dimens, i == 0 ? dimens : dimens / 2, dimens, dimens / 2);
        viewHolder.cardView.setLayoutParams(cardParams);
        // Despite the field name, this view shows the invoice code, built from the invoice_code
        // format string and the invoice id.
        viewHolder.plateNumber.setText(String.format(mContext.getResources().getString(R.string.invoice_code),invoice.getId()));//发票代码
        viewHolder.startTime.setText(invoice.getTitle());
        viewHolder.totalPrice.setText(invoice.getPayment());

        // Checking for null first means a null state falls into the pending branch instead of
        // throwing.
        if (invoice.getState()!=null&&invoice.getState().equals("1")){
            viewHolder.surplusDay.setText(mContext.getResources().getString(R.string.invoice_state_1));
            //已开具
            viewHolder.applyTime.setText(mContext.getResources().getString(R.string.billed_time));
            // Reformats the issue time from "yyyy-MM-dd HH:mm:ss" to date only.
            viewHolder.durationTime.setText(DateUtils.getDateFormatString(invoice.getTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));//开具时间

        }else {
            //待处理
            viewHolder.surplusDay.setText(R.string.invoice_state_0);
            viewHolder.applyTime.setText(mContext.getResources().getString(R.string.apply_invoice_time));
            viewHolder.durationTime.setText(DateUtils.getDateFormatString(invoice.getApplytime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));//申请时间

        }

    }

    /**
     * Its fields are filled and cleared by InvoiceHistoryRecordAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.plate_number)
        TextView plateNumber;
        @BindView(R.id.totalPrice)
        TextView totalPrice;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.duration_time)
        TextView durationTime;
        @BindView(R.id.surplus_day)
        TextView surplusDay;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.apply_time)
        TextView applyTime;

        /**
         * Binds the item views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // The fields stay null until this call, so onBindViewHolder needs holders built
            // through this constructor.
            ButterKnife.bind(this,itemView);
        }

    }
}
