/*
 * Shows a driving route from the application's stored location to a parking lot passed in through
 * IntentObjectPool, and posts that lot onward in a PureMVC notification from the navigation
 * button. onCreateMainView binds the views, starts the map view and runs initViews. initViews
 * fills the name and address labels, configures the map, starts a location client and sends an
 * asynchronous drive-route query. The answer arrives in onDriveRouteSearched, which closes the
 * loading dialog, shows the summed step distance and draws the first path, while the location
 * listener only recenters the camera on its first fix. The lifecycle methods forward to the
 * MapView and start, stop and tear down the location client, and a null mMapView tells the
 * listener the screen is gone.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.maputils.AMapUtil;
import com.drareNix.tingche.utils.maputils.DrivingRouteOverlay;

import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

/**
 * Implements RouteSearch.OnRouteSearchListener so it can register itself with the RouteSearch
 * built in initViews; of the four callbacks only the driving one does any work.
 */
public class RouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.addressName)
    TextView cname;

    @BindView(R.id.btn_navigation)
    ImageView navButton;

    @BindView(R.id.backImage)
    ImageView backImage;

    @BindView(R.id.distance)
    TextView length;

    @BindView(R.id.addressDetain)
    TextView addressDetain;

    /**
     * Holds the application context rather than the activity, and is what gets passed to
     * DrivingRouteOverlay.
     */
    private Context mContext;
    private AMapLocationClient mLocationClient;
    /**
     * Lot read from the intent in initViews; its coordinates are the route's end point and it is
     * the body of the notification sent by navButton.
     */
    private MapPark   mapPark;

    /**
     * Cleared by the location listener on the first fix, so only that fix moves the camera and
     * later fixes leave the user's panning alone.
     */
    private boolean isFirstLoc = true;
    boolean useDefaultIcon = false;

    // 定位监听
    public MyLocationListenner myListener = new MyLocationListenner();

    private AMap aMap;

    @Override
    protected void onCreateMainView() {
        // The layout must be set before ButterKnife.bind, and binding must come before mMapView is
        // touched, because the @BindView fields stay null until bound.
        setMainView(R.layout.activity_route_divide);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        ButterKnife.bind(this);
        // The map view has to receive onCreate before initViews asks it for its AMap.
        mMapView.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        initViews();

        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the lot through the PureMVC Facade singleton, so whatever command is
                // registered under this notification name receives mapPark as the body.
                Facade.getInstance().sendNotification("com.cb.notification.NAV_BNDEMOGUIDE",mapPark);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }



    private void initViews() {
        // Precondition: the caller stored a MapPark under "mapPark"; the default passed here is
        // null and the lines below dereference the result without a check.
        mapPark = (MapPark) IntentObjectPool.getObjectExtra(getIntent(), "mapPark",null);

        LatLonPoint endlatLng = new LatLonPoint(Double.valueOf(mapPark.getLat()),Double.valueOf(mapPark.getLng()));
        // The start point comes from the application's stored location, not from the client
        // started below, so that location must already be set when this screen opens.
        LatLonPoint startLatLng = new LatLonPoint(Double.valueOf(NMApplicationContext.getInstance().getLocation().getLatitude()),
                Double.valueOf(NMApplicationContext.getInstance().getLocation().getLongitude()));
        cname.setText(mapPark.getCname());
        // An empty detailed address falls back to the no-address string resource.
        if (StringUtil.isEmpty(mapPark.getXxdz())){
            addressDetain.setText(getResources().getString(R.string.no_address_text));
        }else {
            addressDetain.setText(mapPark.getXxdz());
        }

        //设置地图对象
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);
        // Zoom 16 lies inside the 3 to 20 range set next, and that range also bounds the zoom
        // buttons in onViewClicked.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMaxZoomLevel(20);// 设置最大缩放级别
        aMap.setMinZoomLevel(3);// 设置最小缩放级别
        //地图设置中创建UiSetting对象，通过此对象设置地图UI属性
        UiSettings uiSettings = aMap.getUiSettings();
        //设置比例尺
        uiSettings.setScaleControlsEnabled(false);
        //定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //缩放按钮
        uiSettings.setZoomControlsEnabled(false);


        //设置路线规划对象
        RouteSearch mSearch = new RouteSearch(getApplicationContext());
        // Results of this search are delivered to this activity's onDriveRouteSearched.
        mSearch.setRouteSearchListener(this);

        //启动定位监听
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // The same myListener instance is unregistered in onDestroy, which is why it is held in a
        // field.
        mLocationClient.setLocationListener(myListener);

        //配置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);                        // 优先使用GPS定位
        option.setNeedAddress(true);                    // 返回地址信息
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
        // 定位间隔（毫秒）
        option.setInterval(0L);
        setupLocationStyle();
        mLocationClient.setLocationOption(option);
        // Fixes go to MyLocationListenner, which uses only the first one to center the camera; the
        // route's start point does not depend on them.
        mLocationClient.startLocation();//启动定位

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startLatLng, endlatLng);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，
        // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null,
                "");
        // The call returns at once, and the loading dialog shown next stays up until
        // onDriveRouteSearched closes it, whatever the result code.
        mSearch.calculateDriveRouteAsyn(query);
        showSubmitDialog(getResources().getString(R.string.show_calculate_loading));
    }

    @OnClick({R.id.touch_add, R.id.comeCenter, R.id.touch_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.touch_add:
                // zoomIn and zoomOut each change the zoom by one level and are held within the 3
                // to 20 bounds set in initViews.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());//放大
                break;
            case R.id.touch_reduce:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());//缩小
                break;
            case R.id.comeCenter:
                // Does nothing while the application holds no location.
                if (NMApplicationContext.getInstance().getLocation() != null) {
                    LatLng ll = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(),
                            NMApplicationContext.getInstance().getLocation().getLongitude());

                    //设置中心点和缩放比例
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 17, 3f, 0));
                    // Zoom 17, tilt 3 degrees and bearing 0, the same camera the listener uses on
                    // its first fix.
                    aMap.animateCamera(cu);
                    // Starts the client again if onPause had stopped it.
                    if (!mLocationClient.isStarted())
                        mLocationClient.startLocation();
                }
                break;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Closed before any branch so that every outcome, errors included, removes the dialog
        // shown in initViews.
        closeSubmitDialog();
        // 1000 表示搜索成功
        if (rCode == 1000) {
            // A success code with a null result shows nothing, a result without paths shows the
            // no-result toast, and any other code shows it too.
            if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
                DriveRouteResult mDriveRouteResult = result;
                // Only the first path is measured and drawn.
                DrivePath drivePath = mDriveRouteResult.getPaths()
                        .get(0);
                if(drivePath != null){
                    float  distances= 0;
                    List<DriveStep> steps = drivePath.getSteps();
                    // Adds up the step distances as floats; steps of 120.5, 300 and 79.6 give
                    // 500.1, which the int cast below truncates to 500 before getFriendlyLength
                    // formats it.
                    for(int i=0 ;i<steps.size();i++){
                        float distance = steps.get(i).getDistance();
                        distances+=distance;
                    }

                    length.setText(AMapUtil.getFriendlyLength((int) distances));
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            mContext, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(true);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setRouteWidth(20.0f);//设置画线的宽度
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();//规划成功 放大或者缩小适合整个地图
                }
            } else if (result != null) {
                Toast.makeText(this,R.string.no_result,Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,R.string.no_result,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // mLocationClient is created in initViews; the null check covers an onStart reached before
        // it exists.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted())
                mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the map view and stops the location client so no fixes arrive while the screen is
        // in the background; onStart starts it again.
        mMapView.onPause();
        super.onPause();
        if (mLocationClient.isStarted())
            mLocationClient.stopLocation();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // The listener is unregistered before the client is stopped and destroyed, so no late
            // fix reaches it.
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // 关闭定位图层
        if (aMap != null) {
            // Setting mMapView to null after destroying it is what makes MyLocationListenner
            // ignore any fix that still arrives.
            aMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
            mMapView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its own state into the same bundle the activity saves.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Styles the dot drawn for the device position: a 5.0 outline in STROKE_COLOR, a FILL_COLOR
     * accuracy circle, and a mode that rotates the dot without recentering the camera, which is
     * why the listener does the centering itself.
     */
    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5.0f);
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);

        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 设置定位蓝点的展现模式，并将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Receives each fix from mLocationClient.
     */
    public class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            // mapView 销毁后不在处理新接收的位置
            if (aMapLocation == null || mMapView == null) {
                return;
            }
            // isFirstLoc is never set back to true, so later fixes and restarts after onPause do
            // not recenter the camera.
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude());
                //设置中心点和缩放比例
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 17, 3f, 0));
                aMap.animateCamera(cu);
            }
        }
    }

}
