/*
 * Screen for binding a plate number to a parking space: the user picks a nearby parking lot, then
 * a space in that lot, then submits with the plate number. Once location permission is granted, an
 * AMap location client starts and each good fix is stored in the application context. Tapping the
 * lot field reads that stored fix and asks the presenter for a lot list around it. Presenter
 * results come back through getParkingList, getPlateList and getBindParkingResult, which open
 * bottom pop-ups or close the screen. The chosen lot (mapPark), the space code (plateCode) and the
 * id of the lot whose spaces were last loaded (ckid) are shared between the click handler and the
 * pop-up callbacks.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.common.DefaultPermissionListener;
import com.drareNix.tingche.contract.BindPlateConstract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.presenter.BindPlatePresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.GPS_Presenter;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.maputils.AMapConfigUtils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.pop.PopWdButtom;
import com.drareNix.tingche.view.popupwindow.ParkingSpaceFigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under an ARouter path so other screens can open it by route string.
 */
@Route(path = "/app/BindPlateActivity", extras = 32)
public class BindPlateActivity extends BaseMvpActivity<BindPlatePresenter> implements AMapLocationListener, BindPlateConstract.View, PopWdButtom.OnCallBackPopButton {
    @BindView(R.id.parking_lot)
    TextView parkingLot;
    @BindView(R.id.parking_lot_number)
    TextView parkingLotNumber;
    @BindView(R.id.plate_number)
    TextView plateNumber;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    /**
     * Lots from the latest non-empty search. setOnSelect indexes into this list with the wheel
     * position, so it must keep the same order as the names given to the pop-up.
     */
    private List<MapPark> parks = new ArrayList<>();
    /**
     * Lot currently chosen in the wheel. It is null until the first selection and is set together
     * with parkingName.
     */
    private MapPark mapPark;
    private PopWdButtom popParkingList;
    private ParkingSpaceFigure popPlateList;
    /**
     * Spaces loaded for the lot whose id is in ckid, kept so that reopening the space list for
     * that lot needs no new request.
     */
    private List<ParkLogBean> plateLogs = new ArrayList<>();
    /**
     * An empty string means nothing has been chosen yet. The bind button checks both values before
     * it submits.
     */
    private String parkingName = "", plateCode = "";
    /**
     * Id of the lot whose spaces are in plateLogs. It stays empty until the first space list
     * arrives, so the first tap on the space field always goes to the presenter.
     */
    private String ckid = "";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_bind_plate);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter is attached before initView and initManifest. The location client must
        // also be built in initView before initManifest, because the permission callback starts it
        // and skips it only when it is null.
        mPresenter = new BindPlatePresenter();
        mPresenter.attachView(this);
        initView();
        initData();
        initManifest();
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Pre-fills the plate from a parcelable CarBean passed under "carBean". Without that
        // extra, the plate field keeps its layout text.
        if (bundle != null && bundle.containsKey("carBean")) {
            CarBean bean = bundle.getParcelable("carBean");
            plateNumber.setText(StringUtil.getContent(bean.getPlate_number()));
        }
    }

    private void initView() {
        navigationBar.setTitle(getResources().getString(R.string.bind_title));
        showNavigationBar(false);
        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数和回调监听
        mlocationClient.setLocationOption(AMapConfigUtils.getDefaultOption());
        // Fixes from this client arrive in onLocationChanged.
        mlocationClient.setLocationListener(this);
    }

    @OnClick({R.id.parking_lot, R.id.parking_lot_number, R.id.bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_lot:
                // Uses the last fix stored in the application context rather than asking this
                // client directly, so a fix stored earlier also works. With no stored fix, the
                // user is asked to turn on location.
                if (NMApplicationContext.getInstance().getLocation() != null) {
                    AMapLocation location = NMApplicationContext.getInstance().getLocation();
                    mPresenter.startParkingList(new LatLng(location.getLatitude(), location.getLongitude()), "5000", "LC");
                } else {
                    showToast("请开启定位，以便获取您的当前位置");
                }
                break;
            case R.id.parking_lot_number:
                // Requires both a lot name and a lot object before opening the space picker.
                if (StringUtil.isEmpty(parkingName) || mapPark == null) {
                    showToast(getResources().getString(R.string.bind_input_choice_parking_lot));
                } else {
                    // Reuses the cached spaces when the chosen lot is the one last loaded. For
                    // example, choosing lot A and loading its spaces, then switching to B without
                    // opening the spaces and back to A, shows A's cached list.
                    if (ckid.equals(mapPark.getCkid())) {
                        popPlateLogList(plateLogs);
                    } else {
                        mPresenter.startPlateList(mapPark.getCkid());
                    }
                }
                break;
            case R.id.bind:
                // Checks run in the order lot, space, plate, so only the first missing item is
                // reported.
                if (StringUtil.isEmpty(parkingName)) {
                    showToast(getResources().getString(R.string.bind_input_choice_parking_lot));
                } else if (StringUtil.isEmpty(plateCode)) {
                    showToast(getResources().getString(R.string.bind_input_choice_parking_lot_number));
                } else if (StringUtil.isEmpty(plateNumber.getText().toString())) {
                    showToast(getResources().getString(R.string.bind_input_plate_number));
                } else {
                    // mapPark is set here because a non-empty parkingName is only ever assigned
                    // together with it in setOnSelect.
                    mPresenter.startBindParking(mapPark.getCkid(), plateCode, plateNumber.getText().toString());
                }
                break;
        }
    }

    private void initManifest() {
        // Asks for both coarse and fine location before the client is started.
        String[] permissionLists = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        handlePermission(permissionLists, new DefaultPermissionListener(this) {
            @Override
            public void onGranted() {
                super.onGranted();
                //判断GPS是否打开
                if (!GPS_Presenter.gpsIsOpen(getApplicationContext())) {
                    showOpenGPSDialog(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarting resets a client that is already running instead of
                            // starting a second request.
                            if (null != mlocationClient) {
                                if (mlocationClient.isStarted()) {
                                    //停止自己定义的定位服务
                                    mlocationClient.stopLocation();
                                }
                                //启动自己定义的定位服务
                                mlocationClient.startLocation();
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Opens the system location settings in a new task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
                // Starts or restarts location right after the grant; fixes are stored by
                // onLocationChanged.
                if (null != mlocationClient) {
                    if (mlocationClient.isStarted()) {
                        //停止自己定义的定位服务
                        mlocationClient.stopLocation();
                    }
                    //启动自己定义的定位服务
                    mlocationClient.startLocation();
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Every successful fix is stored globally; the parking-lot button and CarOwnerServiceActivity read it
        // from there.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            NMApplicationContext.getInstance().setLocation(aMapLocation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and released, and the reference is cleared so any later check sees
        // null; then the view is detached from the presenter.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void getParkingList(List<MapPark> parks) {
        // A null or empty result leaves the previous parks list untouched and only shows a toast.
        if (parks != null && parks.size() != 0) {
            this.parks = parks;
            if (popParkingList == null) {
                popParkingList = new PopWdButtom(this);
            }
            // Names are added in the same order as parks, so the wheel index maps straight back to
            // a MapPark.
            List<String> parkingList = new ArrayList<>();
            for (int i = 0; i < parks.size(); i++) {
                parkingList.add(parks.get(i).getCname());
            }
            popParkingList.setData(parkingList, 0);
            popParkingList.showPopWdByLocation();
            // Selection in this pop-up comes back through setOnSelect.
            popParkingList.setOnCallBackPopButton(this);
        } else {
            showToastMessage("附近暂无可用停车场");
        }
    }

    @Override
    public void getPlateList(List<ParkLogBean> entities) {
        // Tags the cache with the current lot's id, so a later tap on the same lot reopens it
        // without a request.
        ckid = mapPark.getCkid();
        this.plateLogs = entities;
        popPlateLogList(entities);
    }

    @Override
    public void getBindParkingResult(boolean result) {
        // Opens the order center by route and closes this screen; the boolean argument is not read
        // here.
        ArouterUtils.getInstance().startNavigation("/otherlibrary/OrderCenterActivity");
        finish();
    }

    @Override
    public void setOnSelect(WheelChoiceView view) {
        // The wheel index points into the names list built in getParkingList, which mirrors parks.
        int position = view.getSeletedIndex();
        parkingName = view.getSeletedItem();
        parkingLot.setText(parkingName);
        MapPark selected = parks.get(position);
        // Choosing a different lot clears the chosen space, since a space code belongs to one lot.
        // Re-selecting the same lot keeps the space, and the first selection leaves it empty as
        // before.
        if (mapPark != null && !TextUtils.equals(mapPark.getCkid(), selected.getCkid())) {
            plateCode = "";
            parkingLotNumber.setText("");
        }
        mapPark = selected;
    }

    /**
     * Shows the space picker for the given list. The picker is created once and reused, and its
     * listener is set again on each call; picking a space stores its code for the bind request.
     */
    public void popPlateLogList(List<ParkLogBean> logBeans) {
        if (popPlateList == null)
            popPlateList = new ParkingSpaceFigure(this);
        popPlateList.setScreenBeans(logBeans);
        popPlateList.showPopWdByLocation();
        popPlateList.setOnItemClickListener(new ParkingSpaceFigure.OnItemClickListener() {
            @Override
            public void onItemClick(ParkLogBean bean) {
                plateCode = bean.getCode();
                parkingLotNumber.setText(plateCode);
            }
        });
    }
}
