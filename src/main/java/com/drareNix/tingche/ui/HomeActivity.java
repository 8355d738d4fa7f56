/*
 * Drives the home screen: a looping banner with a dot indicator, a map locked against gestures
 * that shows the user's position with clustered parking markers and a nearby-park count, and a
 * panel for the signed-in user's current order. HomePresenter fetches the data and answers through
 * the show overloads; the activity renders it and routes taps to other screens through ARouter.
 * Map setup is deferred: a Timer posts message 1 to MyHandler 300 ms after creation, which builds
 * the map and makes it call activate to start one location fix. A good fix centres the camera and
 * asks the presenter for parks, whose reply redraws the markers through ClusterOverlay with this
 * activity as the renderer. onStart refreshes the order panel each time the screen comes back.
 */
package com.drareNix.tingche.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.HomeAdapter;
import com.drareNix.tingche.adapter.ImageHomeAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.application.SampleApplicationLike;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.contract.HomeContract;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.DataCacheModel;
import com.drareNix.tingche.model.entity.HomeCenter;
import com.drareNix.tingche.model.entity.HomeTop;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.HomePresenter;
import com.drareNix.tingche.pushlibrary.remind.RemindUser;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GPS_Presenter;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.maputils.Cluster;
import com.drareNix.tingche.utils.maputils.ClusterOverlay;
import com.drareNix.tingche.utils.maputils.ClusterRender;
import com.drareNix.tingche.utils.upgrade.UpgradeInfo;
import com.drareNix.tingche.view.widget.CirclePageIndicator;
import com.drareNix.tingche.view.widget.LoadMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered under this route so that ARouter navigation can open the home screen by path.
 */
@Route(path = "/app/HomeActivity")

