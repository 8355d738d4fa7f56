/*
 * Lets the user pick the exact start and destination places for a route. It searches AMap POIs in
 * the current city, using the title of a provisional start or end item as the keyword. Results
 * appear as map markers and as a list, and a tapped item is written into the MapBournBean received
 * under "bournBean". The field model records which end is being chosen. Each tap fills that end
 * and then starts a search for whichever id is still missing. Once both ids are set, the pair is
 * saved to the database and the bean is returned as the result under "mapbourn".
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.PoiResultAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.assistant.PoiResultListener;
import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.manager.BaseModelManager;
import com.drareNix.tingche.mode.bean.MapBournBean;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.maputils.PoiOverlay;
import com.drareNix.tingche.view.AutoHeightListView;
import com.drareNix.tingche.view.slidinguppanel.SlidingUpPanelLayout01;

import java.util.List;

/**
 * 选择起点终点位置
 */
public class DivideBournActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, PoiResultListener, AdapterView.OnItemClickListener {
    private PoiSearch poiSearch;
    /**
     * Latest non-empty search results; the adapter shows this same list, so a list position
     * indexes straight into it.
     */
    private List<PoiItem> poiItems;
    private PoiResultAdapter adapter;
    /**
     * Taken from the launching intent and filled in by each tap; it becomes the result once both
     * ids are set.
     */
    private MapBournBean mapBournBean = null;
    private AMap mAMap;
    /**
     * Written in initView and onItemClick, and read on each tap to pick which half of the bean to
     * fill.
     */
    private int model = 0;//1选择当前位置，2选择目标位置
    /**
     * The provisional start and end parsed once at launch; only their titles are used, as search
     * keywords and screen titles.
     */
    private PoiItem startPoiItem;
    private PoiItem endPoiItem;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.list_view)
    AutoHeightListView listView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout01 slidingUpPanelLayout;
    @BindView(R.id.title_divide)
    TextView titleDivide;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_route_divide01);
        showNavigationBar(false);
        // Views are bound before the map view is used below.
        ButterKnife.bind(this);
        // The map view needs its onCreate before getMap is called in initView.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The map is configured only once, on the first pass.
        if (mAMap == null) {
            mAMap = mapView.getMap();
            // 设置手机位置可见
            mAMap.setMyLocationEnabled(true);
            mAMap.setMaxZoomLevel(20);
            mAMap.setMinZoomLevel(3);
            // The camera starts at zoom 3, the minimum allowed; each successful search later fits
            // it to the results.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(3));
            setupLocationStyle();
            setUpMap();
        }
        Intent intent = getIntent();
        if (intent != null) {
            mapBournBean = (MapBournBean) IntentObjectPool.getObjectExtra(intent, "bournBean", null);
            // The bean keeps both points as JSON strings, which are parsed back into PoiItem here.
            startPoiItem = GsonUtils.getInstance().parseGetObjResult(mapBournBean.getCurrentPoiItem(), PoiItem.class);
            endPoiItem = GsonUtils.getInstance().parseGetObjResult(mapBournBean.getTargetPoiItem(), PoiItem.class);
            // Without a start id the start is chosen first (model 1); otherwise the end is chosen
            // (model 2), even if an end id is already present.
            if(mapBournBean.getStartPoiId()==null){
                doSearchQuery(startPoiItem.getTitle());
                titleDivide.setText(R.string.choise_currentData);
                model=1;
                navigationBar.setTitle(startPoiItem.getTitle());
            }else {
                doSearchQuery(endPoiItem.getTitle());
                navigationBar.setTitle(endPoiItem.getTitle());
                titleDivide.setText(R.string.choise_targetData);
                model=2;
            }
        }
        adapter = new PoiResultAdapter(getApplicationContext(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keywords) {
        // The loading dialog is closed only in onPoiSearched.
        showSubmitDialog("加载中...");
        int currentPage = 1;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", NMApplicationContext.getInstance().getLocation().getCity());
        // 设置每页最多返回多少条poiitem
        query.setPageSize(10);
        // 设置查第一页
        query.setPageNum(currentPage);
        // Each query builds a new PoiSearch and replaces the previous one; onDestroy detaches only
        // the latest.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is closed before the result code is checked, so it never stays open after a
        // result arrives.
        closeSubmitDialog();
        // Only code 1000 is handled; any other code leaves the list and markers as they were, with
        // no message.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                List<PoiItem> pois = result.getPois();// 取得搜索到的poiitems
                List<SuggestionCity> suggestionCities = result.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                if (pois != null && pois.size() > 0) {
                    poiItems = pois;
                    // Old markers are cleared first, and zoomToSpan then fits the camera to all
                    // the new results.
                    mAMap.clear();// 清理之前的图标
                    PoiOverlay poiOverlay = new PoiOverlay(mAMap, poiItems);
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                    // Keeps list positions aligned with poiItems for onItemClick.
                    adapter.setPoiResult(poiItems);
                    adapter.notifyDataSetChanged();
                } else if (suggestionCities != null
                        && suggestionCities.size() > 0) {
                    showSuggestCity(suggestionCities);
                } else {
                    Toast.makeText(getApplicationContext(), "对不起，没有缩缩到相关数据！", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    private void setupLocationStyle() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        myLocationStyle.myLocationType(7);
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    private void showSuggestCity(List<SuggestionCity> cities) {
    }

    @Override
    public void OnChoiceItemSuccess(PoiItem poiItem) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (poiSearch != null) {
            // Detaching the listener stops a late search result from reaching the destroyed
            // activity.
            poiSearch.setOnPoiSearchListener(null);
            poiSearch = null;
        }
        mapView.onDestroy();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is valid only because the adapter shows exactly poiItems.
        PoiItem poiItem = poiItems.get(position);
        if(model==1){
            mapBournBean.setStartPoiId(poiItem.getPoiId());
            mapBournBean.setCurrentPoiItem(GsonUtils.getInstance().getBeantoJson(poiItem));

        }else {
            mapBournBean.setEndPoiId(poiItem.getPoiId());
            mapBournBean.setTargetPoiItem(GsonUtils.getInstance().getBeantoJson(poiItem));
        }
        // After storing the tap, the first missing id decides the next step, and an empty id
        // counts as missing. For example, the screen opens with no start id, so model is 1. The
        // first tap sets the start, and since the end id is still null, the end is searched next.
        // The second tap sets the end, and with both ids present the screen saves and finishes.
        if(mapBournBean.getStartPoiId()==null||mapBournBean.getStartPoiId().isEmpty()){
            model=1;
            navigationBar.setTitle(startPoiItem.getTitle());
            titleDivide.setText(R.string.choise_currentData);
            doSearchQuery(startPoiItem.getTitle());
        }else {
            if(mapBournBean.getEndPoiId()==null||mapBournBean.getEndPoiId().isEmpty()){
                model=2;
                navigationBar.setTitle(endPoiItem.getTitle());
                titleDivide.setText(R.string.choise_targetData);
                doSearchQuery(endPoiItem.getTitle());
            }else {
                saveSQLite(mapBournBean);
                Intent intent =new Intent(this,RouteDivideActivity.class);
                // The filled bean goes back through the object pool under "mapbourn" along with
                // the result code.
                IntentObjectPool.putObjectExtra(intent,"mapbourn",mapBournBean);
                setResult(NavigationActivity.RESULT_CODE_CHOISE_POINT, intent);
                finish();
            }
        }
    }

    /**
     * 保存起点终点地址
     */
    public void saveSQLite(MapBournBean mapBournBean) {
        // The saved row is a fresh bean holding the five route fields and a creation time stamped
        // now, so the caller's object is not handed to the database layer.
        MapBournBean tag=new MapBournBean();
        tag.setStartPoiId(mapBournBean.getStartPoiId());
        tag.setCurrentPoiItem(mapBournBean.getCurrentPoiItem());
        tag.setEndPoiId(mapBournBean.getEndPoiId());
        tag.setTargetPoiItem(mapBournBean.getTargetPoiItem());
        tag.setBournId(mapBournBean.getBournId());
        tag.setCreateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        BaseModelManager.getInstance().saveOrUpdateModel(MapBournBean.class, context, tag, DBOpenHelper.class, "currentPoiItem", tag.getCurrentPoiItem(),"targetPoiItem",tag.getTargetPoiItem());
    }
}
