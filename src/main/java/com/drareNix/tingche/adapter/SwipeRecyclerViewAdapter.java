/*
 * Shows ParkReportBean records in swipe_report_item rows, each a HorizontalScrollView holding a
 * full-width content block followed by a delete button. onCreateViewHolder sizes the content and
 * attaches the touch and click handlers once per holder. Those handlers look up the record through
 * getAdapterPosition at click time. onBindViewHolder only resets the scroll and fills in the text.
 * When the finger is lifted, a row snaps open or shut depending on how far it was dragged. A tap
 * on the content goes to onItemClick with the bean. A tap on delete closes the row and passes the
 * record id as a string, and removing the record is left to the listener.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.assistant.SwipeItemTouchListener;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.StringUtil;

import java.util.List;

/**
 * 车位上报记录列表。每行可向左滑出右侧的"删除"按钮：点内容打开详情，点删除交给
 * SwipeItemTouchListener.onRightMenuClick（参数为记录 id）。
 */
public class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<SwipeRecyclerViewAdapter.ViewHolder> {

    /**
     * Belongs to the caller and stays null until setData is called, which shows no rows.
     */
    private List<ParkReportBean> reportBeans;
    private SwipeItemTouchListener listener;

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ParkReportBean> reportBeans) {
        this.reportBeans = reportBeans;
    }

    public void setOnSwipeItemTouchListener(SwipeItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reportBeans == null ? 0 : reportBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.swipe_report_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The content fills the list's width, so the delete button starts just off screen.
        int width = parent.getWidth() > 0 ? parent.getWidth() : AndroidUtil.getDisplayW(context);
        holder.content.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only release and cancel are acted on; moves are left to the scroll view's own
                // dragging.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // A swipe past half of the button opens the menu; a shorter one closes it.
                    final int menuWidth = holder.delete.getWidth();
                    // With a 200 px button, releasing at scrollX 120 gives 120 > 100, so target is
                    // 200 and the menu opens; releasing at 80 snaps back to 0.
                    final int target = holder.scrollView.getScrollX() > menuWidth / 2 ? menuWidth : 0;
                    // The snap runs in a posted Runnable, after this touch event has been passed
                    // on to the scroll view.
                    holder.scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.scrollView.smoothScrollTo(target, 0);
                        }
                    });
                }
                // Returning false lets the HorizontalScrollView receive every event, so ordinary
                // dragging keeps working.
                return false;
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so a recycled row reports the record it now shows.
                int position = holder.getAdapterPosition();
                // Taps on a row whose adapter position is NO_POSITION, such as one being removed,
                // are dropped.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(reportBeans.get(position));
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The row closes even when no listener is set or the position is gone.
                holder.scrollView.smoothScrollTo(0, 0);
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // The id is sent as text, so an id of 42 arrives as "42".
                    listener.onRightMenuClick(String.valueOf(reportBeans.get(position).getId()));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ParkReportBean bean = reportBeans.get(position);
        Context context = holder.itemView.getContext();
        // A recycled row may still have its menu open.
        holder.scrollView.scrollTo(0, 0);
        holder.name.setText(StringUtil.getContent(bean.getCname()));
        // The code and the plate are each placed into their format strings from resources, with
        // StringUtil.getContent applied first.
        holder.code.setText(String.format(context.getString(R.string.ad_report_code), StringUtil.getContent(bean.getCode())));
        holder.plate.setText(String.format(context.getString(R.string.ad_report_plate), StringUtil.getContent(bean.getPlateNumber())));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        HorizontalScrollView scrollView;
        LinearLayout content;
        TextView name;
        TextView code;
        TextView plate;
        TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            scrollView = (HorizontalScrollView) itemView.findViewById(R.id.swipe_report_scroll);
            content = (LinearLayout) itemView.findViewById(R.id.swipe_report_content);
            name = (TextView) itemView.findViewById(R.id.swipe_report_name);
            code = (TextView) itemView.findViewById(R.id.swipe_report_code);
            plate = (TextView) itemView.findViewById(R.id.swipe_report_plate);
            delete = (TextView) itemView.findViewById(R.id.swipe_report_delete);
        }
    }
}
