/*
 * Binds each ComplaintBean in the inherited data list into one complaint_record_item row.
 * onCreateViewHolder inflates the row, and ViewHolder looks up its four text views once per
 * inflated row. onBindViewHolder then fills those views for the position and chooses the status
 * wording and colour from the bean's status string. Plate, time and content pass through
 * StringUtil.getContent before they are shown.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 申诉记录列表：车牌号、处理状态、申诉时间和申诉内容。
 */
public class ComplaintRecordAdapter extends BaseRecyclerViewAdapter<ComplaintBean, ComplaintRecordAdapter.ViewHolder> {

    public ComplaintRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the item root's layout params are applied.
        View view = inflater.inflate(R.layout.complaint_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base class binding runs first, and then the row at the same position is read from
        // data.
        super.onBindViewHolder(holder, position);
        ComplaintBean bean = data.get(position);
        holder.plate.setText(StringUtil.getContent(bean.getPlate_number()));
        // Same status words and colours as the details screen: "0" pending in orange, "1" passed,
        // anything else failed.
        if ("0".equals(bean.getStatus())) {
            // The string literal comes first in equals, so a null status never throws.
            holder.status.setText(R.string.deposit_status_1);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.common_text_orange_1));
        } else if ("1".equals(bean.getStatus())) {
            holder.status.setText(R.string.deposit_status_3);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.app_green));
        } else {
            // Reached for null or for any value other than "0" and "1", so "2" or "" shows
            // deposit_status_2 in red.
            holder.status.setText(R.string.deposit_status_2);
            holder.status.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.time.setText(StringUtil.getContent(bean.getCreatetime()));
        holder.content.setText(StringUtil.getContent(bean.getContent()));
    }

    /**
     * Holds the four views so that findViewById runs once per inflated row, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView plate;
        TextView status;
        TextView time;
        TextView content;

        ViewHolder(View itemView) {
            super(itemView);
            plate = (TextView) itemView.findViewById(R.id.complaint_record_plate);
            status = (TextView) itemView.findViewById(R.id.complaint_record_status);
            time = (TextView) itemView.findViewById(R.id.complaint_record_time);
            content = (TextView) itemView.findViewById(R.id.complaint_record_content);
        }
    }
}
