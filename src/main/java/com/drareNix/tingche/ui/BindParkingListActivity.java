/*
 * Shows a paged list of parks near the current location. Pull-to-refresh clears the accumulated
 * list, resets `page` to 1 and requests data, while load-more requests whatever `page` currently
 * holds. The presenter answers through `show`, which appends the new parks to `mapParks`, hands
 * the whole list to the adapter, toggles the empty placeholder and advances `page`. `page` and
 * `mapParks` are therefore shared state between the listeners and `show`, and a refresh must clear
 * both before requesting.
 */
package com.drareNix.tingche.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ParkingListContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.ParkingListPresenter;
import com.drareNix.tingche.ui.adapter.ParkingListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 *停车点
 */
public class BindParkingListActivity extends BaseMvpActivity<ParkingListPresenter> implements ParkingListContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;

    private ParkingListAdapter adapter;
    /**
     * Grows with each page delivered to `show` and is emptied only by a refresh.
     */
    private List<MapPark> mapParks = new ArrayList<>();
    /**
     * Starts at 0. A refresh sets it to 1, and each successful `show` adds one.
     */
    private int page = 0;
    private AMapLocationClient mlocationClient;
    private TextView defaultText;

    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    @Override
    protected void onCreateMainView() {
        StatusBarUtil.setColor(BindParkingListActivity.this, getResources().getColor(R.color.app_themecolor));
        setMainView(R.layout.activity_bind_parking_list);

        // The presenter is attached before binding, but its results reach the views only through
        // `show`, after the data request.
        mPresenter = new ParkingListPresenter(getApplicationContext());
        mPresenter.attachView(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        navigationBar.setTitle(getResources().getString(R.string.bind_parking_list_lab));
        showNavigationBar(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ParkingListAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Clearing before the request keeps a refreshed first page from being appended to
                // stale rows.
                mapParks.clear();
                page = 1;
                getServiceData();
            }

        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Does not change `page`; it relies on `show` having already advanced it after the
                // previous page.
                getServiceData();
            }

        });

    }

    /**
     * Requests 10 parks per page for the current page around the current position, passing "2000"
     * as given. With no location it shows a toast and finishes the refresh layout.
     */
    public void getServiceData() {
        // The coordinates are read before the check, but the branch depends on `getLocation()`,
        // not on `latLng`.
        LatLng latLng = NMApplicationContext.getInstance().getCurrentLat();
        if (NMApplicationContext.getInstance().getLocation() != null){
            mPresenter.start(latLng,"2000",null, page, 10);
        }else {
            showToastMessage(getResources().getString(R.string.loading_fail));
            // Both the refresh and the load-more animations are finished, because either gesture
            // may have led here.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mlocationClient != null && !mlocationClient.isStarted()){
            mlocationClient.startLocation();//启动定位
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void show(MainMapParkEntity parkEntity) {
        // Resets the "no more data" state first, so that a short page further down can set it
        // again.
        refushView(true);
        List<MapPark> clientBeen = parkEntity.getParks();
        mapParks.addAll(clientBeen);
        // The placeholder depends on the total accumulated list. An empty later page after earlier
        // data keeps the list showing.
        if(mapParks.size()==0){
            initNotData();
        }else {
            mainLayout.setVisibility(View.GONE);
        }
        adapter.setData(mapParks);
        // A page with any size other than 10 ends paging. For example, 7 parks marks no more data,
        // while exactly 10 allows another load.
        if(clientBeen.size()!=10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        page++;
    }

    private void refushView(boolean hasMoreData){
        // Receives `page` before `show` increments it.
        refreshLayout.refreshSuccess(page,hasMoreData);
        refreshLayout.setNoMoreData(!hasMoreData);
    }



    private void initNotData() {
        mainLayout.setVisibility(View.VISIBLE);
        // A ViewStub can be inflated only once, so `defaultText` being set shows that the stub has
        // already been replaced.
        if (defaultText==null){
            viewStub.inflate();
            defaultText = (TextView) this.findViewById(R.id.defaultText);
            defaultText.setText(getString(R.string.parking_list_no_data));
            Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
            defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        }
    }
}
