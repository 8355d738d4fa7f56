/*
 * Shows the places a map picker search returns, relying on PoiItemAdapter for row reuse and using
 * search_result_item rows. bindRow fills in the title and an optional address line. It highlights
 * the row at selectedPosition with a theme-coloured title and a visible choose button. It also
 * wires that button to hand the row's PoiItem to the PoiResultListener. The screen moves the
 * highlight through setSelectedPoisiton and then refreshes the list.
 */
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
 * 地图选点页的周边地点列表：每行显示名称和地址，选中的一行高亮并带"选择"按钮，
 * 点按钮把该地点交给 PoiResultListener。
 */
public class SearchResultAdapter extends PoiItemAdapter<SearchResultAdapter.ViewHolder> {

    private PoiResultListener listener;
    /**
     * Defaults to 0, so the first place is highlighted until the screen changes the selection.
     */
    private int selectedPosition;

    public SearchResultAdapter(Context context, PoiResultListener listener) {
        super(context, R.layout.search_result_item);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setData(List<PoiItem> data) {
        setPoiItems(data);
    }

    public int getSelectedPoisiton() {
        return selectedPosition;
    }

    /**
     * Only moves the highlight; call notifyDataSetChanged afterwards.
     */
    public void setSelectedPoisiton(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected ViewHolder createHolder(View row) {
        return new ViewHolder(row);
    }

    @Override
    protected void bindRow(ViewHolder holder, final PoiItem item, int position) {
        holder.title.setText(item.getTitle());
        // The reverse-geocoded first row may have no snippet; its line is then hidden.
        if (StringUtil.isNullOrEmpty(item.getSnippet())) {
            holder.address.setVisibility(View.GONE);
        } else {
            // Restores the address line, which a recycled row may have hidden while it showed a
            // place without an address.
            holder.address.setVisibility(View.VISIBLE);
            holder.address.setText(item.getSnippet());
        }
        // Title colour and button visibility are set in both branches, so a recycled row loses any
        // old highlight.
        if (position == selectedPosition) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.app_themecolor));
            holder.choose.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            holder.choose.setVisibility(View.GONE);
        }
        // The listener is rebound on each bind so the button hands over the place this row now
        // shows; the button itself is visible only on the selected row.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnChoiceItemSuccess(item);
            }
        });
    }

    static class ViewHolder {
        TextView title;
        TextView address;
        TextView choose;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.search_result_title);
            address = (TextView) view.findViewById(R.id.search_result_address);
            choose = (TextView) view.findViewById(R.id.search_result_choose);
        }
    }
}
