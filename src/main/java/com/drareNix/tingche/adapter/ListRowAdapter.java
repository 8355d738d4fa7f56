package com.drareNix.tingche.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 的列表适配器：显示页面自己持有的列表，每行一个 rowLayout 布局，由 bindRow 填充。
 * The list is the screen's own and is read on every call, so the screen changes it and then calls
 * notifyDataSetChanged.
 */
public abstract class ListRowAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<T> items;
    private final int rowLayout;

    protected ListRowAdapter(LayoutInflater inflater, List<T> items, int rowLayout) {
        this.inflater = inflater;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(rowLayout, parent, false);
        }
        bindRow(convertView, items.get(position));
        return convertView;
    }

    /**
     * Fills a row (new or recycled) with the item.
     */
    protected abstract void bindRow(View row, T item);
}
