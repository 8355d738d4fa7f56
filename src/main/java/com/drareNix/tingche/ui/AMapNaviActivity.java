/*
 * Plans a driving route and then runs live GPS navigation on the map SDK's navigation view.
 * onCreateMainView sets up the view and the shared navigator, registers this activity as its
 * listener and starts route planning. The SDK then calls back onCalculateRouteSuccess, which
 * starts navigation, or onCalculateRouteFailure. On arrival, a notification carries the
 * destination to the rest of the app through the PureMVC facade. The navigation view is driven
 * through resume, pause and destroy in step with the activity, and onDestroy stops navigation and
 * removes the listener.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Notification;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;

import org.puremvc.java.patterns.facade.Facade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 高德导航界面：规划驾车路线后开始实时导航。
 * The end point arrives as "eNode" in the extras (ARouter /app/AMapNaviActivity, from
 * RoutePlanNaviUtils and MainActivity), and the route then starts where the device is. MainActivity
 * may instead pass a Bundle with "sNode" and "eNode" through IntentObjectPool under
 * MainActivity.ROUTE_PLAN_NODE, and the route then starts at sNode.
 */
@Route(path = "/app/AMapNaviActivity")
public class AMapNaviActivity extends BaseActivity implements AMapNaviListener {

    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    private AMapNavi mAMapNavi;
    /**
     * Kept after planning so onArriveDestination can report the destination's coordinates.
     */
    private NaviLatLng eNode;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_amap_navi);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_navi_title));
        // The view follows the navigator from onCreate to onDestroy, like the SDK's view.
        mAMapNaviView.onCreate(savedInstanceState);
        // The navigator is obtained with the application context, and the listener added to it is
        // removed in onDestroy.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        calculateRoute();
    }

    /**
     * 规划驾车路线：有起点时从起点出发，否则从当前位置出发
     */
    private void calculateRoute() {
        // Nodes in the object pool take precedence; the plain extras are read only when the pool
        // has none.
        Bundle nodes = (Bundle) IntentObjectPool.getObjectExtra(getIntent(), MainActivity.ROUTE_PLAN_NODE, null);
        if (nodes == null) {
            nodes = getIntent().getExtras();
        }
        // Without a Bundle both nodes stay null, which ends in the missing-destination path below.
        NaviLatLng sNode = nodes == null ? null : (NaviLatLng) nodes.getParcelable("sNode");
        eNode = nodes == null ? null : (NaviLatLng) nodes.getParcelable("eNode");
        if (eNode == null) {
            showToastMessage(getString(R.string.alert_input_end_local));
            // The screen closes when there is no destination. The return stops any route from
            // being planned.
            finish();
            return;
        }
        List<NaviLatLng> endList = Collections.singletonList(eNode);
        // No waypoints are used, but the SDK takes a list, so an empty one is passed.
        List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
        if (sNode != null) {
            // With a start node the route runs from that point to the destination.
            mAMapNavi.calculateDriveRoute(Collections.singletonList(sNode), endList, wayList, PathPlanningStrategy.DRIVING_DEFAULT);
        } else {
            // Without a start node the SDK plans from the device's current location.
            mAMapNavi.calculateDriveRoute(endList, wayList, PathPlanningStrategy.DRIVING_DEFAULT);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Navigation starts only after a route is computed, and it follows the real GPS position.
        mAMapNavi.startNavi(NaviType.GPS);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // On failure the screen stays open with only a toast, and no new route is requested.
        showToastMessage(getString(R.string.s_navi_route_failed));
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // The navigation view shows the distance left by itself.
    }

    /**
     * 到达目的地：通知地图页查找目的地附近的停车场（NotificatService 的通知）
     */
    @Override
    public void onArriveDestination() {
        showToastMessage(getString(R.string.s_navi_arrive));
        // eNode is set here, because a route, and so an arrival, is only planned once eNode is
        // known.
        Facade.getInstance().sendNotification(Notification.CURRENT_TARGET_ADDRESS,
                new LatLng(eNode.getLatitude(), eNode.getLongitude()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the view calls when setup did not reach the navigator.
        if (mAMapNavi != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNavi != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAMapNavi is unset when onCreateMainView failed before it.
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNaviView.onDestroy();
        }
    }
}
