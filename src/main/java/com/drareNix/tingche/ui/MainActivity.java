/*
 * Runs the main parking map screen. Startup binds views, attaches the presenter and checks
 * permissions; 300 ms later a timer posts to a handler, which builds the main map, its listeners
 * and the inflated detail panel with a second small map. Location fixes and camera moves ask the
 * presenter for parks, which come back through the showParking and showParkingDetain callbacks and
 * are drawn as clustered markers filtered by parkTypes. Above zoom 18, per-spot data is fetched
 * for the visible parks and drawn as extra markers. Tapping a cluster loads that park into the
 * sliding panel, and navigation goes through permission checks first.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.constants.ImageCache;
import com.drareNix.tingche.contract.MainContract;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MapParkDetain;
import com.drareNix.tingche.mode.bean.MapParkingList;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.presenter.MainPresenter.MainPresenter;
import com.drareNix.tingche.service.NotificatService;
import com.drareNix.tingche.service.TimerService;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.ApplicationUtlis;
import com.drareNix.tingche.utils.GPS_Presenter;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.LoginUtils;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.TextViewUtils;
import com.drareNix.tingche.utils.VehicleUtils;
import com.drareNix.tingche.utils.maputils.AMapUtil;
import com.drareNix.tingche.utils.maputils.Cluster;
import com.drareNix.tingche.utils.maputils.ClusterClickListener;
import com.drareNix.tingche.utils.maputils.ClusterOverlay;
import com.drareNix.tingche.utils.maputils.ClusterRender;
import com.drareNix.tingche.view.MapContainer;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.popupwindow.PopWdModifySex;
import com.drareNix.tingche.view.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要地图展示界面
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseMvpActivity<MainPresenter> implements AMap.OnCameraChangeListener, AMapLocationListener,
        ClusterRender, ClusterClickListener , LocationSource, MainContract.View, ClusterOverlay.AddMarkingFinishListener {

    /**
     * Intent key for the bundle holding both start and end nodes, used only by the two-point
     * navigation path.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    /**
     * Last successful fix, written in onLocationChanged. It stays null until the first error-free
     * fix arrives, and single-point navigation does nothing while it is null.
     */
    AMapLocation mLocation;

    @BindView(R.id.bmapView)
    TextureMapView mMapView;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.searchPark)
    TextView searchPark;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.prompt)
    ImageView prompt;

    //点聚合相关
    private ClusterOverlay mClusterOverlay;
    /**
     * Controller for the main map, fetched once in initMapView. Click handlers and presenter
     * callbacks dereference it, so they rely on the delayed map setup having already run.
     */
    private AMap aMap;
    //高德地图设置
    private UiSettings mUiSetting;

    private BitmapDescriptor bdGround;
    private GeocodeSearch geocoderSearch;
    private CloudSearch.Query mQuery;

    /**
     * Request code for navigation-time permission requests. onRequestPermissionsResult retries
     * navigation when this code comes back.
     */
    private static final int authComRequestCode = 2;
    /**
     * Request code for the startup permission batch built in requestManifest.
     */
    private static final int authMainRequestCode = 0;
    /**
     * One-shot flag shared by both routeplanToNavi overloads. After the first request, later
     * attempts without permission show a toast and then go on without asking again.
     */
    private boolean hasRequestComAuth = false;

    private static final int BOOKING_SPACE_RESULT = 101;
    /**
     * Per-spot markers added by addPlateDetain. onFinishMarking destroys and clears them before
     * each redraw, so they never pile up across cluster passes.
     */
    private List<Marker> plateMarker;
    /**
     * Zoom of the last finished camera move. It starts at 16, and onFinishMarking asks for
     * per-spot data only when it is above 18.
     */
    private float mapZoom = 16.0F;

    //声明mListener对象，定位监听器
    private LocationSource.OnLocationChangedListener mListener;
    //声明mlocationClient对象，定位客户端
    private AMapLocationClient mlocationClient;

    @BindView(R.id.tv_location)
    TextView tv_location;

    //是否首次定位
    boolean isFirstLoc = true;

    private View view;

    /**
     * JSON text of the last per-spot request. onFinishMarking compares against it so that an
     * unchanged park set redraws the cached spots instead of asking again.
     */
    private String parkID;

    /**
     * Last navigation destination. It is kept in a field so that the permission callback can retry
     * navigation to the same point.
     */
    NaviLatLng eNode = null;

    private Double lastX = 0.0;

    private PopWdModifySex morePopup;

    RelativeLayout wait;

    private MyLocationStyle myLocationStyle;
    /**
     * Controller for the small map inside the detail panel. Location display is off on this map,
     * and it shows only the selected park's marker.
     */
    private AMap textureMap;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    TextureMapView mapview;
    @BindView(R.id.linear_Navigation)
    LinearLayout linearNavigation;
    @BindView(R.id.listRecyclerView)
    ScrollView listRecyclerView;
    @BindView(R.id.mapLayout)
    RelativeLayout mapLayout;
    MapContainer container;
    @BindView(R.id.comeCenter)
    ImageView comeCenter;

    TextView cname;  //停车场名称
    @BindView(R.id.parkingPayment)
    ImageView parkingPayment;
    TextView juli,parkType,parkAddress,surplus,hightPrice,startprice,freetime,parkTotal,defaultText;//距离,停车场类型，停车场地址，剩余车位数
    LinearLayout routeLayout,navlayout;
    MyGridView gridView;

    @BindView(R.id.choise_sharedPark)
    TextView choiseSharedPark;//选择共享停车场
    @BindView(R.id.choise_dcPark)
    TextView dcPark;//选择地磁停车场
    @BindView(R.id.choise_batterPark)
    TextView choiseBatterPark;
    @BindView(R.id.traffic)
    ImageView traffic;//打开实时路况
    @BindView(R.id.bike)
    ImageView bike;//一键导航到附近可用停车场

    /**
     * Mirrors the traffic layer state, so each tap on the traffic button flips both the icon and
     * the layer.
     */
    private boolean isOpenTraffic = false;// 是否打开实时路况
    private MapPark mapPark;//停车场

    /**
     * Parks from the latest area response. showParking replaces the contents in place, so the list
     * reference held by the cluster overlay sees the same object.
     */
    private List<MapPark> mapParks;//停车场集合

    private List<MapParkDetainEntity> mapParkDetains;//停车场占位信息集合

    /**
     * Filter codes passed to the cluster overlay. The three filter buttons add or remove "8", "d"
     * and "c", and an intent extra can seed one code at startup.
     */
    private List<String> parkTypes;//选择车场类型，例如共享停车场或者地磁停车场

    /**
     * The order matters. Views are bound before the presenter and initView use them. The map is
     * not built here: the timer fires after 300 ms, and the handler then runs initMapView on the
     * main thread.
     */
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_trading);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        timer.schedule(new MyTimerTask(), 300);
        initView();
        requestManifest();
    }

    /**
     * Creates the lists that the later callbacks fill, so it must run before any presenter or
     * location callback.
     */
    public void initView() {
        plateMarker = new ArrayList<>();
        mapParks = new ArrayList<>();
        parkTypes = new ArrayList<>();
        parkLogBeans = new ArrayList<>();
        //附近可用停车场跳转
        Intent intent = getIntent();
        if (intent != null) {
            String cklx = IntentObjectPool.getStringExtra(intent, "cklx");
            // A code passed in by the caller preselects that filter. Only "8" also marks its
            // button as selected, so that a first tap on it removes the code rather than adding a
            // duplicate.
            if (cklx != null) {
                parkTypes.add(cklx);
                if (cklx.equals("8")) {
                    choiseSharedPark.setSelected(true);
                }
            }
        }
        // The panel starts hidden with dragging disabled. Only code opens or closes it:
        // setParkDetails expands it, and map taps, the back key and the fade area close it.
        slidingLayout.setAnchorPoint(1.0f);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        slidingLayout.setTouchEnabled(false);

    }

    //停车场聚合初始化
    public void initData() {
        if (mClusterOverlay == null) {
            mClusterOverlay = new ClusterOverlay(aMap, AndroidUtil.dip2px(getApplicationContext(), 30), getApplicationContext(), this);
        }
        mClusterOverlay.setMapParkData(aMap, mapParks, parkTypes);
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
    }

    //高德地图초기화
    public void initMapView() {
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSetting = aMap.getUiSettings();
            aMap.setLocationSource(this);
        }
        aMap.setMyLocationEnabled(true);
        mUiSetting.setZoomControlsEnabled(false);
        //比例尺控件
        mUiSetting.setScaleControlsEnabled(true);
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(3);
        aMap.setOnCameraChangeListener(this);
        initListeners();

        // Inflates the detail panel. This must happen only once, because a ViewStub can be
        // inflated a single time.
        initSlidingView();
    }

    /**
     * 화면 초기화
     */
    private void initSlidingView() {
        viewStub.inflate();
        container = (MapContainer) findViewById(R.id.mapContainer);
        mapview = (TextureMapView) findViewById(R.id.mapview);
        cname = (TextView) findViewById(R.id.cname);
        juli = (TextView) findViewById(R.id.juli);
        parkType = (TextView) findViewById(R.id.parkType);
        parkAddress = (TextView) findViewById(R.id.parkAddress);
        surplus = (TextView) findViewById(R.id.surplus);
        routeLayout = (LinearLayout) findViewById(R.id.routeLayout);
        navlayout = (LinearLayout) findViewById(R.id.navlayout);
        parkTotal = (TextView) findViewById(R.id.parkTotal);
        hightPrice = (TextView) findViewById(R.id.hightPrice);
        startprice = (TextView) findViewById(R.id.startprice);
        freetime = (TextView) findViewById(R.id.freetime);
        defaultText = (TextView) findViewById(R.id.defaultText);
        gridView = (MyGridView) findViewById(R.id.gridView);
        container.setScrollView(listRecyclerView);

        initTextureMap();

    }

    /**
     * 지도 초기화
     */
    private void initTextureMap() {
        mapview.onCreate(savedInstanceState);
        if (textureMap == null) {
            textureMap = mapview.getMap();
        }
        UiSettings uiSettings = textureMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        textureMap.setMyLocationEnabled(false);
        textureMap.setMaxZoomLevel(20);
        textureMap.setMinZoomLevel(10);
        textureMap.moveCamera(CameraUpdateFactory.zoomTo(3f));
        textureMap.setMyLocationStyle(getUpLocationStyle(false));
        //슬라이드 메뉴의 노선 버튼
        routeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RouteActivity.class);
                IntentObjectPool.putObjectExtra(intent, "mapPark", mapPark);
                startActivity(intent);
            }
        });

        //슬라이드메뉴 경로
        navlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This relies on mapPark being set, which happens before the panel is shown for a
                // park. A park without coordinates has nowhere to navigate to.
                if (StringUtil.isNullOrEmpty(mapPark.getLat()) || StringUtil.isNullOrEmpty(mapPark.getLng())) {
                    return;
                }
                eNode = new NaviLatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
                routeplanToNavi(eNode);
            }
        });
    }

    /**
     * Metres panned, summed over finished camera moves. Once the total passes 500, the next
     * onCameraChangeFinish reloads parks for the new centre and resets it to zero.
     */
    private int distances = 0;//页面移动距离 超过500重新请求数据
    /**
     * Raw screen points of the last touch down and touch up on the main map. onCameraChangeFinish
     * projects them to map coordinates to measure the drag.
     */
    private Point startPoint = new Point();
    private Point endPoint = new Point();

    /**
     * Registers the main map's listeners. A map tap hides the panel, a tap on the fade area
     * collapses it, and when the panel collapses the panel map is made visible again.
     */
    public void initListeners() {
        searchPark.setFocusable(false);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (slidingLayout != null && slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                }
            }
        });
        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("slidingLayout", "onPanelStateChanged " + newState);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mapview.setVisibility(View.VISIBLE);
                }

            }
        });
        //地图手势监听
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Only down and up are recorded, so the distance is measured from the start to the
                // end of the gesture, not along its path. Camera moves that come without a new
                // touch reuse the previous pair of points.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) motionEvent.getRawX();
                        int y = (int) motionEvent.getRawY();
                        startPoint.set(x, y);
                        break;
                    case MotionEvent.ACTION_UP:
                        int endX = (int) motionEvent.getRawX();
                        int endY = (int) motionEvent.getRawY();
                        endPoint.set(endX, endY);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //打开停车场详情时生成默认图标marker
    public void initSlidingUpMarker(MapPark mapPark) {
        // A park without coordinates gets no camera move and no marker. Otherwise the panel map is
        // animated to the park (zoom 15, tilt 3).
        if (StringUtil.isNullOrEmpty(mapPark.getLat())
                || StringUtil.isNullOrEmpty(mapPark.getLng())) {
            return;
        }
        LatLng latLng1 = new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng()));
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng1, 15, 3, 0));
        // Each call adds one more marker to the panel map. The marker's look comes from the same
        // view builder that the cluster icons use.
        textureMap.animateCamera(update);

        LatLng latLng = new LatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("mapPark", mapPark);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(getView(mapPark)));
        Marker marker = textureMap.addMarker(option);
        // Returning true consumes marker taps on the panel map, so the map's default tap handling
        // does not run.
        textureMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });

    }

    @Override
    public void loading() {
        showSubmitDialog("加载中...");
    }


    @Override
    public void showParking(MainMapParkEntity entity) {
        mapParks.clear();
        mapParks.addAll(entity.getParks());
        initData();
    }

    @Override
    public void showParkingDetain(MapPark entity) {//停车场详情跳转
        mapPark = entity;
        closeSubmitDialog();
        setParkDetails(entity);
        mPresenter.start(entity.getCkid(), 2);
    }

    @Override
    public void showParking(MainParkLogEntity entity) {
        closeSubmitDialog();
        parkLogBeans.clear();
        parkLogBeans.addAll(entity.getLogBeans());
        if (parkLogBeans != null && parkLogBeans.size() > 0) {
            defaultText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            defaultText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(parkLogBeans);
        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    public void showParkingDetain(List<MapParkDetainEntity> mapParkDetainList) {
        closeSubmitDialog();
        mapParkDetains = mapParkDetainList;
        addPlateDetain();
    }

    /**
     * Draws one marker per spot on the main map and records each in plateMarker. The data comes
     * from mapParkDetains, either a fresh response or the cached one. A null or empty list draws
     * nothing.
     */
    public void addPlateDetain() {
        if (mapParkDetains != null && mapParkDetains.size() > 0) {//地磁
            for (int i = 0; i < mapParkDetains.size(); i++) {
                MapParkingList list = mapParkDetains.get(i).getResult();
                List<MapParkDetain> parks = list.getList();
                if (parks != null && parks.size() > 0) {
                    for (int j = 0; j < parks.size(); j++) {
                        MapParkDetain detain = parks.get(j);
                        // A spot is skipped when both coordinates are blank. One blank
                        // coordinate fails the pattern check below.
                        if (StringUtil.isEmpty(detain.getLat().trim()) && StringUtil.isEmpty(detain.getLng().trim())) {
                            continue;
                        }
                        // String.matches needs the whole value to match. Both coordinates must
                        // match, and values such as "0.0" or negatives fail both alternatives,
                        // so those spots are not drawn.
                        if (detain.getLat().matches("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*") && detain.getLng().matches("[1-9]\\d*.\\d*|0.\\d*[1-9]\\d*")) {
                            LatLng latLng = new LatLng(Double.parseDouble(detain.getLat()), Double.parseDouble(detain.getLng()));
                            MarkerOptions markerOptions = new MarkerOptions();
                            // The icon is centred on the point, and the spot's flag chooses the
                            // icon.
                            markerOptions.anchor(0.5f, 0.5f).icon(getBitmapDes(detain.getFlag())).position(latLng);
                            Marker marker = aMap.addMarker(markerOptions);
                            plateMarker.add(marker);
                        }
                    }
                } else {
                    // An entry whose result has no spots is passed over; the entries after it
                    // are still drawn.
                    continue;
                }
            }
        }
    }


    // 聚落中 点，绑定数据，添加 图标样式
    private View getView(MapPark mapPark) {
        view = View.inflate(context, R.layout.share_item_park, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.priceText = (TextView) view.findViewById(R.id.priceText);
        viewHolder.total = (TextView) view.findViewById(R.id.total);

        // Because of integer division, a total of 51 also gives a threshold of 25.
        int residuePlate = mapPark.getUsable();//剩余车位
        String total = mapPark.getTotalNumber();//总车位
        int totalNumber = 0;
        if (total != null && !total.equals("")) {
            totalNumber = Integer.parseInt(total);
        }

        if (residuePlate > 0) {
            if (residuePlate > totalNumber / 2) {//剩余车位大于总车位的一半
                view.setBackgroundResource(R.drawable.icon_map_marker_blue);
                viewHolder.priceText.setTextColor(Color.parseColor("#547CFE"));
            } else if (residuePlate < totalNumber / 2) {//剩余车位小于总车位的一半
                view.setBackgroundResource(R.drawable.icon_map_marker_red);
                viewHolder.priceText.setTextColor(Color.parseColor("#FF4646"));
            }
        } else {
            view.setBackgroundResource(R.drawable.icon_map_marker_gray);
            viewHolder.priceText.setTextColor(Color.parseColor("#A7A7A7"));
        }

        viewHolder.total.setText("剩余" + mapPark.getUsable() + "个车位");

        return view;
    }

    //view 重置  将view  转为图片 添加至 图标中
    @Override
    public View getView(Cluster cluster) {
        view = View.inflate(context, R.layout.share_item_park, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.priceText = (TextView) view.findViewById(R.id.priceText);
        viewHolder.total = (TextView) view.findViewById(R.id.total);

        int residuePlate = cluster.getClusterItems().get(0).getUsable();
        String total = cluster.getClusterItems().get(0).getTotalNumber();
        int totalNumber = 0;
        if (total != null && !total.equals("")) {
            totalNumber = Integer.parseInt(total);
        }
        if (residuePlate > 0) {
            if (residuePlate > totalNumber / 2) {
                view.setBackgroundResource(R.drawable.icon_map_marker_blue);
                viewHolder.priceText.setTextColor(Color.parseColor("#547CFE"));
            } else if (residuePlate < totalNumber / 2) {
                view.setBackgroundResource(R.drawable.icon_map_marker_red);
                viewHolder.priceText.setTextColor(Color.parseColor("#FF4646"));
            }
        } else {
            view.setBackgroundResource(R.drawable.icon_map_marker_gray);
            viewHolder.priceText.setTextColor(Color.parseColor("#A7A7A7"));
        }
        viewHolder.total.setText("剩余" + cluster.getClusterItems().get(0).getUsable() + "个车位");
        return view;
    }

    // 给bitmap赋值
    @Override
    public BitmapDescriptor getBitmapDes(Cluster cluster) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(getView(cluster));
        return bitmap;
    }

    //设置车位图标
    private BitmapDescriptor getBitmapDes(String flag) {
        if (flag.equals("1")) {
            return BitmapDescriptorFactory.fromResource(R.drawable.plat_no_park);
        } else {
            return BitmapDescriptorFactory.fromResource(R.drawable.plat_the_park);
        }

    }

    // 点击
    @Override
    public void onClick(Marker marker, List<MapPark> clusterItems) {
        String info = marker.getSnippet();
        MapPark mapPark1 = GsonUtils.getInstance().parseGetObjResult(info, MapPark.class);
        mapPark = mapPark1;
        mPresenter.start(mapPark1.getCkid(), 1);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(getApplicationContext());
            aMap.setMyLocationStyle(getUpLocationStyle(true));

            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位参数
            mlocationClient.setLocationOption(getDefaultOption());
            //启动定位
            mlocationClient.startLocation();
        }
        if(NMApplicationContext.getInstance().getLocation() != null){
            LatLng latLng = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(),
                    NMApplicationContext.getInstance().getLocation().getLongitude());
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 3, 0));
            xzlatLng = latLng;

            aMap.animateCamera(update);
        }
    }

    /**
     * Continuous high-accuracy location, GPS first, one fix every 2 s, a 30 s network timeout, and
     * an address with each fix. That address is what lets the first fix fill tv_location.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        return mOption;
    }

    @Override
    public void deactivate() {
    }

    /**
     * Latest map centre. It is sent as both points of the area request.
     */
    private LatLng xzlatLng;

    @Override
    public void onFinishMarking(List<Cluster> clusters) {
        for (final Marker marker : plateMarker) {
            marker.destroy();
        }
        plateMarker.clear();
        if (mapZoom > 18) {
            try {
                JSONObject object = new JSONObject();
                JSONArray array = new JSONArray();
                for (int i = 0; i < clusters.size(); i++) {
                    JSONObject object1 = new JSONObject();
                    object1.put("ckid", clusters.get(i).getClusterItems().get(0).getCkid());
                    array.put(object1);
                }
                object.put("allParams", array);
                if ((parkID != null && parkID.equals(object.toString())) || object.equals("")) {
                    addPlateDetain();
                } else {
                    parkID = object.toString();
                    mPresenter.start(object.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * 地图变化回调方法
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        LatLng start = aMap.getProjection().fromScreenLocation(startPoint);
        LatLng end = aMap.getProjection().fromScreenLocation(endPoint);

        distances += (int) AMapUtils.calculateLineDistance(start, end);
        mapZoom = cameraPosition.zoom;
        LatLng cenpt = cameraPosition.target;
        xzlatLng = cenpt;
        // Reverse-geocodes the new centre within 200 m. Before the first good fix there is no
        // geocoder, so the query is skipped.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cenpt.latitude, cenpt.longitude), 200, GeocodeSearch.AMAP);
        // 首次定位前逆地理查询对象尚未创建
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }

        if (distances > 500) {//移动距离大于500时
            distances = 0;
            mPresenter.start(xzlatLng, xzlatLng, "0", 2000, "");
        } else {
            initData();
        }

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (aMapLocation != null && mMapView != null && mListener != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mLocation = aMapLocation;
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                NMApplicationContext.getInstance().setLocation(aMapLocation);
                String address = aMapLocation.getAddress();
                geocoderSearch = new GeocodeSearch(getApplicationContext());
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200, GeocodeSearch.AMAP);
                // From now on the map stops re-centring on every fix, so the user can pan freely.
                aMap.setMyLocationStyle(getUpLocationStyle(false));
                if (!StringUtil.isNullOrEmpty(address) && isFirstLoc && aMapLocation.getLatitude() != 0) {
                    tv_location.setText(address);
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 3, 0));
                    xzlatLng = latLng;
                    aMap.animateCamera(update);
                    geocoderSearch.getFromLocationAsyn(query);

                    mPresenter.start(latLng, latLng, "0", 2000, "");
                    isFirstLoc = false;
                }
            } else {
                Log.e("AmapError", "location Error, ErrorCode:"
                        + aMapLocation.getErrorCode() + ", ErrInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * true gives the rotating style that moves the map to the fix; false gives the same style
     * without centring. Both use a 2 px stroke and the shared fill colour.
     */
    private MyLocationStyle getUpLocationStyle(boolean isFirstLoc) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(2);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        if (isFirstLoc) {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        } else {
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        }
        return myLocationStyle;
    }

    /**
     * Holder for the marker views built by the two view builders. Only priceText and total are
     * filled.
     */
    private static class ViewHolder {
        public TextView priceText;
        public TextView total;
        public TextView rmb;
        public ImageView share;
        public ImageView geomagnetic;//地磁
        public ImageView pile;
    }


    /**
     * Holds the activity through a weak reference, so a queued message does not keep it alive.
     * Message 1 is the delayed map setup sent by MyTimerTask.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MainActivity> activity;

        private MyHandler(MainActivity main) {
            this.activity = new WeakReference<MainActivity>(main);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //延迟初始化地图
            if (msg.what == 1) {
                activity.get().initMapView();
            }
        }
    }

    /**
     * 设置停车场详情
     */

    private void setParkDetails(MapPark mapPark) {
        // Straight-line metres from the user's current position to the park, formatted for
        // display. A park without coordinates shows no distance.
        cname.setText(mapPark.getCname());
        juli.setText("");
        if (!StringUtil.isNullOrEmpty(mapPark.getLat()) && !StringUtil.isNullOrEmpty(mapPark.getLng())) {
            int distance = (int) AMapUtils.calculateLineDistance(NMApplicationContext.getInstance().getCurrentLat(), new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng())));
            juli.setText(AMapUtil.getFriendlyLength(distance));
        }
        parkType.setText(mapPark.getCtype());
        surplus.setText("" + mapPark.getUsable());

        // A literal "null" string is treated like a missing address and replaced with the
        // no-address text.
        if (mapPark.getXxdz() != null && !mapPark.getXxdz().equals("null") && !mapPark.getXxdz().equals("")) {
            parkAddress.setText("" + mapPark.getXxdz());
        } else {
            parkAddress.setText(getResources().getString(R.string.no_address_text));//"无地址详情"
        }
        parkTotal.setText(mapPark.getTotalNumber());
        // Each price or time field is set only when its value is not empty. Otherwise the view
        // keeps the text it already had.
        if (!StringUtil.isNullOrEmpty(mapPark.getMax_price())) {//假如价格不为空
            hightPrice.setText(mapPark.getMax_price() + getResources().getString(R.string.yuan));
        }
        if (!StringUtil.isNullOrEmpty(mapPark.getFist_price())) {
            startprice.setText(mapPark.getFist_price() + getResources().getString(R.string.yuan));
        }
        if (!StringUtil.isNullOrEmpty(mapPark.getFree_time())) {
            freetime.setText(mapPark.getFree_time() + getResources().getString(R.string.minute));
        }

        // 0 leaves the type text set above, 1 shows the raw type text, and any other value is used
        // as a string resource id.
        int type = VehicleUtils.getInstance().getParkingType(mapPark.getCtype());

        if (type != 0) {
            if (type == 1) {
                parkType.setText(mapPark.getCtype());
            } else {
                parkType.setText(getResources().getString(type));
            }
        }

        // The panel marker is placed, the panel is expanded, and the list is scrolled to the top.
        // Only then are the number and unit texts styled.
        initSlidingUpMarker(mapPark);
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        listRecyclerView.smoothScrollTo(0, 0);
        TextViewUtils.spannableTextUtils(this, parkTotal, 0);
        TextViewUtils.spannableTextUtils(this, hightPrice, 1);
        TextViewUtils.spannableTextUtils(this, startprice, 1);
        TextViewUtils.spannableTextUtils(this, freetime, 2);
    }

    @OnClick({R.id.backImage, R.id.moreImage, R.id.comeCenter, R.id.parkingPayment, R.id.main_back
            , R.id.parklist, R.id.searchPark, R.id.choise_sharedPark, R.id.choise_dcPark, R.id.choise_batterPark
            , R.id.traffic, R.id.bike, R.id.routeLayout
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage://첫번째 하단창을 비활성화
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case R.id.moreImage://더보기 버튼 클릭
                // The popup is created once. Its item callback is set again on every tap, so it
                // always refers to the current activity state.
                if (morePopup == null) {
                    morePopup = new PopWdModifySex(this);
                }
                morePopup.showPopWdByLocation();
                morePopup.setOnItemClickCallBack(new PopWdModifySex.OnItemClickCallBack() {
                    @Override
                    public void setOnItemClick(View view) {
                        switch (view.getId()) {
                            case R.id.photograph:
                                ArouterUtils.getInstance().startNavigation("/app/ParkingEvaluateActivity", MainActivity.this, "ckid", mapPark.getCkid());
                                break;
                            case R.id.album:
                                Bundle  bundle = new Bundle();
                                bundle.putString("model","2");
                                bundle.putParcelable("mapPark",mapPark);
                                bundle.putString("hyid", NMApplicationContext.getInstance().getCurrentUserId());
                                ArouterUtils.getInstance().startParamsNavigation(MainActivity.this, "/app/ParkingReportDetainActivity",bundle);
                                break;

                        }
                    }
                });
                break;
            case R.id.comeCenter:

                // Does nothing until some location is known. After re-centring, the client is
                // restarted if it has been stopped.
                if(NMApplicationContext.getInstance().getLocation() != null) {
                    LatLng latLng = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(),
                            NMApplicationContext.getInstance().getLocation().getLongitude());
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 3, 0));

                    aMap.animateCamera(update);
                    if (!mlocationClient.isStarted()) {
                        mlocationClient.startLocation();
                    }
                }
                break;
            case R.id.parkingPayment:
                onUserOperation(QuickPaymentActivity.class);
                break;
            case R.id.main_back:
                finish();
                overridePendingTransition(0, R.anim.slide_out_right);
                break;
            case R.id.parklist:
                startActivity(ParkingListActivity.class);
                break;
            case R.id.searchPark://跳转输入界面
                startActivity(InputMainSearchActivity.class);
                break;
            case R.id.choise_sharedPark:

                // Each filter button toggles its selected state and its code in parkTypes
                // together, then re-renders the clusters with the new filter set.
                if (choiseSharedPark.isSelected()) {
                    choiseSharedPark.setSelected(false);
                    if (parkTypes.contains("8")) {
                        parkTypes.remove("8");
                    }
                } else {
                    choiseSharedPark.setSelected(true);
                    parkTypes.add("8");
                }


                initData();
                break;
            case R.id.choise_dcPark://d
                if (dcPark.isSelected()) {
                    dcPark.setSelected(false);
                    if (parkTypes.contains("d")) {
                        parkTypes.remove("d");
                    }
                } else {
                    dcPark.setSelected(true);
                    parkTypes.add("d");
                }
                initData();
                break;
            case R.id.choise_batterPark://c
                if (choiseBatterPark.isSelected()) {
                    choiseBatterPark.setSelected(false);
                    if (parkTypes.contains("c")) {
                        parkTypes.remove("c");
                    }
                } else {
                    choiseBatterPark.setSelected(true);
                    parkTypes.add("c");
                }

                initData();
                break;
            case R.id.traffic:

                // The icon and the map's traffic layer are switched together, driven by
                // isOpenTraffic.
                if (!isOpenTraffic) {
                    isOpenTraffic = true;
                    traffic.setImageResource(R.drawable.btn_road_true);
                    aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
                } else {
                    isOpenTraffic = false;
                    traffic.setImageResource(R.drawable.btn_road_false);
                    aMap.setTrafficEnabled(false);// 关闭实时路况图层
                }


                break;
            case R.id.bike:
                startActivity(NavigationActivity.class);
                break;
            case R.id.routeLayout:
                Intent intent = new Intent(MainActivity.this, RouteActivity.class);
                IntentObjectPool.putObjectExtra(intent, "mapPark", mapPark);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mlocationClient != null && !mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mapview != null) {
            mapview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (mapview != null) {
            mapview.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mapview != null) {
            mapview.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        stopService(new Intent(this, TimerService.class));//结束定时服务
        if (null != mlocationClient) {
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }

        if (geocoderSearch != null) {
            geocoderSearch = null;
        }
        mMapView.onDestroy();
        if (null != bdGround) {
            bdGround.recycle();
            bdGround = null;
        }
        stopService(getIntent().setClass(this, NotificatService.class));
        unregisterNotification();
        ImageCache.getInstance().clearCache();
        super.onDestroy();
    }

    //此方法是检查是否有读取手机状态权限。
    private boolean hasCompletePhoneAuth() {

        PackageManager pm = this.getPackageManager();
        int perm = pm.checkPermission(
                Manifest.permission.READ_PHONE_STATE,
                this.getPackageName());
        if (perm == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return false;
    }


    /**
     * On Android M and later, the first attempt without permission asks for it and returns.
     * onRequestPermissionsResult then calls this method again whatever the user chose; by then the
     * flag is set, so a toast is shown and navigation goes on. For example, if the user denies,
     * the second pass shows the toast and still opens navigation once a fix exists.
     */
    private void routeplanToNavi(NaviLatLng eNode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCompletePhoneAuth()) {
                // 如果没有授予权限，就去提示用户请求
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // mLocation is set only after the first successful fix; before it there is no start and
        // nothing is opened. Only eNode is handed to the navigation screen, and sNode serves just
        // the null check.
        NaviLatLng sNode = mLocation == null ? null : new NaviLatLng(mLocation.getLongitude(), mLocation.getLatitude());
        if (sNode != null && eNode != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("eNode", eNode);
            ARouter.getInstance().build("/app/AMapNaviActivity").with(bundle).navigation();
        }
    }

    /**
     * Hides the wait view, runs the same one-time permission step with a wider set of permissions,
     * then opens the navigation screen with both nodes. It needs both nodes to be non-null.
     */
    private void routeplanToNavi(NaviLatLng sNode, NaviLatLng eNode) {
        if (wait != null) {
            wait.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCompletePhoneAuth()) {
                // 如果没有授予权限，就去提示用户请求
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE
                    }, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(this, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        if (sNode != null && eNode != null) {
            Intent intent = new Intent(this, AMapNaviActivity.class);

            Bundle bundle = new Bundle();
            bundle.putParcelable("sNode", sNode);
            bundle.putParcelable("eNode", eNode);
            IntentObjectPool.putObjectExtra(intent, ROUTE_PLAN_NODE, bundle);
            startActivity(intent);
        }
    }

    /**
     * For the startup batch, the first denied entry shows a dialog that can open app settings, and
     * the loop stops there. If all are granted, for example three results all granted, the last
     * index reaches requestManifest again, which then finds nothing missing and moves on to the
     * GPS check. An empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case authMainRequestCode: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//选择禁止
                            showActionDialog("温馨提示", "缺少应用程序必须的权限", getResources().getString(R.string.cancel), "重新获取", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ApplicationUtlis.getInstance().goToAppSetting(MainActivity.this);
                                }
                            });
                            return;
                        } else {
                            //判断循环到数组结尾了
                            if (i == grantResults.length - 1) {
                                requestManifest();
                            }
                        }
                    }
                }
            }
            break;
            case authComRequestCode: {
                for (int ret : grantResults) {
                }
                // Retries the stored destination whatever the result was. The one-shot flag makes
                // the retry skip asking.
                routeplanToNavi( eNode);
            }
            break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (AndroidUtil.isShouldHideInput(v, ev) && AndroidUtil.hideInputMethod(this, v)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean onKey = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED
                        || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    // 默认一级
                    int mode = 1;
                    if (mode == 1) {
                        finish();
                        overridePendingTransition(0, R.anim.slide_out_right);
                    }
                }
            }
        } else {
            onKey = super.dispatchKeyEvent(event);
        }
        return onKey;
    }

    /**
     * 用户操作
     */
    private void onUserOperation(final Class<?> c) {
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {
            @Override
            public void loginSuccess(boolean userFlag) {
                if (userFlag) {
                    startActivity(c);
                }
            }
        });
    }

    @Override
    protected void processNotifications(String name, Object object) {
        super.processNotifications(name, object);
        if (name.equals("com.cb.notification.NAV_BNDEMOGUIDE")) {
            MapPark mapPark = (MapPark) object;
            eNode = new NaviLatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
            routeplanToNavi(eNode);
        }

        if (name.equals("com.cb.notification.SELECT_TARGET_ADDRESS")) {//终点选择
            MapBournBean bournBean = (MapBournBean) object;
            PoiItem start = GsonUtils.getInstance().parseGetObjResult(bournBean.getCurrentPoiItem(), PoiItem.class);
            PoiItem end = GsonUtils.getInstance().parseGetObjResult(bournBean.getTargetPoiItem(), PoiItem.class);
            eNode = new NaviLatLng(end.getLatLonPoint().getLatitude(), end.getLatLonPoint().getLongitude());
            // A start whose POI id is "WDPOITEM" goes through the current-location path. Any other
            // start is passed explicitly as the route's starting node.
            if (start.getPoiId().equals("WDPOITEM")) {
                routeplanToNavi(eNode);
            } else {
                NaviLatLng sNode = new NaviLatLng(start.getLatLonPoint().getLatitude(), start.getLatLonPoint().getLongitude());
                routeplanToNavi(sNode, eNode);
            }
        }

        if (name.equals("com.cb.notification.SHUAXIN_HOME_PARK")) {
            if (object != null) {
                // A refreshed park replaces the stored one and is reloaded in mode 1. A null
                // object is ignored.
                mapPark = (MapPark) object;
                mPresenter.start(mapPark.getCkid(), 1);
            }
        }

        if (name.equals("com.cb.notification.YUDING_CARS_RE") && mapPark != null) {
            // Refreshes the park already shown; a booking made from the lot list leaves none.
            mPresenter.start(mapPark.getCkid(), 1);
        }

        // Passes the chosen point to NotificatService as lat and lng strings.
        if (name.equals("com.cb.notification.TARGET_ADDRESS")) {//终点选中
            LatLng latLng = (LatLng) object;
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(latLng.latitude));
            bundle.putString("lng", String.valueOf(latLng.longitude));
            Intent intent = new Intent(this, NotificatService.class);
            intent.putExtras(bundle);
            startService(intent);
        }

    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.NAV_BNDEMOGUIDE", "com.cb.notification.SHUAXIN_HOME_PARK", "com.cb.notification.SELECT_TARGET_ADDRESS", "com.cb.notification.TARGET_ADDRESS", "com.cb.notification.YUDING_CARS_RE"};
    }

    /**
     * 授权
     */
    private void requestManifest() {
        /** 权限集合*/
        List<String> permissionLists = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(Manifest.permission.READ_SMS);
            }

            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(Manifest.permission.CAMERA);
            }


            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionLists.add(Manifest.permission.READ_PHONE_STATE);
            }

        }
        if (!permissionLists.isEmpty()) {
            String[] permissionsStr = permissionLists.toArray(new String[permissionLists.size()]);
            // 当一个或多个权限未处于授权状态
            ActivityCompat.requestPermissions(this, permissionsStr, authMainRequestCode);
        } else {

            if (!GPS_Presenter.gpsIsOpen(getApplicationContext()))
                showOpenGPSDialog(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        if (mapview != null) {
            mapview.onSaveInstanceState(outState);
        }
    }

    /**
     * Grid of parking records for the selected park. Each cell is one sixth of the display width,
     * with a green car and gray text when the flag is "1" and a red car and red text otherwise. A
     * null or empty list gives a count of 0.
     */
    public class MyGridViewAdapter extends BaseAdapter {
        private List<ParkLogBean> parkLogBeens;

        public MyGridViewAdapter(List<ParkLogBean> parkLogBeens) {
            this.parkLogBeens = parkLogBeens;
        }

        @Override
        public int getCount() {
            return parkLogBeens != null && parkLogBeens.size() > 0 ? parkLogBeens.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return parkLogBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the holder stored in a recycled cell's tag, so the view lookups run only when
            // a cell is first inflated.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.park_details_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ParkLogBean logBean = parkLogBeens.get(position);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AndroidUtil.getDisplayW(context) / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.parentLayout.setLayoutParams(params);
            viewHolder.carNo.setText(logBean.getCode());

            if ("1".equals(logBean.getFlag())) {
                viewHolder.carNo.setTextColor(Color.parseColor("#979AAB"));
                viewHolder.carImage.setImageResource(R.drawable.car_green);
            } else {
                viewHolder.carNo.setTextColor(Color.parseColor("#EC4949"));
                viewHolder.carImage.setImageResource(R.drawable.car_red);
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.carImage)
            ImageView carImage;
            @BindView(R.id.carNo)
            TextView carNo;
            @BindView(R.id.charging)
            ImageView charging;
            @BindView(R.id.shared)
            ImageView shared;
            @BindView(R.id.geomagnetic)
            ImageView geomagnetic;
            @BindView(R.id.parentLayout)
            RelativeLayout parentLayout;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Filled by showParking with the records response. The adapter holds this same list.
     */
    private List<ParkLogBean> parkLogBeans;

    /**
     * Runs on the timer's own thread. It only posts message 1, so the map setup itself happens on
     * the handler's thread.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there. That is why the
     * timer posts to it instead of touching the map directly.
     */
    private final MyHandler handler = new MyHandler(this);
    private Timer timer = new Timer();
}
