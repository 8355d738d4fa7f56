/*
 * Lists the current user's complaint records in pages of 10, with pull-to-refresh, load-more, and
 * a tap that opens the detail screen. onCreateMainView attaches the presenter and calls initView,
 * which hides the add card and calls initData to build the list and start an automatic refresh. A
 * refresh clears the list and resets page to 1. Each presenter result arriving in showComplainList
 * is appended, and page advances only when a full page of 10 comes back. An empty list or an error
 * reveals a "no data" view that is inflated once from a ViewStub.
 */
package com.drareNix.tingche.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ComplaintAdviceRecordAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ComplaintAdviceRecordContract;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.presenter.ComplaintAdviceRecordPresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车投诉建议记录
 */
public class ComplaintAdviceRecordActivity extends BaseMvpActivity<ComplaintAdviceRecordPresenter> implements ComplaintAdviceRecordContract.View{

    @BindView(R.id.linear_add_card)
    LinearLayout commit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;

    /**
     * Accumulates every loaded page; only getServiceData clears it.
     */
    private List<ComplaintAdviceBean> adviceBeans;
    private ComplaintAdviceRecordAdapter adapter;
    /**
     * Null until the empty-state view is first inflated, which makes it a flag that the ViewStub
     * has been used.
     */
    private TextView defaultText;
    /**
     * Page number to request next: set to 1 on refresh and incremented after each full page.
     */
    private int page;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_order_member);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter is attached before initView because initData's autoRefresh leads to a
        // presenter call.
        mPresenter = new ComplaintAdviceRecordPresenter();
        mPresenter.attachView(this);
        initView();
    }

    public void initData(){
        adviceBeans = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ComplaintAdviceRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ComplaintAdviceBean>() {
            @Override
            public void onItemClick(ComplaintAdviceBean item, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("adviceBean",item);
                // Passes the tapped record under the "adviceBean" key that
                // ComplaintAdviceDetailActivity reads.
                ARouter.getInstance().build("/app/ComplaintAdviceDetailActivity")
                        .with(bundle)
                        .navigation();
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
                // Requests the current page without clearing; page has already been advanced by
                // the previous full result.
                mPresenter.startComplainList(NMApplicationContext.getInstance().getCurrentUserId(),Integer.toString(page),"10");
            }
        });
        // Triggers the refresh listener, so the first page loads through getServiceData.
        refreshLayout.autoRefresh();
    }


    @Override
    public void showComplainList(List<ComplaintAdviceBean> beans) {
        // Example: a refresh returns 10 items, so page becomes 2; load-more then returns 4, the
        // list holds 14 and no-more-data is set while page stays 2.
        adviceBeans.addAll(beans);
        refushView(true);
        if (adviceBeans.size() == 0) {
            initNotData();
        } else {
            // Hides mainLayout, which initNotData makes visible for the empty state.
            mainLayout.setVisibility(View.GONE);
        }
        adapter.setData(adviceBeans);
        if(beans.size() != 10){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            page ++;
        }
    }

    private void refushView(boolean b) {
        refreshLayout.refreshSuccess(page,b);
    }

    private void initNotData() {
        // 显示无数据样式
        mainLayout.setVisibility(View.VISIBLE);
        // A ViewStub can be inflated only once, so the non-null defaultText guards repeated empty
        // or error results.
        if (defaultText == null) {
            viewStub.inflate();
            defaultText = (TextView) findViewById(R.id.defaultText);
            defaultText.setText(getString(R.string.complaint_advice_no_data));
            Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_order);
            defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop,null, null);
        }
    }

    @Override
    public void showError(String msg) {
        // On failure the refresh ends unsuccessfully and the empty state is shown, even when
        // earlier pages are already on screen.
        super.showError(msg);
        refushView(false);
        initNotData();
    }

    public void initView(){
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_title));
        commit.setVisibility(View.GONE);
        initData();
    }

    @OnClick({R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                ARouter.getInstance().build("/app/ComplaintAdviceActivity").navigation();
                break;
        }
    }

    public void getServiceData() {
        // Clearing before the request makes the refreshed first page replace the list instead of
        // being appended to it.
        adviceBeans.clear();
        page = 1;
        mPresenter.startComplainList(NMApplicationContext.getInstance().getCurrentUserId(),Integer.toString(page),"10");
    }
}
