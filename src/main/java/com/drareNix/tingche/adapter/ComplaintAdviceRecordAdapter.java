/*
 * Binds each ComplaintAdviceBean in the base adapter's data list to a complaint_advice_record_item
 * row. The car park name, time and reason pass through StringUtil.getContent before being shown.
 * The status line depends only on whether the reply content is null or empty: that picks the
 * waiting string in orange or the done string in green. Each row's four TextViews are looked up
 * once in the ViewHolder and reused on every later bind.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 投诉建议记录列表：停车场、投诉时间、投诉原因，以及是否已回复。
 */
public class ComplaintAdviceRecordAdapter extends BaseRecyclerViewAdapter<ComplaintAdviceBean, ComplaintAdviceRecordAdapter.ViewHolder> {

    public ComplaintAdviceRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.complaint_advice_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs the base class's binding first; the fields below then set this row's own text.
        super.onBindViewHolder(holder, position);
        ComplaintAdviceBean bean = data.get(position);
        holder.name.setText(StringUtil.getContent(bean.getCname()));
        holder.time.setText(StringUtil.getContent(bean.getTime()));
        holder.reason.setText(StringUtil.getContent(bean.getReason()));
        // A record counts as answered once it has reply text.
        if (StringUtil.isNullOrEmpty(bean.getReplyContent())) {
            // Both branches set the text and the colour, so a recycled row cannot keep the
            // previous record's status or colour.
            holder.state.setText(R.string.ad_reply_wait);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.common_text_orange_1));
        } else {
            holder.state.setText(R.string.ad_reply_done);
            holder.state.setTextColor(mContext.getResources().getColor(R.color.app_green));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView reason;
        TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            // These lookups happen once per inflated row, and onBindViewHolder reuses the
            // references for whichever record the row shows next.
            name = (TextView) itemView.findViewById(R.id.advice_record_name);
            time = (TextView) itemView.findViewById(R.id.advice_record_time);
            reason = (TextView) itemView.findViewById(R.id.advice_record_reason);
            state = (TextView) itemView.findViewById(R.id.advice_record_state);
        }
    }
}
