/*
 * Shows the current user's cars whose audit status is 2, loaded ten at a time through the
 * presenter and a pull-to-refresh layout. getServiceData resets the page counter and the collected
 * list. Each showCarList call appends the filtered entries, switches between the list and an
 * empty-state stub, decides from the raw page size whether more pages exist, and advances the
 * page. Tapping a row opens the plate-binding route with that CarBean. The empty state links to
 * the vehicle screen.
 */
package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.contract.MyVehicleContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.MyVehiclePresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.adapter.VehicleAuthListAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆认证列表页面
 */
@Route(path = "/app/VehicleAuthListActivity",extras =32)
public class VehicleAuthListActivity extends BaseMvpActivity<MyVehiclePresenter> implements MyVehicleContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    /**
     * Stays null until the ViewStub is inflated. getNoData uses it as the marker that inflation
     * already happened, because a ViewStub can be inflated only once.
     */
    TextView defaultText;
    private VehicleAuthListAdapter adapter;
    /**
     * Next page to request, starting at 1 and increased after each successful list.
     */
    private int page=1;
    /**
     * Collects filtered cars across pages; only getServiceData clears it.
     */
    private List<CarBean> authCars;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_vehicle_auth_list);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        ButterKnife.bind(this);
        mPresenter = new MyVehiclePresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.my_car));
        authCars = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VehicleAuthListAdapter(this);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<CarBean>() {
            @Override
            public void onItemClick(CarBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("carBean", item);
                ArouterUtils.getInstance().startParamsNavigation(VehicleAuthListActivity.this, "/app/BindPlateActivity", bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests the current page value, which the last showCarList has
                // already advanced.
                mPresenter.startCarList(NMApplicationContext.getInstance().getCurrentUserId(), page + "", "10");
            }
        });
        getServiceData();
    }

    /**
     * Clearing the list and resetting to page 1 makes a refresh drop all earlier pages.
     */
    public void getServiceData() {
        authCars.clear();
        page = 1;
        mPresenter.startCarList(NMApplicationContext.getInstance().getCurrentUserId(), page +"", "10");
    }

    /**
     * 刷新车辆列表
     * @param carBeans
     */
    @Override
    public void showCarList(List<CarBean> carBeans) {
       refushView(true);
       filterNoAuth(carBeans);
        getNoData();
       // The raw count decides paging, not the filtered count. For example, a full page of 10 with
       // only 3 audited cars still allows more, while a page of 7 ends paging.
       if ((carBeans.size()!=10)){
           refreshLayout.setNoMoreData(true);
       }else{
           refreshLayout.setNoMoreData(false);
       }
        page++;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        refushView(false);
    }

    /**
     * Null or empty input leaves the adapter unchanged. Otherwise the adapter receives the whole
     * collected list, not just this page.
     */
    private void filterNoAuth(List<CarBean> carBeans) {
        if (carBeans!=null && carBeans.size()>0){
            for (int i =0;i<carBeans.size();i++){
                if (carBeans.get(i).getAuditStatus()==2){
                    authCars.add(carBeans.get(i));
                }
            }
            adapter.setData(authCars);
        }
    }
    public void getNoData(){
        if (authCars.isEmpty()) {
            // The first empty result inflates the stub, and later ones only make it visible again.
            if (defaultText == null)
                initNotData();
            else
                viewStub.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            viewStub.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDelCar(String result) {

    }

    @Override
    public void showDetainCar(CarBean carBean) {

    }

    private void refushView(boolean hasMoreData) {
        // showCarList calls this before increasing page, so it receives the page number that was
        // just loaded.
        refreshLayout.refreshSuccess(page, hasMoreData);
    }
    private void initNotData() {
        viewStub.inflate();
        defaultText = (TextView) findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.my_vehicle_no_data));
        TextView goTo = (TextView) findViewById(R.id.go_to);
        ImageView defaultImage = (ImageView) findViewById(R.id.defaultPage);
        defaultImage.setImageResource(R.drawable.nodata_parkingrecord);
        goTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.getInstance().startNavigation("/app/MyVehicleActivity");
            }
        });
    }

    /**
     * Opens the same vehicle route as the empty-state link.
     */
    public void initVehicleList(View view){
        ArouterUtils.getInstance().startNavigation("/app/MyVehicleActivity");
    }
}
