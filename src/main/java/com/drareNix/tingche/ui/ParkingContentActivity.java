/*
 * Shows one parking lot passed in through the intent: its text details, a map with a marker, and a
 * grid of its spaces. onCreateMainView attaches the presenter and reads the MapPark. It then
 * schedules a 300 ms timer task whose handler message builds the map on the main thread, and asks
 * the presenter for request kind 1. When a MapPark reaches show, the texts are filled and kind 2
 * is requested; a space list reaching the other show feeds a fresh grid adapter. Buttons close the
 * screen, open a menu, open routing or start navigation, and a reservable space opens a
 * reservation after the login check.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.assistant.OnLoginGoListener;
import com.drareNix.tingche.contract.ParkingContentContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.presenter.ParkingContentPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.LoginUtils;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.TextViewUtils;
import com.drareNix.tingche.utils.VehicleUtils;
import com.drareNix.tingche.utils.maputils.AMapUtil;
import com.drareNix.tingche.utils.maputils.RoutePlanNaviUtils;
import com.drareNix.tingche.view.MapContainer;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.popupwindow.PopWdModifySex;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ParkingContentActivity extends BaseMvpActivity<ParkingContentPresenter> implements ParkingContentContract.View {

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.infoLayout)
    LinearLayout infoLayout;
    @BindView(R.id.detailsLayout)
    LinearLayout detailsLayout;
    @BindView(R.id.butLayout)
    LinearLayout butLayout;

    @BindView(R.id.mapview)
    TextureMapView mapview;
    @BindView(R.id.mapContainer)
    MapContainer mapContainer;

    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.cname)
    TextView cname;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.surplus)
    TextView surplus;
    @BindView(R.id.parkAddress)
    TextView parkAddress;
    @BindView(R.id.parkTotal)
    TextView parkTotal;
    @BindView(R.id.hightPrice)
    TextView hightPrice;
    @BindView(R.id.startprice)
    TextView startprice;
    @BindView(R.id.freetime)
    TextView freetime;
    @BindView(R.id.parkType)
    TextView parkType;

    @BindView(R.id.navlayout)
    LinearLayout navlayout;
    @BindView(R.id.routeLayout)
    LinearLayout routeLayout;

    @BindView(R.id.defaultText)
    TextView defaultText;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    private PopWdModifySex morePopup;

    /**
     * The lot read from the intent in initView. It is used by the marker, the menu actions,
     * routing, navigation and the grid's reservation intent. The MapPark delivered to show does
     * not replace it.
     */
    private MapPark mapPark;
    private AMap aMap;
    /**
     * Last navigation destination, kept so the permission callback can plan the route to it again.
     */
    private NaviLatLng eNode;

    /**
     * Created on the first navigation request or notification, then reused.
     */
    private RoutePlanNaviUtils utils;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parking_details);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        mPresenter = new ParkingContentPresenter();
        // The presenter is attached to this view before start asks it for data.
        mPresenter.attachView(this);
        // initView must run first because it sets mapPark, which start and the delayed map setup
        // both dereference; a null mapPark makes getCkid throw.
        initView();
        // MyTimerTask runs on the Timer's thread and only posts message 1, so initMapView runs on
        // the main thread through myHandler.
        timer.schedule(new MyTimerTask(), 300);
        // Request kind 1; show(MapPark) later issues kind 2 for the delivered park's ckid.
        mPresenter.start(mapPark.getCkid(), 1);
    }

    public void initView() {
        mapPark = (MapPark) IntentObjectPool.getObjectExtra(getIntent(), "mapPark", null);
        mapContainer.setScrollView(scroll_view);
    }

    /**
     * Runs from myHandler after the delay. It passes the saved state to the map view, hides the
     * zoom buttons, turns on the user-location layer and limits zoom to levels 3 to 20. It then
     * centers on and marks the lot.
     */
    private void initMapView() {
        mapview.onCreate(savedInstanceState);
        aMap = mapview.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMaxZoomLevel(20);
        aMap.setMinZoomLevel(3);
        setupLocationStyle();
        initSlidingUpMarker(mapPark);
    }

    /**
     * Fills the detail texts from the delivered park, not from the mapPark field.
     */
    public void initData(MapPark park) {
        MapPark mapPark = park;
        cname.setText(mapPark.getCname());
        // Straight-line distance in meters from the app's current position to the lot, truncated
        // to int. A null coordinate throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        int distance = (int) AMapUtils.calculateLineDistance(NMApplicationContext.getInstance().getCurrentLat(),
                new LatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng())));
        juli.setText(AMapUtil.getFriendlyLength(distance));
        surplus.setText(mapPark.getUsable() + "");
        //地址
        if (mapPark.getXxdz() != null && !mapPark.getXxdz().equals("null") && !mapPark.getXxdz().equals("")) {
            parkAddress.setText(mapPark.getXxdz() + "");
        } else {
            // Reached when the address is null, empty or the literal text "null".
            parkAddress.setText(getResources().getString(R.string.no_address_text));
        }
        //车位数
        parkTotal.setText(mapPark.getTotalNumber());
        //最高收费金额
        if (!StringUtil.isNullOrEmpty(mapPark.getMax_price())) {
            // A missing price, start price or free time leaves that view's existing text in place.
            hightPrice.setText(mapPark.getMax_price() + getResources().getString(R.string.yuan));
        }
        //起步金额
        if (!StringUtil.isNullOrEmpty(mapPark.getFist_price())) {
            startprice.setText(mapPark.getFist_price() + getResources().getString(R.string.yuan));
        }
        //免费时间
        if (!StringUtil.isNullOrEmpty(mapPark.getFree_time())) {
            freetime.setText(mapPark.getFree_time() + getResources().getString(R.string.minute));
        }

        // Per the branches below, 0 leaves the label unchanged, 1 shows the raw ctype text, and
        // any other value is used as a string resource id.
        int type = VehicleUtils.getInstance().getParkingType(mapPark.getCtype());
        if (type != 0) {
            if (type == 1) {
                parkType.setText(mapPark.getCtype());
            } else {
                parkType.setText(getResources().getString(type));
            }
        }

        // Runs after the texts above are set; the two prices share mode 1.
        TextViewUtils.spannableTextUtils(this, parkTotal, 0);
        TextViewUtils.spannableTextUtils(this, hightPrice, 1);
        TextViewUtils.spannableTextUtils(this, startprice, 1);
        TextViewUtils.spannableTextUtils(this, freetime, 2);
    }

    @Override
    public void show(MapPark park) {
        // Closes the loading dialog, fills the texts, then requests kind 2 with this park's ckid.
        closeSubmitDialog();
        initData(park);
        mPresenter.start(park.getCkid(), 2);
    }

    @Override
    public void show(MainParkLogEntity entity) {
        closeSubmitDialog();
        List<ParkLogBean> parkLogBeans = entity.getLogBeans();
        // A null or empty list hides the grid and shows the default text; the adapter is still
        // installed and reports 0 items.
        if (parkLogBeans != null && parkLogBeans.size() > 0) {
            defaultText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            defaultText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // Each delivery installs a new adapter. The list is set after setAdapter, so
        // notifyDataSetChanged makes the grid read it.
        MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(this);
        gridView.setAdapter(gridViewAdapter);
        gridViewAdapter.setParkLogBeens(parkLogBeans);
        gridViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void loading() {
        // Shows the progress dialog that each show method closes.
        showSubmitDialog("加载中...");
    }

    public void showFailed(String msg) {
        showToastMessage(msg);
    }

    private void initSlidingUpMarker(MapPark mapPark) {
        // Without both coordinates, neither the camera move nor the marker happens.
        if (StringUtil.isNullOrEmpty(mapPark.getLat()) || StringUtil.isNullOrEmpty(mapPark.getLng())) {
            return;
        }
        LatLng latLng = new LatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
        // Camera over the lot at zoom 17, tilt 3 and bearing 0; animateCamera moves there
        // gradually.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 3, 0));
        aMap.animateCamera(update);
        GsonUtils.getInstance().getBeantoJson(mapPark);
        if (!StringUtil.isNullOrEmpty(mapPark.getLat()) && !StringUtil.isNullOrEmpty(mapPark.getLng())) {
            latLng = new LatLng(Double.valueOf(mapPark.getLat()), Double.valueOf(mapPark.getLng()));
            // The marker icon is rendered from the view built by getView, so its color reflects
            // the free-space count.
            MarkerOptions option = new MarkerOptions()
                    .position(latLng).icon(BitmapDescriptorFactory.fromView(getView(mapPark)));
            aMap.addMarker(option);
        }
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(2);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // This type shows and rotates the user's location dot without moving the camera to it, so
        // the lot stays centered.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * Builds the marker view: the background and price color depend on free spaces, and the text
     * gives the free count.
     */
    private View getView(MapPark mapPark) {
        View view = View.inflate(context, R.layout.share_item_park, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.priceText = (TextView) view.findViewById(R.id.priceText);
        viewHolder.total = (TextView) view.findViewById(R.id.total);
        int residuePlate = mapPark.getUsable();
        String total = mapPark.getTotalNumber();
        // A null or empty total counts as 0; a non-numeric total makes parseInt throw.
        int totalNumber = 0;
        if (total != null && !total.equals("")) {
            totalNumber = Integer.parseInt(total);
        }
        // Free spaces are compared with half the total using integer division. With total "40", 25
        // free gives blue, 10 free gives red and 0 free gives gray. Exactly 20 matches neither
        // branch, so the layout's own background and text color stay.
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
        // The text reads as the remaining-space count, e.g. 12 free gives "剩余12个车位".
        viewHolder.total.setText("剩余" + mapPark.getUsable() + "个车位");
        return view;
    }

    /**
     * Request code matched in onRequestPermissionsResult to run route planning again.
     */
    private final static int authComRequestCode = 2;

    @OnClick({R.id.backImage, R.id.moreImage, R.id.routeLayout, R.id.navlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.moreImage:
                // The popup is built once and reused; the item callback is set again on every
                // open, replacing the previous one.
                if (morePopup == null) {
                    morePopup = new PopWdModifySex(this);
                }
                morePopup.showPopWdByLocation();
                morePopup.setOnItemClickCallBack(new PopWdModifySex.OnItemClickCallBack() {
                    @Override
                    public void setOnItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.photograph:
                                // Opens the evaluation page by router path and passes the lot's
                                // ckid.
                                ArouterUtils.getInstance().startNavigation("/app/ParkingEvaluateActivity", ParkingContentActivity.this, "ckid", mapPark.getCkid());
                                break;
                            case R.id.album:                //报差
                                // The report page gets model "2", the lot itself and the current
                                // user id.
                                Bundle bundle = new Bundle();
                                bundle.putString("model", "2");
                                bundle.putParcelable("mapPark", mapPark);
                                bundle.putString("hyid", NMApplicationContext.getInstance().getCurrentUserId());
                                ArouterUtils.getInstance().startParamsNavigation(ParkingContentActivity.this, "/app/ParkingReportDetainActivity", bundle);
                                break;
                        }

                    }
                });
                break;
            case R.id.routeLayout:
                Intent intents = new Intent(this, RouteActivity.class);
                // The lot goes to RouteActivity through IntentObjectPool, not a Parcelable extra.
                IntentObjectPool.putObjectExtra(intents, "mapPark", mapPark);
                startActivity(intents);
                break;
            case R.id.navlayout:

                // Nothing happens with no lot loaded. Otherwise the destination is stored in eNode
                // before planning, so the permission callback can reuse it.
                if (mapPark != null) {
                    //进行高德导航
                    if (utils == null) {
                        utils = new RoutePlanNaviUtils(this);
                    }
                    eNode = new NaviLatLng(Double.parseDouble(mapPark.getLat()), Double.parseDouble(mapPark.getLng()));
                    utils.routeplanToNavi(eNode);
                }

                break;
        }
    }

    /**
     * Holder for the marker view in getView; only priceText and total are filled there.
     */
    private static class ViewHolder {
        public TextView priceText;
        public TextView total;
        public ImageView pile;
        public TextView rmb;
        public ImageView geomagnetic;
        public ImageView share;
    }

    @Override
    protected void onPause() {
        // mapview is set to null in onDestroy, hence the null checks in the lifecycle methods.
        if (mapview != null) {
            mapview.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapview != null) {
            mapview.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the map first, then stops the delayed setup. cancel drops a task that has not
        // run yet, and removeMessages(1) drops a message already posted, so initMapView does not
        // run on a destroyed screen. Last, the presenter is detached.
        if (mapview != null) {
            mapview.onDestroy();
            mapview = null;
        }

        if (timer != null) {
            timer.cancel();
        }
        if (myHandler != null) {
            myHandler.removeMessages(1);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle, after the base class has
        // written its part.
        mapview.onSaveInstanceState(outState);
    }

    boolean useDefaultIcon = false;
    private boolean isFirstLoc = true;

    /**
     * Used only for the delayed map setup and cancelled in onDestroy.
     */
    private final Timer timer = new Timer();
    /**
     * Built while the activity is constructed on the main thread, so its messages are handled
     * there.
     */
    private final MyHandler myHandler = new MyHandler(this);

    // 定义Handler对象
    private final static class MyHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding a finished activity in memory.
         */
        private WeakReference<ParkingContentActivity> activity;

        private MyHandler(ParkingContentActivity activity) {
            this.activity = new WeakReference<ParkingContentActivity>(activity);
        }

        // 在主线程中执行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1, sent by MyTimerTask, triggers the map setup.
            if (msg.what == 1) {
                activity.get().initMapView();
            }

        }
    }

    // 延时后通知主线程加载地图
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the timer thread, where views must not be touched, so it only posts to the
            // handler.
            myHandler.sendEmptyMessage(1);
        }
    }

    // 启动其他activity时，需先登录
    private void onUserOperation(Intent intent) {
        // The intent is started only when goLoginAction's listener reports true.
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {
            @Override
            public void loginSuccess(boolean state) {
                if (state) {
                    startActivity(intent);
                }
            }
        });
    }

    // 启动其他activity时，需先登录
    private void onUserOperation(final Class<?> activity) {
        // Same login check, but it starts the activity through the startActivity overload that
        // takes a class.
        LoginUtils.goLoginAction(context, new OnLoginGoListener() {

            @Override
            public void loginSuccess(boolean state) {
                if (state) {
                    startActivity(activity);
                }
            }
        });
    }

    /**
     * 动态权限获取回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the navigation request code, route planning runs again to the destination stored in
        // eNode.
        switch (requestCode) {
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
    protected String[] observeNotifications() {
        // The single notification this screen subscribes to; processNotifications handles it.
        return new String[]{"com.cb.notification.NAV_BNDEMOGUIDE"};
    }

    @Override
    protected void processNotifications(final String notification, Object obj) {
        super.processNotifications(notification, obj);
        if (notification.equals("com.cb.notification.NAV_BNDEMOGUIDE")) {
            // The payload is cast to MapPark and becomes the navigation destination. It is planned
            // the same way as the navigation button, creating utils on first use.
            MapPark park = (MapPark) obj;
            eNode = new NaviLatLng(Double.valueOf(park.getLat()), Double.valueOf(park.getLng()));
            if (utils == null) {
                utils = new RoutePlanNaviUtils(this);
            }
            eNode = new NaviLatLng(Double.parseDouble(park.getLat()), Double.parseDouble(park.getLng()));
            utils.routeplanToNavi(eNode);
        }

    }

    /**
     * Backs the grid of spaces. It holds the activity weakly and uses its inflater, mapPark, toast
     * and login check.
     */
    public static class MyGridViewAdapter extends BaseAdapter {
        private List<ParkLogBean> parkLogBeens;
        private WeakReference<ParkingContentActivity> mContext;

        public void setParkLogBeens(List<ParkLogBean> parkLogBeens) {
            this.parkLogBeens = parkLogBeens;
        }

        public MyGridViewAdapter(ParkingContentActivity mContext) {
            this.mContext = new WeakReference<ParkingContentActivity>(mContext);
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the grid shows nothing before data is set.
            return parkLogBeens != null && parkLogBeens.size() > 0 ? parkLogBeens.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return parkLogBeens.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position also serves as the id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycles cells: a new cell is inflated and bound once, and its holder is stored as
            // the tag for reuse.
            if (convertView == null) {
                convertView = mContext.get().layoutInflater.inflate(R.layout.park_details_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ParkLogBean feeBean = parkLogBeens.get(position);
            // Each cell is one sixth of the screen width, e.g. 180 px on a 1080 px wide display.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AndroidUtil.getDisplayW(mContext.get()) / 6, FrameLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.parentLayout.setLayoutParams(params);
            viewHolder.carNo.setText(feeBean.getCode());
            // Flag "1" gets a gray number and a green car. Any other flag, null included, gets a
            // red number and a red car.
            if ("1".equals(feeBean.getFlag())) {
                viewHolder.carNo.setTextColor(Color.parseColor("#979AAB"));
                viewHolder.carImage.setImageResource(R.drawable.car_green);
            } else {
                viewHolder.carNo.setTextColor(Color.parseColor("#EC4949"));
                viewHolder.carImage.setImageResource(R.drawable.car_red);
            }
            // A new listener is set on every bind, so a recycled cell acts on the item it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reservable only with flag "1" and a code type that is null, empty or without
                    // "2". For example, flag "1" with code type "1,2" shows the occupied toast.
                    if ("1".equals(feeBean.getFlag()) && (StringUtil.isNullOrEmpty(feeBean.getCodeType()) || !feeBean.getCodeType().contains("2"))) {
                        Intent intent = new Intent(mContext.get(), ReserveParkActivity.class);
                        IntentObjectPool.putObjectExtra(intent, "parkLogBean", feeBean);
                        IntentObjectPool.putObjectExtra(intent, "mapPark", mContext.get().mapPark);
                        // Passes through the login check before ReserveParkActivity starts.
                        mContext.get().onUserOperation(intent);
                    } else {
                        mContext.get().showToastMessage("该车位已被占用");
                    }
                }
            });
            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class for this holder.
         */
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


}
