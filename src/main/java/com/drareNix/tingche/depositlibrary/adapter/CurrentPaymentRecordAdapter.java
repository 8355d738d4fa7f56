/*
 * Shows monthly parking payment records as cards in a RecyclerView, using the list and inflater
 * kept by BaseRecyclerViewAdapter. Each bind sets the card margins, shows or hides the delete
 * icon, fills the plate, start date, fee and month count, and works out the remaining days. The
 * delete icon passes the record at the clicked position to the registered listener. setDelete and
 * setOnClickDeleteBtnListener must be called before the rows they should affect are bound or
 * clicked.
 */
package com.drareNix.tingche.depositlibrary.adapter;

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

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.R2;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;

public class CurrentPaymentRecordAdapter extends BaseRecyclerViewAdapter<PaymentRecordBean, CurrentPaymentRecordAdapter.ViewHolder> {

    private boolean isDelete;
    private OnClickDeleteBtnListener mListener;

    public CurrentPaymentRecordAdapter(Activity context){
        super(context);
    }

    /**
     * Java runs this initializer after the super constructor, so it uses the mContext set there;
     * 12dp becomes pixels once per adapter.
     */
    private int dimens = AndroidUtil.dip2px(mContext, 12);

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_current_payment_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        PaymentRecordBean recordBean = data.get(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
        // The first card gets a full top margin and every card a half bottom margin, so neighbours
        // have 6dp + 6dp = 12dp between them, the same gap as the outer edges.
        if (position == 0) {
            layoutParams.setMargins(dimens, dimens, dimens, dimens / 2);
        } else {
            layoutParams.setMargins(dimens, dimens / 2, dimens, dimens / 2);
        }
        holder.cardView.setLayoutParams(layoutParams);

        if (isDelete) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        holder.plateNumber.setText(recordBean.getCarno());
        holder.startTime.setText(recordBean.getStartdate());
        holder.totalPrice.setText(recordBean.getTotalfee());
        // monthnum must be a whole-number string or Integer.parseInt throws.
        holder.durationTime.setText(String.format(mContext.getResources().getString(R.string.monthly), Integer.parseInt(recordBean.getMonthnum())));
        long endTime = DateUtils.getTimeMillis(recordBean.getEnddate());
        long startTime = DateUtils.getTimeMillis(recordBean.getStartdate());
        // Uses the start of today so the count does not depend on the current hour.
        long currentTime = DateUtils.getFirstTimeOfDay();
        int day = 0;
        // For a future start the count runs from start to end; otherwise from today to end.
        // Example: ended three days ago, getOffectDay returns a negative value and the label shows
        // "-".
        if (startTime > currentTime) {
            day = DateUtils.getOffectDay(endTime, startTime);
        } else {
            day = DateUtils.getOffectDay(endTime, currentTime);
        }
        if (day < 0) {
            holder.surplusDay.setText("-");
        } else {
            holder.surplusDay.setText(day + "天");
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * 月租车车牌
         */
        @BindView(R2.id.plate_number)
        TextView plateNumber;

        /**
         * 月租费用
         */
        @BindView(R2.id.totalPrice)
        TextView totalPrice;

        /**
         * 月租开始时间
         */
        @BindView(R2.id.start_time)
        TextView startTime;

        /**
         * 月租时长
         */
        @BindView(R2.id.duration_time)
        TextView durationTime;

        /**
         * 月租剩余天数
         */
        @BindView(R2.id.surplus_day)
        TextView surplusDay;

        @BindView(R2.id.card_view)
        CardView cardView;

        @BindView(R2.id.delete)
        ImageView delete;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is read only at click time, so it must be set before a click or the
            // call fails on null.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the holder is not bound yet in the constructor, so read the position at click time
                    mListener.OnDeleteListener(data.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnClickDeleteBtnListener {
        void OnDeleteListener(PaymentRecordBean record);
    }

    public void setOnClickDeleteBtnListener(OnClickDeleteBtnListener mListener) {
        this.mListener = mListener;
    }
}
