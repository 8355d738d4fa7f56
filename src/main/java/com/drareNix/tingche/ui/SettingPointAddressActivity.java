/*
 * Lets the user pick an address by moving the map under a fixed marker at the screen centre. Each
 * time the camera stops, the centre is reverse-geocoded into a place name and an optional "near"
 * line. A one-shot high-accuracy location fix, started when the map activates its location source,
 * moves the camera to the device and so triggers the first lookup. searchLatLonPoint, firstItem
 * and isItemClickAction are shared by the camera, geocoding and list callbacks. A chosen point is
 * returned as a PoiItem extra on a RESULT_OK intent, either from the confirm button or from the
 * adapter's choice callback.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.SearchResultAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.assistant.PoiResultListener;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingPointAddressActivity extends BaseActivity implements AMap.OnCameraChangeListener, LocationSource, AMapLocationListener,GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, PoiResultListener{


    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.pointImage)
    ImageView pointImage;
    @BindView(R.id.comeCenter)
    ImageView comeCenter;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.addressName)
    TextView adName;
    @BindView(R.id.address)
    TextView adLocal;
    @BindView(R.id.text_there)
    TextView textThere;
    @BindView(R.id.loading_text)
    TextView loadingText;

    /**
     * Taken once from mapView in init; setUpMap runs only on that first acquisition.
     */
    private AMap aMap;
    //选中状态标识

    private boolean isItemClickAction;
    //点的动画效果
    private AnimationDrawable animationDrawable;

    /**
     * Built with this activity as its PoiResultListener, so a choice made inside the list comes
     * back through OnChoiceItemSuccess.
     */
    private SearchResultAdapter searchResultAdapter;

    //定位需要的类
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and stopped and released in onDestroy; it stays null until the
     * map asks for location.
     */
    private AMapLocationClient mlocationClient;
    //搜索需要的类
    private LatLonPoint searchLatLonPoint = null;
    private GeocodeSearch geocoderSearch;
    /**
     * Rebuilt by updateListView as firstItem followed by the POI results of one page.
     */
    private List<PoiItem> resultData;
    /**
     * Synthetic item with id "regeo" made from the last successful reverse geocode; it is null
     * until one succeeds, and it is what the confirm button returns.
     */
    private PoiItem firstItem;
    private List<Tip> autoTips;
    /**
     * Kept so onPoiSearched can compare the returned query with the latest one sent.
     */
    private PoiSearch.Query query;// Poi查询条件类

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_setting_address);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
        // Binding has to come first because mapView is filled in by it; mapView.onCreate must then
        // run before init calls getMap.
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        init();
        initView();
        // Only read in updateListView, which runs later from an asynchronous POI callback, so
        // creating it after initView is enough.
        resultData = new ArrayList<>();
    }

    private void initView(){
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.choise_map_point));
        searchResultAdapter = new SearchResultAdapter(getApplicationContext(), this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // On a fresh start searchLatLonPoint is still null, so this does nothing; the first lookup
        // comes from the camera move after the location fix.
        geoAddress();
    }

    private void geoAddress(){
        if(searchLatLonPoint != null ){
            // Hides the result panel until onRegeocodeSearched calls onProgress(false).
            onProgress(true);
            // Looks up the address within 200 metres of the point, using AMAP coordinates; the
            // answer arrives asynchronously in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(searchLatLonPoint, 200,
                    GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already selected does nothing; any other row centres the map
            // on that POI at zoom 16 and marks it selected.
            if (position != searchResultAdapter.getSelectedPoisiton()) {
                PoiItem poiItem = (PoiItem) searchResultAdapter.getItem(position);
                LatLng curlatlng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                        poiItem.getLatLonPoint().getLongitude());
                // Set before moveCamera so the camera-finish callback skips the reverse geocode
                // and leaves the list and address as they are; onCameraChangeFinish clears it
                // again.
                isItemClickAction = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curlatlng, 16));
                searchResultAdapter.setSelectedPoisiton(position);
                searchResultAdapter.notifyDataSetChanged();
            }


        }
    };

    /**
     * 初始化AMap对象
     */
    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Waits for map load because the marker's pixel position comes from the camera
                // target and projection.
                addMarkerInScreenCenter(null);

            }
        });
    }



    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        // The camera target projects to the screen centre, so the marker is pinned there and the
        // address always describes the point under it.
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
      Marker locationMarker = aMap
                .addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                       .fromResource(R.drawable.dingwei_map)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x,screenPosition.y);
        // Draws this marker above any marker with a lower z-index.
        locationMarker.setZIndex(1.0f);
    }



    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // With this activity as the location source, enabling the location layer on the next line
        // makes the map call activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }



    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only if activate ran; it is stopped before being released.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //地图移动结束后，非列表点击引起的移动时重新反查地址

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The target is stored even after a list tap, so later lookups and the confirm result use
        // the current centre.
        searchLatLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        if(!isItemClickAction){
            onProgress(true);
            geoAddress();
        }
        // Cleared on every finish, so only the one camera move that followed a list tap is
        // skipped.
        isItemClickAction = false;
    }

    /**
     * 激活定位
     *
     * */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only once; later activate calls just replace the listener.
        if (null == mlocationClient) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            setupLocationStyle();
            // A single fix is requested; the comeCenter button restarts the client when it has
            // stopped.
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {



    }



    /**
     * 定位结果回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    &&amapLocation.getErrorCode() == 0) {
                // On success, the fix feeds the map's location dot and is stored in the
                // application context for the comeCenter button. The camera then moves to it at
                // zoom 16, which fires onCameraChangeFinish and a reverse geocode.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                NMApplicationContext.getInstance().setLocation(amapLocation);
                LatLng curLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchLatLonPoint = new LatLonPoint(curLatLng.latitude,curLatLng.longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 16));
            } else {
                String errText = "定位失败" + amapLocation.getErrorCode()+ ":" + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Called before the code check so the panel comes back even when the lookup fails or
        // returns nothing.
        onProgress(false);
        // Only rCode 1000 is handled; any other code leaves the previous address on screen.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                StringBuilder addressName = new StringBuilder();
                // Parts are joined with no separator, for example province "A", city "B", district
                // "C" and first road "D" give "ABCD".
                addressName.append(result.getRegeocodeAddress().getProvince()).append(result.getRegeocodeAddress().getCity()).append(result.getRegeocodeAddress().getDistrict());
                if (result.getRegeocodeAddress().getRoads() != null && result.getRegeocodeAddress().getRoads().size()>0){
                    addressName.append((result.getRegeocodeAddress().getRoads()).get(0).getName());
                }
                StringBuilder address = new StringBuilder();
                if (result.getRegeocodeAddress().getAois() != null && result.getRegeocodeAddress().getAois().size()>0){
                    // Builds "在<area name>附近", that is "near <area name>", from the first area of
                    // interest only.
                    address.append("在")
                            .append((result.getRegeocodeAddress().getAois()).get(0).getAoiName()).append("附近");
                }
                adName.setText(addressName.toString());
                // The builder is never null, so the length decides whether the "near" line is
                // shown or removed from the layout.
                if(address != null && address.length() > 0){
                    adLocal.setVisibility(View.VISIBLE);
                    adLocal.setText(address.toString());
                }else{
                    adLocal.setVisibility(View.GONE);
                }
                onProgress(false);
                // The only place firstItem is replaced, so it always reflects the latest
                // successful lookup.
                firstItem = new PoiItem("regeo",searchLatLonPoint,addressName.toString(),address.toString());
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Asks for page 0, with at most 10 POIs, of any keyword inside a 200 metre circle around
     * searchLatLonPoint. The query field is replaced even when the point is null and no search is
     * sent.
     */
    private void doSearchQuery() {
        String key = "";
        int currentPage = 0;
        query = new PoiSearch.Query(key, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setCityLimit(true);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        if (searchLatLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以searchLatLonPoint为圆心、200米为半径的范围
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatLonPoint, 200, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        onProgress(false);
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A reply for an older query counts as no result, so only the newest search fills
                // the list.
                if (result.getQuery().equals(query)) { // 是否是同一条
                   List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    updateListView(poiItems);
                } else {
                    Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateListView(List<PoiItem> poiItems) {
        resultData.clear();
        // Resets the selection to row 0, which is always firstItem, so the reverse-geocoded point
        // shows as selected ahead of the POIs.
        searchResultAdapter.setSelectedPoisiton(0);
        resultData.add(firstItem);
        resultData.addAll(poiItems);
        searchResultAdapter.setData(resultData);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @OnClick({R.id.text_there, R.id.comeCenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_there:
                Intent intent = new Intent();
                // Returns the centre address from the last reverse geocode, not the row selected
                // in the list.
                IntentObjectPool.putObjectExtra(intent,"poiItem",firstItem);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.comeCenter:
                // Uses the last fix stored in the application context; nothing happens if no fix
                // has been stored yet.
                if(NMApplicationContext.getInstance().getLocation() != null){
                    LatLng latlag = new LatLng(NMApplicationContext.getInstance().getLocation().getLatitude(),NMApplicationContext.getInstance().getLocation().getLongitude());
                    // Animates to the stored fix at zoom 17, tilt 3 and bearing 0.
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlag, 17, 3, 0));
                    aMap.animateCamera(cu);
                    // The client stops after its single fix, so starting it again fetches a fresh
                    // location for the stored one.
                    if (!mlocationClient.isStarted()) {
                        mlocationClient.startLocation();
                    }
                }
                break;
        }
    }


    @Override
    public void OnChoiceItemSuccess(PoiItem poiItem) {
        Intent intent = new Intent();
        IntentObjectPool.putObjectExtra(intent,"poiItem",poiItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onProgress(boolean flag) {
        // Passing true swaps the result panel for the loading text; passing false restores the
        // panel.
        if(flag){  //显示加载文字,隐藏周边查询布局
            relative.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
        }else{  //隐藏加载文字
            loadingText.setVisibility(View.GONE);
            relative.setVisibility(View.VISIBLE);
        }
    }

    //自定义定位蓝点样式
    private void setupLocationStyle(){
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(2);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // Shows the location dot and rotates it with the device without recentring the camera, so
        // the user's panning is kept.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);

    }
}
