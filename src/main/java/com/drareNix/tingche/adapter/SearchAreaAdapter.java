/*
 * Shows one column of the area picker as a list of names, taken from the entries given to the
 * constructor or to setDatas. Each row is a search_area_item whose TextView is kept as the view
 * tag for reuse. Subclasses turn an entry into row text through getName. selectPosition decides
 * which row gets a white background and theme-coloured text, while the other rows get the app
 * background and dark gray text. getCurrentPositionItem reads the entry at that same index from
 * the current list.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drareNix.tingche.R;

import java.util.List;

/**
 * 区域选择弹窗（TitlePopup）的一列（省份、城市或区县），选中的一行高亮显示。
 * Subclasses say which name of their entry a row shows.
 */
public abstract class SearchAreaAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> datas;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition moves the highlight.
     */
    private int selectPosition;

    protected SearchAreaAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    /**
     * Replaces the list with the new parent's entries; call notifyDataSetChanged afterwards.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Only moves the highlight; call notifyDataSetChanged afterwards.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /**
     * The entry at the selected row.
     */
    public T getCurrentPositionItem() {
        // Throws IndexOutOfBoundsException when selectPosition is past the end of the current
        // list, for example index 3 after switching to a list of 2 entries.
        return datas.get(selectPosition);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_area_item, parent, false);
            name = (TextView) convertView.findViewById(R.id.search_area_name);
            convertView.setTag(name);
        } else {
            name = (TextView) convertView.getTag();
        }
        name.setText(getName(datas.get(position)));
        // Both branches set the background and the text colour, so a recycled row drops an old
        // highlight.
        if (position == selectPosition) {
            convertView.setBackgroundResource(R.color.white);
            name.setTextColor(mContext.getResources().getColor(R.color.app_themecolor));
        } else {
            convertView.setBackgroundResource(R.color.app_backgroud);
            name.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        }
        return convertView;
    }

    /**
     * The name the row of this entry shows.
     */
    protected abstract String getName(T entry);
}
