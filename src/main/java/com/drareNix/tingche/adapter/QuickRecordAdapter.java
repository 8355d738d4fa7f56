/*
 * Lists ParkPlateBean entries from a list the screen passes in through setData, one
 * quick_record_item row each, showing the plate number and the update time. Rows are recycled
 * through a ViewHolder stored as the view tag. Tapping a row's delete button reports that row's
 * position to the listener given to setOnDeleteBtnListener. The adapter itself removes nothing, so
 * the screen changes its list and then calls notifyDataSetChanged.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ParkPlateBean;

import java.util.List;

/**
 * 快捷缴费的车牌查询历史：每行显示车牌号和最近查询时间，右侧按钮删除该条记录。
 */
public class QuickRecordAdapter extends BaseAdapter {

    /**
     * Receives the row index whose delete button was tapped.
     */
    public interface OnClickDeleteBtnListener {
        void onDeleteListener(int i);
    }

    private Activity mContext;
    private List<ParkPlateBean> plateBeans;
    private OnClickDeleteBtnListener mListener;

    public QuickRecordAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ParkPlateBean> plateBeans) {
        this.plateBeans = plateBeans;
    }

    public void setOnDeleteBtnListener(OnClickDeleteBtnListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, gives zero rows instead of failing.
        return plateBeans == null ? 0 : plateBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for null, so it needs setData to have supplied a
        // list.
        return plateBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quick_record_item, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // calls on later getView calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParkPlateBean bean = plateBeans.get(position);
        holder.plate.setText(bean.getPlateNumber());
        holder.time.setText(bean.getUpdateTime());
        // The listener is set on every call so a recycled row reports its current position.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mListener != null) {
                    // position is the final parameter captured for this bind, so tapping the
                    // delete button on the third row reports 2.
                    mListener.onDeleteListener(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView plate;
        TextView time;
        ImageView delete;

        ViewHolder(View view) {
            plate = (TextView) view.findViewById(R.id.quick_record_plate);
            time = (TextView) view.findViewById(R.id.quick_record_time);
            delete = (ImageView) view.findViewById(R.id.quick_record_delete);
        }
    }
}
