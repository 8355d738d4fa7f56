/*
 * Fills parking_list_item rows from MapPark entries. The address falls back from the detailed
 * field to the plain one. The distance is measured from the application's current position with
 * AMapUtils and formatted by AMapUtil. The free text combines the free count with a total, and the
 * first-hour price line is hidden when no price is present. Every view is set on each bind,
 * visibility included, so recycled rows carry nothing over from earlier parks.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.maputils.AMapUtil;

/**
 * 附近停车场列表：名称、地址、离当前位置的直线距离、空余/总车位和首小时价格。
 */
public class ParkingListAdapter extends BaseRecyclerViewAdapter<MapPark, ParkingListAdapter.ViewHolder> {

    public ParkingListAdapter(Activity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.parking_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MapPark park = data.get(position);
        holder.name.setText(StringUtil.getContent(park.getCname()));
        // Null, empty and the literal text "null" all count as no address, as on the map screen.
        String address = park.getXxdz();
        // getXxdz is tried first and getDz second. For example, an xxdz of "null" with a non-empty
        // dz shows the dz value.
        if (StringUtil.isNullOrEmpty(address) || address.equals("null")) {
            address = park.getDz();
        }
        if (StringUtil.isNullOrEmpty(address) || address.equals("null")) {
            holder.address.setText(R.string.no_address_text);
        } else {
            holder.address.setText(address);
        }
        // Straight-line metres from the current position, e.g. 850米 or 1.2公里.
        if (StringUtil.isNullOrEmpty(park.getLat()) || StringUtil.isNullOrEmpty(park.getLng())) {
            // The distance is cleared rather than left as it was, so a recycled row does not show
            // the previous park's distance.
            holder.distance.setText("");
        } else {
            // calculateLineDistance gives metres as a float, and the cast truncates, so 850.7
            // becomes 850. The coordinates are parsed with Double.parseDouble, so non-numeric text
            // throws NumberFormatException.
            int distance = (int) AMapUtils.calculateLineDistance(NMApplicationContext.getInstance().getCurrentLat(),
                    new LatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng())));
            holder.distance.setText(AMapUtil.getFriendlyLength(distance));
        }
        // The total passed to the format is StringUtil.getStringOfDefault of getTotalNumber, with
        // String.valueOf(getTotal()) given as the default.
        holder.free.setText(String.format(mContext.getString(R.string.ad_parking_free), park.getSycw(),
                StringUtil.getStringOfDefault(park.getTotalNumber(), String.valueOf(park.getTotal()))));
        if (StringUtil.isNullOrEmpty(park.getFist_price())) {
            // GONE also removes the line's space from the layout, and the VISIBLE branch restores
            // it when a row is recycled.
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(String.format(mContext.getString(R.string.ad_parking_first_price), park.getFist_price()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;
        TextView distance;
        TextView free;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.parking_list_name);
            address = (TextView) itemView.findViewById(R.id.parking_list_address);
            distance = (TextView) itemView.findViewById(R.id.parking_list_distance);
            free = (TextView) itemView.findViewById(R.id.parking_list_free);
            price = (TextView) itemView.findViewById(R.id.parking_list_price);
        }
    }
}
