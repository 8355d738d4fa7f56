/*
 * Plans and draws a driving route between two places packed as JSON in a MapBournBean passed
 * through IntentObjectPool, and posts that bean onward from the navigation button. initViews
 * decodes the start and target PoiItems with GsonUtils, and uses the application's stored location
 * instead when the start is marked as the current position. It then fills the labels from the
 * target, configures the map, starts a location client that reports every 2 seconds and sends an
 * asynchronous drive-route query. onDriveRouteSearched closes the loading dialog, shows the length
 * of the first path and draws it. The lifecycle methods forward to the MapView and manage the
 * location client, and a null mMapView tells the location listener the screen is gone.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.maputils.AMapUtil;
import com.drareNix.tingche.utils.maputils.DrivingRouteOverlay;

import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

/**
 * Registers itself with the RouteSearch built in initViews; of the four callbacks only driving
 * routes are handled.
 */
public class RouteDivideActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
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

    private Context mContext;
    private AMapLocationClient mLocationClient;
    /**
     * Bean read from the intent in initViews; it carries both endpoints as JSON and is the body of
     * the notification sent by navButton.
     */
    private MapBournBean mapBourn;
    /**
     * Target coordinates, kept in a field once parsed from the target PoiItem.
     */
    private LatLonPoint endlatLng;


    /**
     * Cleared on the first fix, so only that fix moves the camera.
     */
    private boolean isFirstLoc = true;
    boolean useDefaultIcon = false;

    // 定位监听
    public MyLocationListenner myListener = new MyLocationListenner();

    private AMap aMap;
    private boolean hasEndPoint = true;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_route_divide);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mContext = getApplicationContext();
        // The map view must receive onCreate before initViews asks it for its AMap.
        mMapView.onCreate(savedInstanceState);
        initViews();

        navButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Posts the whole bean, both endpoints included, through the PureMVC Facade
                // singleton to whatever is registered under this notification name.
                Facade.getInstance().sendNotification("com.cb.notification.SELECT_TARGET_ADDRESS",mapBourn);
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
        // Precondition: the intent carries a MapBournBean under "mapbourn" whose two PoiItem
        // strings parse; the null default and the parse results are dereferenced without checks.
        mapBourn = (MapBournBean) IntentObjectPool.getObjectExtra(getIntent(), "mapbourn",null);

        // Both endpoints arrive as JSON strings and are decoded into PoiItem objects.
        PoiItem startPoi = GsonUtils.getInstance().parseGetObjResult(mapBourn.getCurrentPoiItem(),PoiItem.class);
        PoiItem endPoi = GsonUtils.getInstance().parseGetObjResult(mapBourn.getTargetPoiItem(),PoiItem.class);

        endlatLng = endPoi.getLatLonPoint();
        LatLonPoint startLatLng ;
        // "WDPOITEM" 表示起点为当前位置
        if (startPoi.getPoiId().equals("WDPOITEM")){
             // This branch needs the application's stored location to be set; any other PoiItem
             // supplies its own coordinates.
             startLatLng = new LatLonPoint(Double.valueOf(NMApplicationContext.getInstance().getLocation().getLatitude()),
                    Double.valueOf(NMApplicationContext.getInstance().getLocation().getLongitude()));
        }else {
             startLatLng = startPoi.getLatLonPoint();
        }

        // The labels show the target's title and snippet, with no fallback for an empty snippet.
        cname.setText(endPoi.getTitle());
        addressDetain.setText(endPoi.getSnippet());
        //设置地图对象
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);

        //地图设置中创建UiSetting对象，通过此对象设置地图UI属性
        UiSettings uiSettings = aMap.getUiSettings();
        //设置比例尺
        uiSettings.setScaleControlsEnabled(false);
        //定位按钮
        uiSettings.setMyLocationButtonEnabled(false);
        //缩放按钮
        uiSettings.setZoomControlsEnabled(false);

        // Zoom 16 lies inside the 3 to 20 range set next, and that range also bounds the zoom
        // buttons.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMaxZoomLevel(20);// 设置最大缩放级别
        aMap.setMinZoomLevel(3);// 设置最小缩放级别


        //设置路线规划对象
        RouteSearch mSearch = new RouteSearch(getApplicationContext());
        // Results are delivered to this activity's onDriveRouteSearched.
        mSearch.setRouteSearchListener(this);

        //启动定位监听
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // myListener is held in a field so that this same instance can be unregistered in
        // onDestroy.
        mLocationClient.setLocationListener(myListener);

        //配置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setGpsFirst(true);                        // 优先使用GPS定位
        option.setNeedAddress(true);                    // 返回地址信息
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
        option.setInterval(2000L);
        // 定位间隔（毫秒）
        option.setGpsFirst(true);
        // With a 2000 ms interval the client keeps reporting, but the listener uses only the first
        // fix; the cache lets the client reuse a cached location.
        option.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(option);
        // Fixes go to MyLocationListenner; the route's start point does not depend on them.
        mLocationClient.startLocation();//启动定位
        //        设置定位蓝点
        setupLocationStyle();

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startLatLng, endlatLng);
        // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，
        // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null,
                "");
        // Returns at once; the dialog shown next stays up until onDriveRouteSearched closes it.
        mSearch.calculateDriveRouteAsyn(query);

        showSubmitDialog(getResources().getString(R.string.show_calculate_loading));
    }

    @OnClick({R.id.touch_add, R.id.comeCenter, R.id.touch_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.touch_add:
                // zoomIn and zoomOut each change the zoom by one level within the 3 to 20 bounds.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());//放大
                break;
            case R.id.touch_reduce:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());//缩小
                break;
            case R.id.comeCenter:
                // Does nothing until the application holds a location.
                if (NMApplicationContext.getInstance().getLocation() != null) {
                    LatLng ll = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(),
                            NMApplicationContext.getInstance().getLocation().getLongitude());

                    //设置中心点和缩放比例
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 17, 3f, 0));
                    // Zoom 17, tilt 3 degrees and bearing 0, matching the listener's first-fix
                    // camera.
                    aMap.animateCamera(cu);
                    // Starts the client again if onPause stopped it.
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
        // Closed before any branch so that every outcome removes the dialog shown in initViews.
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
                    // Totals the step distances as floats; steps of 250.4 and 749.9 give 1000.3,
                    // which is cast to 1000 before getFriendlyLength formats it.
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
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();//规划成功 放大或者缩小适合整个地图
                }
            } else if (result != null) {
                Toast.makeText(this,R.string.no_result,Toast.LENGTH_SHORT).show();
            }
        }else {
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
        // Starts the client created in initViews again when onPause has stopped it.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted())
                mLocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        // Stopping the client here means no fixes arrive while paused; onStart starts it again.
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
        // 退出时销毁定位
        if (mLocationClient != null) {
            // Stops, unregisters and destroys the client so it delivers nothing after the activity
            // is gone.
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.onDestroy();

        }
        // 关闭定位图层
        aMap.setMyLocationEnabled(false);
        // Setting mMapView to null after destroying it makes MyLocationListenner drop any fix that
        // still arrives.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its state into the activity's bundle.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Same dot styling as RouteActivity but with a 2.0 outline: a STROKE_COLOR ring, a FILL_COLOR
     * fill and a rotate-without-centering mode, so only the listener's first fix moves the camera.
     */
    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(2.0f);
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
            // isFirstLoc never returns to true, so later fixes and restarts after onPause leave
            // the camera where the user put it.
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
