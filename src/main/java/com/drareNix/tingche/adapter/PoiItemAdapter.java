package com.drareNix.tingche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * 地点（PoiItem）列表的适配器：页面给出的列表每项一行，行布局由子类给出，行内控件放在子类的
 * ViewHolder 里随行复用。The list may be null until the first search, which shows no rows.
 */
public abstract class PoiItemAdapter<H> extends BaseAdapter {

    protected Context mContext;
    private final int itemLayout;
    private List<PoiItem> poiItems;

    protected PoiItemAdapter(Context context, int itemLayout) {
        this.mContext = context;
        this.itemLayout = itemLayout;
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    protected void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;
    }

    @Override
    public int getCount() {
        return poiItems == null ? 0 : poiItems.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindRow(holder, poiItems.get(position), position);
        return convertView;
    }

    /**
     * The holder of a newly inflated row.
     */
    protected abstract H createHolder(View row);

    /**
     * Fills the row at position (new or recycled) with its place.
     */
    protected abstract void bindRow(H holder, PoiItem item, int position);
}
