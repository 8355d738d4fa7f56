package com.drareNix.tingche.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.R;
import com.drareNix.tingche.assistant.PoiResultListener;
import com.drareNix.tingche.utils.StringUtil;

import java.util.List;

/**
 * POI 搜索结果列表：每行显示地点名称和地址。
 */
public class PoiResultAdapter extends PoiItemAdapter<PoiResultAdapter.ViewHolder> {

    /**
     * A row is chosen through the ListView's item click, which the screen handles itself, so the
     * rows do not call the listener.
     */
    public PoiResultAdapter(Context context, PoiResultListener listener) {
        super(context, R.layout.poi_result_item);
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setPoiResult(List<PoiItem> poiItems) {
        setPoiItems(poiItems);
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    protected void bindRow(ViewHolder holder, PoiItem item, int position) {
        holder.title.setText(item.getTitle());
        // Places without an address show the no-address text.
        if (StringUtil.isNullOrEmpty(item.getSnippet())) {
            holder.address.setText(R.string.no_address_text);
        } else {
            holder.address.setText(item.getSnippet());
        }
    }

    static class ViewHolder {
        TextView title;
        TextView address;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.poi_result_title);
            address = (TextView) view.findViewById(R.id.poi_result_address);
        }
    }
}
