/*
 * Inflates the share_item_park layout with no parent and fills its price and usable-count texts
 * from one MapPark, returning the view for the caller to place.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.utils.StringUtil;

import java.util.Random;

/**  @功能 显示自定义布局
 */
public class AMapLayoutUtils {
    public static View getView(Context context, MapPark mapPark){
        View  mMarkerLayer = View.inflate(context, R.layout.share_item_park,null);
        TextView priceText = (TextView)mMarkerLayer.findViewById(R.id.priceText);
        TextView size = (TextView)mMarkerLayer.findViewById(R.id.total);
        TextView rmb = (TextView)mMarkerLayer.findViewById(R.id.rmb);
        // The price is passed to StringUtil.getStringOfDefault with "3" as the fallback value.
        priceText.setText(StringUtil.getStringOfDefault(String.valueOf(mapPark.getFist_price()),"3"));
        // If getUsable returns an int, String.valueOf stops setText from treating the number as a
        // string resource id.
        size.setText(String.valueOf(mapPark.getUsable()));
        Random random = new Random();
        return mMarkerLayer;
    }
}
