/*
 * Binds CarBean rows into vehicle_auth_list_item views. The plate is shown as returned, and the
 * numeric auditStatus chooses the status text, its colour and whether the reason line is shown.
 * Only the failed case shows a reason, prefixed with err_title. Each branch sets the reason line's
 * visibility, so recycled rows never keep another car's reason.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.CarBean;

/**
 * 车辆认证列表：车牌号、审核状态，未通过的显示失败原因。点一行由页面打开重新认证。
 */
public class VehicleAuthListAdapter extends BaseRecyclerViewAdapter<CarBean, VehicleAuthListAdapter.ViewHolder> {

    public VehicleAuthListAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.vehicle_auth_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CarBean bean = data.get(position);
        // The plate is set directly, without StringUtil.getContent, unlike the other text in these
        // adapters.
        holder.plate.setText(bean.getPlate_number());
        // auditStatus, as MyVehicleActivity and BindParkActivity read it: 0 under review, 1 failed, 2 passed.
        switch (bean.getAuditStatus()) {
            case 2:
                holder.status.setText(R.string.deposit_status_3);
                holder.status.setTextColor(mContext.getResources().getColor(R.color.app_green));
                holder.reason.setVisibility(View.GONE);
                break;
            case 1:
                holder.status.setText(R.string.deposit_status_2);
                holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.reason.setVisibility(View.VISIBLE);
                // The null check keeps string concatenation from appending the text "null". With
                // no reason, only the err_title text is shown.
                holder.reason.setText(mContext.getString(R.string.err_title)
                        + (bean.getFailureReason() == null ? "" : bean.getFailureReason()));
                break;
            // Any value other than 1 or 2, for example 0 or 5, shows as under review in orange.
            default:
                holder.status.setText(R.string.deposit_status_1);
                holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_orange_1));
                holder.reason.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up the plate, status and reason views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate;
        TextView status;
        TextView reason;

        ViewHolder(View itemView) {
            super(itemView);
            plate = (TextView) itemView.findViewById(R.id.vehicle_auth_plate);
            status = (TextView) itemView.findViewById(R.id.vehicle_auth_status);
            reason = (TextView) itemView.findViewById(R.id.vehicle_auth_reason);
        }
    }
}
