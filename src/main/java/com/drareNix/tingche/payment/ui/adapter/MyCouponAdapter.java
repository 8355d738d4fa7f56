/*
 * Shows a list of CouponBean in a RecyclerView. For current coupons the first item is drawn as a
 * summary header, and for history every item is drawn as a coupon row. getItemViewType returns the
 * position, so only position 0 can reach the header branch, and with isHistory set that branch
 * falls through to a row. onBindViewHolder then chooses by the holder's class and reads the item
 * from the inherited data list that setData fills. isHistory must be set before holders are
 * created, since both creation and the row background read it.
 */
package com.drareNix.tingche.payment.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.CouponBean;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.TextViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends BaseRecyclerViewAdapter<CouponBean, RecyclerView.ViewHolder> {

    private List<CouponBean> couponBeanList;
    private Context mContext;
    /**
     * 12dp in pixels, the base margin for rows and for the header text.
     */
    private final int dimens;
    private boolean isHistory=false;
    public MyCouponAdapter(Activity context) {
        super(context);
        WeakReference<Activity> weakReference = new WeakReference<Activity>(context);
        mContext = weakReference.get();
        couponBeanList = new ArrayList<>();
        dimens = AndroidUtil.dip2px(context, 12);
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType){
            case 0:
                // A history list has no break here, so it falls through to default and its first
                // item becomes an ordinary coupon row.
                if(!isHistory){
                    view = inflater.inflate(R.layout.current_coupon_head_item, parent, false);
                    holder = new HeadViewHolder(view);
                    break;
                }
            default:
                view = inflater.inflate(R.layout.coupon_item, parent, false);
                holder = new ViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        CouponBean bean = data.get(position);
        if(viewHolder instanceof HeadViewHolder){
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            // For the header item, money and bewrite hold the totals the current-coupon fragment
            // put into its summary bean, filled into the coupon_amount format.
            holder.total.setText(String.format(mContext.getResources().getString(R.string.coupon_amount), bean.getMoney(),bean.
                    getBewrite()));
        } else  if(viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            // The cast assumes couponItem is the row's root view, so its layout params come from
            // the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.couponItem.getLayoutParams();
            // The first row gets a full top margin and later rows get half, so two neighbours add
            // up to one full gap: if dimens is 36 px, an 18 px bottom plus an 18 px top gives 36
            // px. In a current-coupon list position 0 is the header, so this branch is reached
            // only in history lists.
            if(position == 0){
                layoutParams.setMargins(dimens, dimens , dimens,dimens/2);
            }else {
                layoutParams.setMargins(dimens, dimens / 2, dimens, dimens / 2);
            }
            if(isHistory){
                holder.price.setBackgroundResource(R.drawable.coupon_his_bg);
            } else {
                holder.price.setBackgroundResource(R.drawable.coupon_bg);
            }
            holder.price.setText(String.format(mContext.getResources().getString(R.string.yuan_3), bean.getMoney()));
            // A positive require shows the spending threshold, and zero or less shows the
            // general-use text.
            if(bean.getRequire() > 0){

                holder.require.setText(String.format(mContext.getResources().getString(R.string.coupon_title), bean.getRequire()));
            } else {
                holder.require.setText(mContext.getResources().getString(R.string.coupon_common_user));
            }
            holder.getTime.setText(String.format(mContext.getResources().getString(R.string.coupon_get_time), bean.getHqsj()));
            holder.endTime.setText(String.format(mContext.getResources().getString(R.string.coupon_end_time),bean.getYxqz()));

            TextViewUtils.spannableTextSmallToBig(mContext, holder.price,1,14,28);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, which is how onCreateViewHolder tells position 0
        // apart.
        return position;
    }


    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView total;
        public HeadViewHolder(View itemView) {
            super(itemView);
            total=itemView.findViewById(R.id.amount_coupon);
            int dimens = AndroidUtil.dip2px(mContext, 12);
            // The cast assumes the amount view sits inside a LinearLayout. It gets 12dp margins on
            // the left, top and right and none below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(dimens, dimens ,dimens,0);
            total.setLayoutParams(layoutParams);
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_item)
        ConstraintLayout couponItem;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.require)
        TextView require;
        @BindView(R.id.getTime)
        TextView getTime;
        @BindView(R.id.endTime)
        TextView endTime;

        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding, so they are null until
            // this returns.
            ButterKnife.bind(this, view);
        }
    }
}
