package com.drareNix.tingche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.drareNix.tingche.R;
import com.drareNix.tingche.assistant.PoiResultListener;
import com.drareNix.tingche.utils.StringUtil;

import java.util.List;

/**
 * POI 搜索结果列表：每行显示地点名称和地址。
 */
public class PoiResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiItem> poiItems;

    /**
     * A row is chosen through the ListView's item click, which the screen handles itself, so the
     * rows do not call the listener.
     */
    public PoiResultAdapter(Context context, PoiResultListener listener) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setPoiResult(List<PoiItem> poiItems) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.poi_result_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem item = poiItems.get(position);
        holder.title.setText(item.getTitle());
        // Places without an address show the no-address text.
        if (StringUtil.isNullOrEmpty(item.getSnippet())) {
            holder.address.setText(R.string.no_address_text);
        } else {
            holder.address.setText(item.getSnippet());
        }
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView address;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.poi_result_title);
            address = (TextView) view.findViewById(R.id.poi_result_address);
        }
    }
}