public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.View,
        LoadMoreRecyclerView.OnObservableRecyclerViewListener, HomeAdapter.OnGridItemOnClick,
        LocationSource, AMapLocationListener, CloudSearch.OnCloudSearchListener, ClusterRender, ViewPager.OnPageChangeListener {
    @BindView(R.id.mapview)
    TextureMapView textureView;
    @BindView(R.id.mapContainer)
    RelativeLayout container;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.linear_dian)
    LinearLayout indicaLin;
    @BindView(R.id.navigationLayout)
    LinearLayout mTitleLayout;
    @BindView(R.id.nearbyPark)
    TextView nearbyPark;
    @BindView(R.id.view_pager)
    AutoScrollViewPager scrollViewPager;
    @BindView(R.id.addressName)
    TextView addressName;
    @BindView(R.id.text_authority)
    TextView textAuthority;
    @BindView(R.id.text_news)
    TextView textNews;
    @BindView(R.id.relative_indent)
    RelativeLayout indentRelative;
    @BindView(R.id.icon_home_indent)
    ImageView iconIndent;
    @BindView(R.id.indent_detain)
    TextView indentDetain;
    @BindView(R.id.indent_Name)
    TextView indentName;
    @BindView(R.id.home_indent_login)
    Button indentLogin;
    @BindView(R.id.layout_view)
    RelativeLayout layoutView;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.home_indent_back)
    ImageView back;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private ImageHomeAdapter viewPageAdapter;
    /**
     * Time of the last back press that showed the exit toast; dispatchKeyEvent compares it with
     * the current time.
     */
    private long exitTime;
    /**
     * Created lazily in activate and reused by the refresh button; it stays null until the map has
     * asked for location.
     */
    private AMapLocationClient mlocationClient;
    private AMap mAMap;
    /**
     * Map callback handed over in activate; onLocationChanged feeds good fixes to it so the map
     * draws the position dot.
     */
    private OnLocationChangedListener mListener;
    /**
     * Rotation played on the refresh icon while a request runs; show(HomeBottom) and showError
     * clear it.
     */
    private Animation operationAnim;
    private List<HomeTop.Carousel> carousels;
    /**
     * Parks drawn as markers: show(HomeBottom) replaces its contents, onCloudSearched appends to
     * it, and addMarkers passes it to the cluster overlay.
     */
    private List<MapPark> mapParks;
    private ClusterOverlay mClusterOverlay;
    private CloudSearch mCloudSearch;
    /**
     * onCloudSearched keeps only results whose query equals this one.
     */
    private CloudSearch.Query mQuery;
    /**
     * Dot edge in pixels, set in initIndicator and reused by expandDot and shrinkDot so built and
     * animated dots match.
     */
    private int dotSize;
    private final int HOME_BOTTOM = 2;
    /**
     * Runs the 300 ms delayed map start; onDestroy cancels it and sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * Created while the activity is built on the main thread, so its messages are handled on the
     * main thread even though the Timer thread sends them.
     */
    private final MyHandler myHandler = new MyHandler(this);
    /**
     * First order from the last order-centre reply; a tap on the order panel sends its plate
     * number to the presenter.
     */
    private OrderCenterModel centerModel;

    @SuppressLint("HandlerLeak")
    private static class MyHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep a finished activity in memory.
         */
        private WeakReference<HomeActivity> activity;

        private MyHandler(HomeActivity activity) {
            this.activity = new WeakReference<HomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one sent, by MyTimerTask; it sets up the map first and then
            // the remind and upgrade helpers.
            if (msg.what == 1) {
                activity.get().initMapView();
                activity.get().initRemind();
            }
        }
    }

    /**
     * Obtains the RemindUser singleton and starts UpgradeInfo for this activity; onDestroy
     * releases both.
     */
    private void initRemind() {
        RemindUser.getInstance(this);
        UpgradeInfo.getInstance(this).init();
    }

    @Override
    protected void onCreateMainView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The presenter must be attached before initData, which calls it straight away.
        mPresenter = new HomePresenter();
        mPresenter.init(this);
        mPresenter.attachView(this);
        // Map setup waits 300 ms on the timer so that the first layout and data requests go ahead
        // without it.
        timer.schedule(new MyTimerTask(), 300);
        initView();
        initData();
    }

    /**
     * Runs on the Timer's own thread, so it only sends a message and does no UI work itself.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            myHandler.sendEmptyMessage(1);
        }
    }

    public void initView() {
        // Scrolls the ScrollView back to its top.
        scrollView.smoothScrollTo(0, 0);
    }

    private void initMapView() {
        // The map view needs its lifecycle calls forwarded; this one must come before getMap, and
        // onResume, onPause, onDestroy and onSaveInstanceState forward the rest.
        textureView.onCreate(savedInstanceState);
        // The map is read and configured only once; all controls and gestures are turned off so
        // the map works as a static preview.
        if (mAMap == null) {
            mAMap = textureView.getMap();
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setScaleControlsEnabled(false);
            mAMap.getUiSettings().setScrollGesturesEnabled(false);
            mAMap.getUiSettings().setZoomGesturesEnabled(false);
            mAMap.getUiSettings().setTiltGesturesEnabled(false);
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            // Makes the map call activate and deactivate on this activity;
            // setMyLocationEnabled(true) below is what triggers activate.
            mAMap.setLocationSource(this);
        }
        mAMap.setMyLocationEnabled(true);
        // Any tap on the preview map opens the full map screen instead.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation();
            }
        });

    }


    public void initData() {
        carousels = new ArrayList<>();
        mapParks = new ArrayList<>();
        final int width = AndroidUtil.getDisplayW(HomeActivity.this);
        // Width must be known before layout: the listener removes itself on the first pass so the
        // banner is sized once, to half the screen width, for example 1080 px wide gives 1080 by
        // 540.
        layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width / 2);
                layoutView.setLayoutParams(layoutParams);
            }
        });
        viewPageAdapter = new ImageHomeAdapter(context, this);
        scrollViewPager.setAdapter(viewPageAdapter);
        // This activity listens for page changes to move the dot highlight in onPageSelected.
        scrollViewPager.addOnPageChangeListener(this);
        indicator.setViewPager(scrollViewPager);
        // Banner pages advance every 4000 ms; onResume starts and onPause stops the auto scroll.
        scrollViewPager.setInterval(4000);
        scrollViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        initAnimator();
        int HOME_TOP = 1;
        // Requests the banner data (type 1) and the deploy list; the replies arrive through the
        // show overloads.
        mPresenter.start(HOME_TOP);
        mPresenter.startDeployList();
        // Shows a zero count until the first park reply, styled through the same path as real
        // counts.
        changeTextColor("附近有0个停车场");
    }

    public void initAnimator() {
        // Linear interpolation keeps the spin speed constant, and fill-after keeps the last frame
        // when the animation ends.
        operationAnim = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        operationAnim.setInterpolator(interpolator);
        operationAnim.setFillAfter(true);
    }

    @Override
    public void loginState() {
        indentRelative.setEnabled(false);
        String userid = PreferenceUtil.readString(getApplicationContext(), "user_id");
        // No stored user_id means signed out: the button gets the home_login text, which
        // onViewClicked checks to send the user to login.
        if (StringUtil.isNullOrEmpty(userid)) {
            setIndentState(false);
            indentLogin.setText(getResources().getString(R.string.home_login));
            indentName.setText(getResources().getString(R.string.home_login_msg));
            iconIndent.setVisibility(View.GONE);
        } else {
            // Signed in: asks for the order centre, answered by show(HomeCenter).
            mPresenter.start("1", 1, 0);
        }
        textAuthority.setVisibility(View.GONE);
        textNews.setVisibility(View.VISIBLE);
    }

    @Override
    public void show(DataCacheModel model) {
        // Cached banner data is JSON held in the url field of the first cache bean, parsed as an
        // array of carousels.
        if (model != null) {
            List<DataCacheBean> beans = model.getCacheBeans();
            if (beans != null && beans.size() > 0) {
                String data = beans.get(0).getUrl();
                try {
                    List tops = GsonUtils.getInstance().parseGetCustomListResult(data, HomeTop.Carousel[].class);
                    // Appends rather than replaces, unlike show(HomeTop), so the list holds cached
                    // items added to whatever was there.
                    carousels.addAll(tops);
                    viewPageAdapter.setData(carousels);
                    viewPageAdapter.notifyDataSetChanged();
                    initIndicator();
                    // Starts the pager in the middle of the int range, 1073741823; onPageSelected
                    // maps any position back with position % carousels.size(), for example 3
                    // carousels gives index 0 here.
                    scrollViewPager.setCurrentItem(Integer.MAX_VALUE / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Asks for the order centre whether or not the cache parsed.
        mPresenter.start("1", 1, 0);
    }

    @Override
    public void show(HomeTop bean) {
        // A fresh banner reply replaces the list and rebuilds the dots so their count matches.
        carousels.clear();
        carousels.addAll(bean.getCarousels());
        viewPageAdapter.setData(carousels);
        viewPageAdapter.notifyDataSetChanged();
        initIndicator();
    }

    @Override
    public void show(HomeCenter base) {
        // Closes the progress dialog, which may have been shown for this request.
        closeSubmitDialog();
        iconIndent.setVisibility(View.VISIBLE);
        List<OrderCenterModel> orderCenters = base.getOrderCenters();
        // Only the first order is shown and kept in centerModel; a null time is shown as the
        // fallback text after the label.
        if (orderCenters != null && orderCenters.size() > 0) {
            centerModel = orderCenters.get(0);
            setIndentState(true);
            indentName.setText(orderCenters.get(0).getCname());
            if (orderCenters.get(0).getTime() != null) {
                indentDetain.setText(getResources().getString(R.string.home_indent_show) + orderCenters.get(0).getTime());
            } else {
                indentDetain.setText(getResources().getString(R.string.home_indent_show) + "无");
            }
        } else {
            // No orders: the panel stays disabled and the button gets the home_indent text, so a
            // tap on it opens the map screen.
            setIndentState(false);
            indentName.setText(getResources().getString(R.string.home_indent_msg));
            indentLogin.setText(getResources().getString(R.string.home_indent));
        }
    }

    /**
     * Builds one dot per carousel, each dotSize (8 dp) square. The first dot is the selected one
     * and is twice as wide. At density 2 that is about 16 px for normal dots and 32 px for the
     * selected dot.
     */
    private void initIndicator() {
        // 8 dp converted to pixels for this screen's density.
        dotSize = AndroidUtil.dip2px(HomeActivity.this, 8);
        // Old dots are removed first so a second reply does not double them.
        indicaLin.removeAllViews();
        for (int i = 0; i < carousels.size(); i++) {
            View tv = new View(this);
            tv.setPadding(dotSize / 2, dotSize / 2, dotSize / 2, dotSize / 2);
            tv.setBackgroundResource(R.drawable.point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                params.leftMargin = dotSize / 2;
                params.width = dotSize;
            } else {
                params.width = dotSize * 2;
                tv.setBackgroundResource(R.drawable.point_choise);
            }
            indicaLin.addView(tv, params);
        }
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, so the order panel follows sign-in changes made
        // elsewhere.
        super.onStart();
        loginState();
    }

    /**
     * true shows the order detail and back icon and hides the login button; false does the
     * reverse. The panel is clickable only when true.
     */
    private void setIndentState(boolean indentState) {
        indentRelative.setEnabled(indentState);
        indentRelative.setClickable(indentState);
        indentRelative.setFocusable(indentState);
        indentName.setVisibility(View.VISIBLE);
        iconIndent.setVisibility(View.VISIBLE);
        indentDetain.setVisibility(indentState ? View.VISIBLE : View.GONE);
        indentLogin.setVisibility(indentState ? View.GONE : View.VISIBLE);
        back.setVisibility(indentState ? View.VISIBLE : View.GONE);
    }

    /**
     * The park count is shown for every result, including 0 when the list is null. Parks replace
     * the contents of mapParks, and markers are redrawn only when new parks
     * arrived.
     */
    @Override
    public void show(HomeBottom bean) {
        // Stops the refresh spin started by loading or the refresh button.
        refresh.clearAnimation();
        List<MapPark> parks = bean.getData();
        nearbyPark.setText("附近有" + (parks != null ? parks.size() : 0) + "个停车场");
        // The plain text just set is passed back through changeTextColor, which sets it again with
        // colour spans.
        changeTextColor(nearbyPark.getText().toString());
        if (parks != null && parks.size() > 0) {
            mapParks.clear();
            mapParks.addAll(parks);
            addMarkers();
        }
    }

    @Override
    public void showPaymentDetain(VehicleBean bean) {
        // Opens the vehicle detail screen only when the presenter returned a vehicle; a null reply
        // just closes the dialog.
        closeSubmitDialog();
        if (bean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", bean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    public void loading() {
        if (operationAnim != null) {
            refresh.startAnimation(operationAnim);
        } else {
            refresh.setAnimation(null);
            refresh.startAnimation(operationAnim);
        }
    }

    @Override
    public void showError(String msg) {
        closeSubmitDialog();
        refresh.clearAnimation();
    }

    @OnClick({R.id.refresh, R.id.leftLinearLayout, R.id.home_grid_search, R.id.home_grid_news, R.id.home_grid_pay,
            R.id.home_grid_binding, R.id.home_grid_bind_plate, R.id.home_grid_service, R.id.home_grid_manager,
            R.id.home_grid_shared, R.id.search_nearby, R.id.home_indent_login, R.id.relative_indent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refresh:
                if (mlocationClient == null) {
                    break;
                }
                // Location is single-shot, so a running request is stopped and started again to
                // get a new fix, which leads back to onLocationChanged and a new park query.
                if (mlocationClient.isStarted()) {
                    mlocationClient.stopLocation();
                }
                mlocationClient.startLocation();
                if (operationAnim != null) {
                    refresh.startAnimation(operationAnim);
                }
                break;
            case R.id.search_nearby:
                ARouter.getInstance().build("/app/ParkingListActivity").navigation();
                break;
            case R.id.leftLinearLayout:
                ARouter.getInstance().build("/app/UserInfoActivity").greenChannel().navigation();
                break;
            case R.id.home_grid_search:
                ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation();
                break;
            case R.id.home_grid_news:
                Bundle bundle = new Bundle();
                bundle.putString("loadUrl", WebParameters.WEB_PARKING_NEWS);
                bundle.putString("title", getResources().getString(R.string.home_grid_title_news));
                bundle.putInt("model", 3);
                ARouter.getInstance().build("/app/WebParkingWitActivity").with(bundle).greenChannel().navigation();
                break;
            case R.id.home_grid_pay:
                ARouter.getInstance().build("/app/QuickPaymentActivity").greenChannel().navigation();
                break;
            case R.id.home_grid_binding:
                ArouterUtils.getInstance().startNavigation("/app/MyVehicleActivity");
                break;
            case R.id.home_grid_bind_plate:
                ArouterUtils.getInstance().startNavigation("/app/VehicleAuthListActivity");
                break;
            case R.id.home_grid_service:
                ARouter.getInstance().build("/app/CarOwnerServiceActivity").greenChannel().navigation();
                break;
            case R.id.home_grid_manager:
                ArouterUtils.getInstance().startNavigation("/otherlibrary/OrderCenterActivity");
                break;
            case R.id.home_grid_shared:
                ARouter.getInstance().build("/app/InvoiceListActivity").navigation();
                break;
            case R.id.home_indent_login:
                // The button text tells which state loginState or show(HomeCenter) left: the login
                // text opens login, anything else opens the map screen.
                if (indentLogin.getText().equals(getResources().getString(R.string.home_login))) {
                    ArouterUtils.getInstance().startLoginActivity();
                } else {
                    ARouter.getInstance().build("/app/MainActivity").greenChannel().navigation();
                }
                break;
            case R.id.relative_indent:
                // Asks the presenter for the payment details of the shown order; the reply comes
                // to showPaymentDetain.
                mPresenter.startPaymentDetain(centerModel.getPlatenumber());
                break;
        }
    }

    @Override
    public void onObservableRecyclerViewListener() {

    }

    @Override
    public void OnGridItemOnClick(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map view and restarts the banner, paired with onPause.
        if (textureView != null) {
            textureView.onResume();
        }
        scrollViewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scrollViewPager.stopAutoScroll();
        if (textureView != null) {
            textureView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, then the location client, in that order: the listener is removed
        // before stopping so no late fix arrives.
        super.onDestroy();
        if (textureView != null) {
            textureView.onDestroy();
        }
        if (null != mlocationClient) {
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(false);
        }
        // Cancelling the timer drops a map start still pending if the screen closes within 300 ms.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Releases the helpers started in initRemind.
        RemindUser.getInstance(this).onDestroy();
        UpgradeInfo.getInstance(this).onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state next to the activity's.
        textureView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            setupLocationStyle();
            mlocationClient.setLocationOption(getDefaultOption());
            mlocationClient.setLocationListener(this);
            mlocationClient.startLocation();
        }
        // A fix stored by an earlier run is used to centre the map at once while the new one is
        // pending.
        if (NMApplicationContext.getInstance().getLocation() != null) {
            LatLng latLng = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(), NMApplicationContext.getInstance().getLocation().getLongitude());//获取坐标
            // Zoom 15, tilt 3 degrees, bearing 0.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 3f, 0));
            mAMap.animateCamera(update);
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive before the map or its callback exist, or after deactivation, are
        // dropped.
        if (aMapLocation == null || mAMap == null || mListener == null) {
            return;
        }
        aMapLocation.getErrorCode();
        // Error code 0 marks a good fix; it goes to the map dot and is stored app-wide for the
        // next activate.
        if (aMapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
            mListener.onLocationChanged(aMapLocation);//显示系统小蓝点
            NMApplicationContext.getInstance().setLocation(aMapLocation);
            String address = aMapLocation.getAddress();
            // Parks are asked for only when the fix has an address and a non-zero latitude; the
            // point and 2000 go to the presenter, and the client is stopped so no more fixes come.
            if (!StringUtil.isEmpty(address) && aMapLocation.getLatitude() != 0) {
                addressName.setText(address);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());//获取坐标
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 3f, 0));
                mAMap.animateCamera(update);
                mPresenter.start(latLng, 2000);
                mlocationClient.stopLocation();
            }
        } else {
            // On a failed fix, the dialog appears only if GPS is off; its second button opens the
            // system location settings. A failure with GPS on shows nothing.
            if (!GPS_Presenter.gpsIsOpen(getApplicationContext())) {
                showOpenGPSDialog(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        HomeActivity.this.startActivity(intent);
                    }
                });
            }
        }
    }

    private void setupLocationStyle() {
        // Sets the position dot's ring and fill colours, a 1 px stroke, and a mode that shows the
        // position without moving the camera to it.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(1);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mlocationOption = new AMapLocationClientOption();
        mlocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Network-first high accuracy, 30 s HTTP timeout, address lookup on, and a single fix per
        // start.
        mlocationOption.setGpsFirst(false);
        mlocationOption.setHttpTimeOut(30000);
        mlocationOption.setInterval(2000);
        mlocationOption.setNeedAddress(true);
        mlocationOption.setOnceLocation(true);
        mlocationOption.setOnceLocationLatest(false);
        return mlocationOption;
    }

    /**
     * Colours the count in the theme colour and the text around it black; the text must begin with
     * a 3-character prefix and end with a 4-character suffix, for example the 8-character zero
     * text colours only index 3, and a count of 12 colours indexes 3 to 4.
     */
    private void changeTextColor(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan greySpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        ForegroundColorSpan themeSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_textColor));
        ForegroundColorSpan greySpan01 = new ForegroundColorSpan(getResources().getColor(R.color.black));
        builder.setSpan(greySpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(themeSpan, 3, text.length() - 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(greySpan01, text.length() - 4, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        nearbyPark.setText(builder);
    }

    @Override
    public void onCloudSearched(CloudResult cloudResult, int resultCode) {
        // Only resultCode 1000 and a reply to the current query are handled; anything else is
        // ignored.
        if (resultCode == 1000) {
            if (cloudResult != null && cloudResult.getQuery() != null
                    && cloudResult.getQuery().equals(mQuery)) {
                List<CloudItem> mCloudItems = cloudResult.getClouds();
                if (mCloudItems != null && mCloudItems.size() > 0) {
                    // Each cloud item becomes a MapPark: its custom fields go to JSON and are
                    // parsed, then id, coordinates, snippet as address, distance and title are set
                    // on top.
                    for (CloudItem item : mCloudItems) {
                        String parkId = item.getID();
                        double lat = item.getLatLonPoint().getLatitude();//纬度
                        double lng = item.getLatLonPoint().getLongitude();//经度
                        HashMap<String, String> filed = item.getCustomfield();
                        String title = item.getTitle();
                        String snippet = item.getSnippet();
                        String json = GsonUtils.getInstance().getMapToJson(filed);
                        MapPark park = GsonUtils.getInstance().parseGetObjResult(json, MapPark.class);
                        int distance = item.getDistance();
                        park.setXxdz(snippet);
                        park.setParkId(parkId);
                        park.setLat(lat + "");//纬度
                        park.setLng(lng + "");//经度
                        park.setFist_price("3.0");
                        park.setJuli(distance + "");
                        park.setCname(title);
                        Random random = new Random();
                        park.setDc(random.nextInt(1) + "");
                        Random random1 = new Random();
                        park.setCdz(random1.nextInt(1) + "");
                        Random random2 = new Random();
                        park.setGx(random2.nextInt(1) + "");
                        Random random3 = new Random();
                        park.setSycw(random3.nextInt(Integer.parseInt(park.getTotalNumber())));
                        Random random4 = new Random();
                        int price =random4.nextInt(10) +1;
                        park.setFist_price(price+"");//起步价格
                        mapParks.add(park);
                    }
                    // Parks are appended to mapParks, not replacing it, before the markers are
                    // redrawn.
                    addMarkers();
                }
            }
        }
    }


    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int resultCode) {

    }

    private void addMarkers() {
        // clear(true) removes all markers but keeps the my-location overlay.
        mAMap.clear(true);
        if (mClusterOverlay == null) {
            // The overlay is built once, with 40 dp in pixels, and is then fed new data on each
            // redraw.
            mClusterOverlay = new ClusterOverlay(mAMap, AndroidUtil.dip2px(getApplicationContext(), 40), getApplicationContext());
        }
        mClusterOverlay.setMapParkData(mAMap, mapParks, null);
        // This activity draws each cluster through getBitmapDes and getView.
        mClusterOverlay.setClusterRenderer(this);
    }

    @Override
    public BitmapDescriptor getBitmapDes(Cluster cluster) {
        // Turns the view built by getView into a marker icon.
        return BitmapDescriptorFactory.fromView(getView(cluster));
    }

    /**
     * Plain holder for the views of one marker; a new one is made for each call.
     */
    private static class ViewHolder {
        public TextView priceText;
        public ImageView geomagnetic;
        public ImageView share;
        public TextView total;
        public ImageView pile;
        public TextView rmb;
    }

    @Override
    public View getView(Cluster cluster) {
        // Each cluster gets a newly inflated marker; only the first item in the cluster sets its
        // look.
        View view = View.inflate(context, R.layout.share_item_park, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.priceText = (TextView) view.findViewById(R.id.priceText);
        viewHolder.total = (TextView) view.findViewById(R.id.total);
        // cwzt -1, 0 and 1 pick gray, red and blue backgrounds and price colours; any other value
        // keeps the layout's default background.
        if ("-1".equals(cluster.getClusterItems().get(0).getCwzt())) {
            view.setBackgroundResource(R.drawable.icon_map_marker_gray);
            viewHolder.priceText.setTextColor(Color.parseColor("#A7A7A7"));
        } else if ("0".equals(cluster.getClusterItems().get(0).getCwzt())) {
            view.setBackgroundResource(R.drawable.icon_map_marker_red);
            viewHolder.priceText.setTextColor(Color.parseColor("#FF4646"));
        } else if ("1".equals(cluster.getClusterItems().get(0).getCwzt())) {
            view.setBackgroundResource(R.drawable.icon_map_marker_blue);
            viewHolder.priceText.setTextColor(Color.parseColor("#547CFE"));
        }
        // The text is the first item's free-space count.
        viewHolder.total.setText("剩余" + cluster.getClusterItems().get(0).getUsable() + "个车位");
        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Requires a non-empty list, since the modulo runs before the size check; with a single
        // carousel no dot changes.
        int index = position % carousels.size();
        if (carousels.size() > 1) {
            for (int i = 0; i < carousels.size(); i++) {
                // Only the selected dot is widened; every other dot is shrunk back to dotSize.
                if (i == index) {
                    indicaLin.getChildAt(i).setBackgroundResource(R.drawable.point_choise);
                    expandDot(indicaLin.getChildAt(i));
                } else {
                    indicaLin.getChildAt(i).setBackgroundResource(R.drawable.point_normal);
                    shrinkDot(indicaLin.getChildAt(i));
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Animates the newly selected dot from its current width to double that width over 300 ms.
     * This should start from the normal width, otherwise the dot grows past dotSize * 2.
     */
    public synchronized void expandDot(final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), view.getWidth() * 2);
        animator.setDuration(300);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Sets the left gap to half a dot before the first frame so spacing stays even while the
        // width changes.
        layoutParams.leftMargin = dotSize / 2;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                // The same params object is changed and set again on each frame so the layout
                // picks up the new width.
                layoutParams.width = currentValue;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    /**
     * Shrinks a dot back to dotSize over 300 ms. Both animators reset leftMargin to dotSize / 2,
     * which also gives dot 0 a margin it did not have at build time.
     */
    public synchronized void shrinkDot(final View view) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), dotSize);
        animator.setDuration(300);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Same gap as in expandDot, so a dot keeps its spacing while it shrinks.
        layoutParams.leftMargin = dotSize / 2;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                layoutParams.width = currentValue;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dealled = false;
        // Only the first key-down of Back is handled here; repeats, key-ups and other keys go to
        // the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // The first press shows a toast and returns false without calling super, so the
            // activity stays; a second press within 2000 ms, for example at 1500 ms, exits the
            // whole app.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                SampleApplicationLike.getInstance().exit();
                dealled = true;
            }
        } else {
            dealled = super.dispatchKeyEvent(event);
        }

        return dealled;

    }

}
