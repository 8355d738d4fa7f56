/*
 * Shows nearby places of one kind as clustered markers, and lets the user pick one to see its
 * name, address and distance and to start navigation to it. Creation reads the type and keyword
 * from the intent, picks the marker icon and prepares a keyword POI search. A timer then posts to
 * the handler, so initMap runs on the main thread about 300 ms later and starts locating. The
 * first location fix centers the camera and loads data: type 0 asks the presenter, which answers
 * through show, and other types run the POI search, answered in onPoiSearched. Both paths refill
 * mapParks and call initData to redraw the clusters, and each finished camera move either reloads
 * after enough dragging or just redraws.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ShareParkingModelContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.presenter.ShareParkingPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.maputils.AMapUtil;
import com.drareNix.tingche.utils.maputils.Cluster;
import com.drareNix.tingche.utils.maputils.ClusterClickListener;
import com.drareNix.tingche.utils.maputils.ClusterOverlay;
import com.drareNix.tingche.utils.maputils.ClusterRender;
import com.drareNix.tingche.utils.maputils.RoutePlanNaviUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own cluster renderer, cluster click listener, camera listener, POI and geocode
 * listener and presenter view, so all of these callbacks land on this one instance.
 */
@Route(path ="/app/ShareParkingActivity")
public class ShareParkingActivity extends BaseMvpActivity<ShareParkingPresenter> implements ClusterRender, ClusterClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, ShareParkingModelContract.View, GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.bikeinfo)
    ImageView bikeinfo;
    @BindView(R.id.addressDetain)
    TextView addressDetain;
    @BindView(R.id.addressName)
    TextView addressName;
    @BindView(R.id.distance)
    TextView distance;
    /**
     * Bottom panel with the selected place's details; it stays hidden until a cluster is clicked
     * and hides again on any map tap.
     */
    @BindView(R.id.show_detain)
    RelativeLayout showDetain;
    /**
     * Holds the zoom buttons; setViewDis moves it so it sits above showDetain whenever the panel
     * is visible.
     */
    @BindView(R.id.relative_touch)
    RelativeLayout relativeTouch;
    @BindView(R.id.comeCenter)
    ImageView comeCenter;
    private AMap aMap;
    private ClusterOverlay mClusterOverlay;
    private String keyWords;
    private BitmapDescriptor mIconLocation;
    /**
     * Up to 80 marker icons, keyed by cluster center.
     */
    private LruCache<LatLng, BitmapDescriptor> mLruCache;
    /**
     * Places currently drawn; show and onPoiSearched refill this same list rather than replacing
     * it.
     */
    private List<MapPark> mapParks;
    /**
     * Place chosen by the last cluster click; the navigation button does nothing while this is
     * null.
     */
    private MapPark park;
    public MyLocationListenner myListener = new MyLocationListenner(this);
    private AMapLocationClient mlocationClient;
    /**
     * Lets only the first successful fix recenter the camera and start the first data load.
     */
    private boolean isFirstLoc = true;
    private GeocodeSearch geocodeSearch;
    /**
     * Raw screen points of the last touch-down and touch-up, set by the touch listener in addEvent
     * and turned into map coordinates in onCameraChangeFinish.
     */
    private Point startPoint = new Point();
    private Point endPoint = new Point();
    /**
     * Camera center used as the search origin for the next data load.
     */
    private LatLng xzlatLng;
    private int mapZoom;
    private RoutePlanNaviUtils utils;
    //标注图标，随类型而定
    private int imageIcon;
    /**
     * Kind of place from the intent, 0 by default; 0 loads through the presenter and any other
     * value through the POI search, while values 0 to 4 also choose the icon.
     */
    private int type;
    private NaviLatLng eNode;
    /**
     * Meters of drag accumulated since the last reload, compared with 500 in onCameraChangeFinish.
     */
    private int distances;
    /**
     * True while a presenter or POI request is outstanding, so camera moves don't start another
     * one.
     */
    private boolean isNetRequest = false;
    private PoiSearch poiSearch;
    private PoiSearch.Query mQuery;
    /**
     * Request code whose permission result resumes navigation in onRequestPermissionsResult.
     */
    private static final int authComRequestCode = 0x02;
    /**
     * Created on the main thread along with the activity, so its messages are handled there.
     */
    private final MyHandler handler = new MyHandler(this);
    private Timer timer = new Timer();

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_share_parking);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // Any entry leaving the cache, by eviction, removal or replacement, has its bitmap
        // recycled in entryRemoved.
        mLruCache = new LruCache<LatLng, BitmapDescriptor>(80) {
            @Override
            protected void entryRemoved(boolean evicted, LatLng key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                oldValue.getBitmap().recycle();
            }
        };
        // The presenter is attached before any callback can call mPresenter.start.
        mPresenter = new ShareParkingPresenter(getApplicationContext());
        mPresenter.attachView(this);
        initView();
        // Needs type from initView, and builds poiSearch, which the location and camera callbacks
        // use later.
        choiseType();
        // Delays initMap by 300 ms; the timer thread only posts message 1, and MyHandler runs
        // initMap on the main thread.
        timer.schedule(new MyTimerTask(), 300);
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("keywords")) {
                    // Both extras are read only when a keywords extra exists; otherwise type stays
                    // 0 and keyWords stays null, and that null becomes the title.
                    type = IntentObjectPool.getIntExtra(intent , "type" , 0);
                    keyWords = IntentObjectPool.getStringExtra(intent , "keywords");
                }
            }
        }
        showNavigationBar(false);
        navigationBar.setTitle(keyWords);
        mapParks = new ArrayList<>();
        showDetain.setVisibility(View.GONE);
        setViewDis();
    }

    private void addEvent() {
        // Only down and up are recorded, so a drag counts from where the finger went down to where
        // it lifted, in raw screen pixels; move events are ignored.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int lastX = (int) motionEvent.getRawX();
                        int lastY = (int) motionEvent.getRawY();
                        startPoint.set(lastX, lastY);
                        break;
                    case MotionEvent.ACTION_UP:
                        int endX = (int) motionEvent.getRawX();
                        int endY = (int) motionEvent.getRawY();
                        endPoint.set(endX, endY);
                        break;
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any tap on the map closes the details panel and lets the zoom buttons drop back
                // down.
                showDetain.setVisibility(View.GONE);
                setViewDis();
            }
        });
    }

    //poi查询分页搜索
    public void poiSearchData() {
        // The query is built once and reused so that onPoiSearched can match results against it;
        // only page 0, with at most 20 items, is ever requested.
        if (mQuery == null) {
            mQuery = new PoiSearch.Query(keyWords, "", "");
            //keyWord表示搜索字符串，第二个参数表示POI搜索类型二者选填其一，
            mQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
            mQuery.setPageNum(0);//设置查询页码
        }
        // Creates the search without starting it; getLocationChanged and onCameraChangeFinish set
        // the bound and call searchPOIAsyn.
        poiSearch = new PoiSearch(this, mQuery);
        poiSearch.setOnPoiSearchListener(ShareParkingActivity.this);
    }

    @OnClick({R.id.btn_navigation, R.id.touch_reduce, R.id.btn_order, R.id.touch_add, R.id.comeCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigation:
                //跳转至导航界面
                if (park != null) {
                    if (utils == null) {
                        utils = new RoutePlanNaviUtils(this);
                    }
                    eNode = new NaviLatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng()));
                    utils.routeplanToNavi(eNode);
                }
                break;
            case R.id.touch_reduce:
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.touch_add:
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.comeCenter:
                // Does nothing until the application holds a location; otherwise centers on it at
                // zoom 17 with tilt 3 and restarts locating if it had stopped.
                if (NMApplicationContext.getInstance().getLocation() != null) {
                    LatLng latLng = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(), NMApplicationContext.getInstance().getLocation().getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 3, 0));// 第三个参数为倾斜度
                    aMap.animateCamera(update);
                    if (!mlocationClient.isStarted()) {
                        mlocationClient.startLocation();
                    }
                }
                break;
        }
    }

    public void setViewDis() {
        // The listener removes itself on its first call, so each setViewDis call adjusts the
        // buttons exactly once, after the next layout pass has measured showDetain.
        showDetain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showDetain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: with the panel visible and 180 px tall, the buttons get a bottom margin
                // of 204 px; with the panel gone, 24 px.
                int pxDis = 0;
                if (showDetain.getVisibility() == View.VISIBLE) {
                    pxDis = showDetain.getHeight();
                }

                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, 24, pxDis + 24);// 右下角不动，边距！
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                linearParams.alignWithParent = true;
                relativeTouch.setLayoutParams(linearParams);
            }
        });
    }

    @Override
    public View getView(Cluster cluster) {
        return null;
    }

    @Override
    public BitmapDescriptor getBitmapDes(Cluster cluster) {
        // Because cluster centers are the keys, clusters sharing a center share one descriptor,
        // and every descriptor comes from the current imageIcon.
        BitmapDescriptor descriptor = mLruCache.get(cluster.getCenterLatLng());
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromResource(imageIcon);
            // Only clusters holding at least one item are cached.
            if (cluster.getClusterCount() > 0 && descriptor != null) {
                mLruCache.put(cluster.getCenterLatLng(), descriptor);
            }
        }
        return descriptor;
    }

    /**
     * 点击图标回调方法
     */
    @Override
    public void onClick(Marker marker, List<MapPark> clusterItems) {
        // Only the first item of the clicked cluster is shown and selected, even when the cluster
        // groups several places.
        addressName.setText(clusterItems.get(0).getCname());
        this.park = clusterItems.get(0);
        // An empty address leaves the previous text in place.
        if (!StringUtil.isNullOrEmpty(clusterItems.get(0).getXxdz())) {
            addressDetain.setText(clusterItems.get(0).getXxdz());
        }
        // Straight-line distance in meters from the current position, truncated before formatting;
        // for example, 1234.7 m becomes 1234.
        int dis = (int) AMapUtils.calculateLineDistance(NMApplicationContext.getInstance().getCurrentLat(), new LatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng())));
        distance.setText(AMapUtil.getFriendlyLength(dis));
        if (showDetain.getVisibility() == View.GONE) {
            showDetain.setVisibility(View.VISIBLE);
        }
        // Runs after the visibility change, so the next layout measures the panel's height.
        setViewDis();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished camera move adds the distance between the stored touch points, including
        // moves from buttons, since the points keep their last values.
        LatLng startLocal = aMap.getProjection().fromScreenLocation(startPoint);
        LatLng endLocal = aMap.getProjection().fromScreenLocation(endPoint);
        distances += ((int) AMapUtils.calculateLineDistance(startLocal, endLocal));
        LatLng cenpt = cameraPosition.target;
        mapZoom = (int) cameraPosition.zoom;
        xzlatLng = cenpt;
        // Example: drags of 300 m and then 250 m total 550 m, which passes 500 and reloads around
        // the new camera target; while a request is pending, the total keeps growing and the
        // clusters are only redrawn.
        if (distances > 500 && !isNetRequest) {
            isNetRequest = true;
            distances = 0;
            if (type == 0) {
                mPresenter.start(xzlatLng , mapZoom);
            } else {
                // Searches within 5000 m of the camera center.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(xzlatLng.latitude, xzlatLng.longitude), 5000, true));
                poiSearch.searchPOIAsyn();//开始搜索
            }
        } else {
            initData();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Cleared for every response code, so later camera moves can request again.
        isNetRequest = false;
        // Any other code is dropped without a message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for any query other than mQuery are ignored.
                if (result.getQuery().equals(mQuery)) {// 是否是同一条
                    PoiResult poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                    if (poiItems != null && poiItems.size() > 0) {
                        // The list is replaced only when items arrive, so an empty result keeps
                        // the old markers.
                        mapParks.clear();
                        for (int j = 0; j < poiItems.size(); j++) {
                            MapPark park = new MapPark();
                            park.setCname(poiItems.get(j).getTitle());
                            park.setXxdz(poiItems.get(j).getSnippet());
                            // Coordinates are stored as strings, like the presenter's data, and
                            // onClick and navigation parse them back to doubles.
                            park.setLat(poiItems.get(j).getLatLonPoint().getLatitude() + "");
                            park.setLng(poiItems.get(j).getLatLonPoint().getLongitude() + "");
                            mapParks.add(park);
                        }
                        initData();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // A toast appears only when city suggestions come back; an empty result
                        // without suggestions shows nothing.
                        showToastMessage("对不起，附近沒有搜索到相关数据！");
                    }
                }
            } else {
                showToastMessage("对不起， 附近没有搜索到相关数据");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    public void getLocationChanged(AMapLocation aMapLocation) {
        // Each fix starts a reverse geocode within 200 m using GPS coordinates, and
        // onRegeocodeSearched ignores the result.
        geocodeSearch = new GeocodeSearch(getApplicationContext());
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200, GeocodeSearch.GPS);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // mapZoom is still 0 here unless onCameraChangeFinish has already recorded a zoom.
        if (isFirstLoc) {
            isFirstLoc = false;
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 3, 0));
            aMap.animateCamera(update);
            xzlatLng = latLng;
            if (type == 0) {
                mPresenter.start(xzlatLng , mapZoom);
            } else {
                // A failing POI search is printed and otherwise ignored, so no data is loaded.
                try {
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(xzlatLng.latitude, xzlatLng.longitude), 5000, true));
                    poiSearch.searchPOIAsyn();//开始搜索
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化聚合数据
     */
    public void initData() {
        // The overlay is built once, with a clustering distance of 40 dp converted to pixels, and
        // reused; each call passes it the current mapParks and registers this activity again as
        // renderer and click listener.
        if (mClusterOverlay == null) {
            // 聚合策略，像素距离在40dp以内则聚合
            mClusterOverlay = new ClusterOverlay(aMap, AndroidUtil.dip2px(getApplicationContext(), 40.0F), getApplicationContext());
        }
        mClusterOverlay.setMapParkData(aMap, mapParks, null);
        mClusterOverlay.setClusterRenderer(ShareParkingActivity.this);
        mClusterOverlay.setOnClusterClickListener(ShareParkingActivity.this);
    }


    @Override
    public void choiseType() {
        // Types outside 0 to 4 leave imageIcon at 0.
        switch (type) {
            case 0:
                imageIcon = R.drawable.icon_bike;
                break;
            case 1:
                imageIcon = R.drawable.icon_gas_station;
                break;
            case 2:
                imageIcon = R.drawable.icon_fourcar;
                break;
            case 3:
                imageIcon = R.drawable.icon_charging;
                break;
            case 4:
                imageIcon = R.drawable.icon_wash;
                break;
        }
        // The POI search is prepared for every type, even though type 0 loads through the
        // presenter.
        poiSearchData();
    }

    @Override
    public void show(HomeBottom base) {
        // Presenter callback for type 0: clears the pending flag, replaces the places with the
        // response data and redraws.
        isNetRequest = false;
        mapParks.clear();
        mapParks.addAll(base.getData());
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // Resumes navigation to eNode, the destination saved by the navigation button.
            case authComRequestCode:
                for (int ret : grantResults) {
                }
                utils.routeplanToNavi(eNode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mlocationClient is null until initMap has run, so onStart skips this before then.
        if (mlocationClient != null && !mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bmapView != null) {
            bmapView.onResume();
        }
    }

    public void initMap() {
        // The map view gets onCreate before getMap is used.
        bmapView.onCreate(savedInstanceState);
        aMap = bmapView.getMap();
        aMap.setMyLocationEnabled(true);
        // Zoom is limited to 3 to 20 and starts at 16; the built-in zoom and compass controls are
        // off, and zooming goes through the touch_add and touch_reduce buttons.
        aMap.setMaxZoomLevel(20.0f);
        aMap.setMinZoomLevel(3.0f);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
        aMap.setOnCameraChangeListener(this);
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mlocationClient.setLocationListener(myListener);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setGpsFirst(true);
        // Fixes go to myListener, which forwards only error-free ones to getLocationChanged.
        mlocationClient.startLocation();
        this.setupLocationStyle();
        // Touch and tap listeners are attached last, once aMap exists.
        addEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
        // Locating stops while paused, and onStart restarts it.
        if (mlocationClient != null && mlocationClient.isStarted()) {
            mlocationClient.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, turns off the location layer and clears the map before the
        // map view itself is destroyed.
        if (null != mlocationClient) {
            mlocationClient.unRegisterLocationListener(myListener);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
            aMap.clear();
        }
        if (geocodeSearch != null) {
            geocodeSearch = null;
        }
        bmapView.onDestroy();
        bmapView = null;
        // Cancelling the timer and dropping message 1 keeps initMap from running on a destroyed
        // activity when it closes within 300 ms of creation.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeMessages(1);
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(1.0F);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // Shows the position and turns the marker with the device heading without moving the
        // camera on each fix, so the camera is centered only on the first fix and by the center
        // button.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    public static class MyLocationListenner implements AMapLocationListener {
        private WeakReference<ShareParkingActivity> reference;
        private ShareParkingActivity mContext;

        public MyLocationListenner(ShareParkingActivity activity) {
            reference = new WeakReference<>(activity);
            mContext = reference.get();
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes with a nonzero error code are dropped.
            if (aMapLocation.getErrorCode() == 0) {
                mContext.getLocationChanged(aMapLocation);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves map view state for the onCreate call in initMap.
        bmapView.onSaveInstanceState(outState);
    }

    /**
     * Handles any message by calling initMap on the main thread; only MyTimerTask sends one,
     * message 1.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ShareParkingActivity> activity;

        private MyHandler(ShareParkingActivity reference) {
            activity = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity.get().initMap();
        }
    }

    /**
     * Runs on the timer's own thread, so it only posts to the handler and never touches views.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }
}
