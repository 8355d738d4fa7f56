/*
 * Lists the current user's parking reports in a swipeable RecyclerView, loaded through
 * ParkingReportPresenter. The list reloads from page 1 on pull-to-refresh, after a delete succeeds
 * and when the ADD_MY_PARKING notification arrives. Each response replaces the adapter's data, and
 * an empty response shows a placeholder inflated from a ViewStub. Tapping a report routes to
 * ParkingReportDetainActivity with model "1" and the report's id. The right swipe menu asks for
 * confirmation and then asks the presenter to delete the report.
 */
package com.drareNix.tingche.ui;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.SwipeRecyclerViewAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.assistant.SwipeItemTouchListener;
import com.drareNix.tingche.contract.ParkingReportContract;
import com.drareNix.tingche.library.SwipeMenuRecyclerView;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.model.entity.ParkReportEntity;
import com.drareNix.tingche.presenter.ParkingReportPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.view.itemDecoration.SimpleDividerDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：停车场信息补正界面
 */
@Route(path = "/app/ParkingReportActivity", extras = 32)
public class ParkingReportActivity extends BaseMvpActivity<ParkingReportPresenter> implements
        SwipeItemTouchListener, ParkingReportContract.View{

    @BindView(R.id.swipeRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;

    private SwipeRecyclerViewAdapter adapter;
    @BindView(R.id.view_stub)
    ViewStub viewStub;

    /**
     * Stays null until initNotData inflates the stub; showReport checks for null so the stub is
     * inflated only once.
     */
    private TextView defaultText;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    /**
     * Next page to request: reset to 1 by getServiceData and incremented only when a response
     * holds at least 10 items.
     */
    private int page = 1;
    /**
     * Cleared on each reload; the displayed data lives in the adapter instead.
     */
    private List<ParkReportBean> reportBeans;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parking_report);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter must exist and be attached before initData, because initData triggers the
        // first load.
        mPresenter = new ParkingReportPresenter();
        mPresenter.attachView(this);
        initData();
    }

    /**
     * 初始化监听
     */
    private void initData() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.parking_report_title));
        reportBeans = new ArrayList<ParkReportBean>();
        // 布局管理器。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // 添加分割线
        swipeMenuRecyclerView.addItemDecoration(new SimpleDividerDecoration(this));
        adapter = new SwipeRecyclerViewAdapter();
        adapter.setOnSwipeItemTouchListener(this);
        swipeMenuRecyclerView.setAdapter(adapter);

        // Load-more is switched off, so only pull-to-refresh and the reload calls drive loading at
        // first.
        refreshLayout.setEnableLoadMore(false);//禁止上拉加载更多
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page without clearing anything; this is the three-argument
                // start (user id, page, page size "10").
                mPresenter.start(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
            }
        });
        // Starts the refresh animation, which fires onRefresh and so makes the first request;
        // initData does not call getServiceData directly.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取服务端数据
     */
    public void getServiceData(){
        reportBeans.clear();
        page = 1;
        // Always asks for page 1 with a page size of 10.
        mPresenter.start(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
    }


    @OnClick(R.id.releasePark)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releasePark:  //发布停车
                startActivity(ParkingReportDetainActivity.class);
                break;
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void loading() {
        // The dialog opened here is closed in showReport and showDelReport.
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        refreshLayout.refreshSuccess(page, false);
    }

    @Override
    public void showReport(ParkReportEntity entity) {
        closeSubmitDialog();
        // Ends the refresh indicator as successful before the data is applied.
        refreshLayout.refreshSuccess(page, true);
        List<ParkReportBean> entities = entity.getParkReportBeans();
        // Both a null list and an empty list show the placeholder.
        if(entities == null || entities.size() == 0){
            mainLayout.setVisibility(View.VISIBLE);
            if(defaultText == null){
                initNotData();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
        // The adapter gets only this response's items, so a later page replaces the earlier one
        // rather than adding to it.
        adapter.setData(entities);
        adapter.notifyDataSetChanged();
        // Fewer than 10 items ends load-more; 10 or more advances page, so 10 items on page 1 set
        // page to 2. A null list does neither and still advances page.
        if(entities != null && entities.size() < 10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page ++;
        }
    }

    private void initNotData(){
        // Must run at most once, because a ViewStub cannot be inflated twice; showReport makes
        // sure of this by checking defaultText for null.
        viewStub.inflate();
        defaultText = (TextView) findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.parking_report_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_parkingrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,null, null);    //画在上方
    }

    @Override
    public void showDelReport(String response) {
        closeSubmitDialog();
        showToastMessage(getResources().getString(R.string.delete_success));
        // After a delete, the list reloads from page 1.
        getServiceData();
    }

    /**
     * 通知回调
     */
    @Override
    protected void processNotifications(String notificationName, Object object) {
        super.processNotifications(notificationName, object);
        // notificationName must not be null, because equals is called on it.
        if(notificationName.equals("com.cb.notification.ADD_MY_PARKING")){
            getServiceData();
        }
    }

    /**
     * 通知监听
     */
    @Override
    protected String[] observeNotifications() {
        // Registers only the one notification that processNotifications handles.
        return new String[]{"com.cb.notification.ADD_MY_PARKING"};
    }

    @Override
    public void onItemClick(ParkReportBean reportBean) {
        Bundle bundle=new Bundle();
        bundle.putString("model","1");
        bundle.putString("reportId",""+reportBean.getId());
        // Opens the detail screen through ARouter with model "1" and the report id as a string.
        ARouter.getInstance().build("/app/ParkingReportDetainActivity").with(bundle).navigation();
    }

    @Override
    public void onLeftMenuClick(String s) {

    }

    /**对应右边的点击事件
     * @param reportId
     */
    @Override
    public void onRightMenuClick(final String reportId) {
        // The "no" button only closes the dialog; the "yes" button closes it and sends the delete
        // request, whose result comes back in showDelReport.
        showAlertDialog(getResources().getString(R.string.delete_park_report_record),
                getResources().getString(R.string.no), getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This two-argument start (user id, report id) asks for a deletion rather
                        // than a list page.
                        mPresenter.start(NMApplicationContext.getInstance().getCurrentUserId(), reportId);
                    }
                });
    }
}
