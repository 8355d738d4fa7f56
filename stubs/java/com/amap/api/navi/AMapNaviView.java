// Stand-in for the AMap SDK type com.amap.api.navi.AMapNaviView: the turn-by-turn navigation view, here a plain view that shows, as text, what AMapNavi reports (the SDK's needs its native map engine).
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviInfo;

import java.util.Locale;

/**
 * Like the SDK's view it follows the AMapNavi instance by itself between onCreate and onDestroy:
 * planned, metres left, arrived.
 */
public class AMapNaviView extends FrameLayout {
    private final TextView guidance;
    private final AMapNaviListener follower = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            guidance.setText("路线规划成功，开始导航");
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            guidance.setText("路线规划失败（" + errorCode + "）");
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            guidance.setText("距目的地 " + friendlyLength(naviInfo.getPathRetainDistance()));
        }

        @Override
        public void onArriveDestination() {
            guidance.setText("已到达目的地，本次导航结束");
        }
    };

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x2B, 0x33, 0x3F));
        guidance = new TextView(context);
        guidance.setTextColor(Color.WHITE);
        guidance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        guidance.setGravity(Gravity.CENTER);
        guidance.setText("正在规划路线...");
        addView(guidance, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onCreate(Bundle savedInstanceState) {
        AMapNavi.getInstance(getContext()).addAMapNaviListener(follower);
    }

    /** The view draws no map, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        AMapNavi.getInstance(getContext()).removeAMapNaviListener(follower);
    }

    private static String friendlyLength(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }
}
