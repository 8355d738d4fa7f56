/*
 * Shows a paged list of nearby parking lots, fetched through ParkingListPresenter for the app's
 * current location. Pull-to-refresh restarts at page 1, and load-more asks for the next page. Each
 * response is appended to mapParks, and the whole list is handed to the adapter. page advances
 * after every successful response, and a response of fewer or more than 10 items ends load-more.
 * An empty result or an error shows a placeholder that is inflated once from a ViewStub, and
 * tapping an item opens ParkingContentActivity with that MapPark attached through
 * IntentObjectPool.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ParkingListContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.ParkingListPresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.adapter.ParkingListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ParkingListActivity")
public class ParkingListActivity extends BaseMvpActivity<ParkingListPresenter> implements ParkingListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request: starts at 1, goes back to 1 on pull-to-refresh and is incremented in
     * show(). The same value is also passed to refreshSuccess.
     */
    private int page = 1;
    /**
     * Stays null until the ViewStub is first inflated; initNotData checks for null so the stub is
     * inflated only once, because a ViewStub can be inflated a single time.
     */
    TextView defaultText;

    @BindView(R.id.view_stub)
    ViewStub viewStub;

    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;

    private ParkingListAdapter adapter;

    /**
     * Holds every page loaded so far; only pull-to-refresh clears it.
     */
    List<MapPark> mapParks;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    ListView listView;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_lock_cunstomer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter must be created and attached before initView, because initView ends by
        // calling getServiceData, which uses mPresenter.
        mPresenter = new ParkingListPresenter( this.getApplicationContext() );
        mPresenter.attachView(this);
        initView();
    }

    /**
     * 获取服务列表
     */
    public void getServiceData() {
        // The coordinates are read before the location check but are only used when a location
        // exists.
        LatLng latLng = NMApplicationContext.getInstance().getCurrentLat();
        // A request is sent only once a location exists. It carries the current coordinates,
        // "2000" and a page size of 10; without a location a toast is shown and the indicator
        // finishes as failed.
        if(NMApplicationContext.getInstance().getLocation() != null){
            mPresenter.start(latLng, "2000", null, page, 10);
        } else {
            showToastMessage(getResources().getString(R.string.loading_fail));
            refushView(false);
        }
    }

    /**
     * Ends the refresh or load-more indicator, passing the current page and whether the request
     * succeeded.
     */
    private void refushView (boolean b){
        refreshLayout.refreshSuccess(page, b);
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle( "附近停车场" );
        mapParks = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting the page before fetching makes a refresh replace
                // the list instead of appending to it.
                mapParks.clear();
                page = 1;
                getServiceData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not reset anything; it requests the page that show() already
                // advanced.
                getServiceData();
            }
        });
        adapter = new ParkingListAdapter(this);
        recyclerView.setAdapter(adapter);
        //item的点击事件回调
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<MapPark>() {
            @Override
            public void onItemClick(MapPark item, int position) {
                Intent intent = new Intent(ParkingListActivity.this, ParkingContentActivity.class);
                IntentObjectPool.putObjectExtra(intent, "mapPark",item);
                startActivity(intent);
            }
        });
        // First load, at page 1.
        getServiceData();
    }

    @Override
    public void show(MainMapParkEntity parkEntity) {
        refushView(true);
        List<MapPark> clientBeen = parkEntity.getParks();
        mapParks.addAll(clientBeen);
        // The check uses the accumulated list, not the new page, so the placeholder appears only
        // when nothing has loaded at all; an empty page 2 after a full page 1 keeps the list
        // visible.
        if(mapParks.size() == 0){
            initNotData();
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        adapter.setData(mapParks);
        // Only a page of exactly 10 keeps load-more on; for example, 7 items ends it. A final page
        // of exactly 10 leaves load-more on, so one more request is needed to find the end.
        if(clientBeen.size() != 10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Advances even after a short page.
        page ++;
    }

    private void initNotData(){
        mainLayout.setVisibility(View.VISIBLE);
        if(defaultText == null){
            viewStub.inflate();
            defaultText = (TextView) findViewById(R.id.defaultText);
            defaultText.setText(getString(R.string.parking_list_no_data));
            Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
            defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,null, null);    //画在上方
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // On any error the placeholder is shown, whether or not items are already listed, and the
        // indicator finishes as failed.
        initNotData();
        refushView(false);
    }
}
