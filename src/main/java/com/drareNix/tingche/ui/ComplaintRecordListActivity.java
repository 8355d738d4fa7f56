/*
 * Shows the current user's complaint records as a paged list with pull-to-refresh and load-more.
 * It fetches them through ComplaintRecordPresenter, opens a detail screen for a tapped row, and
 * opens the commit screen from the add button. initView wires everything up and triggers an
 * automatic refresh. A refresh resets the list and page counter and requests page 1. Load-more
 * requests the current page, and getComplaintRecordList appends each response and advances the
 * page. A commit-success notification triggers the same refresh, and an empty result inflates a
 * placeholder from the ViewStub.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.ComplaintRecordContract;
import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.presenter.ComplaintRecordPresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.adapter.ComplaintRecordAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉记录表
 */
public class ComplaintRecordListActivity extends BaseMvpActivity<ComplaintRecordPresenter> implements ComplaintRecordContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.add)
    Button add;
    /**
     * Stays null until the ViewStub has been inflated, so it also tells whether the placeholder
     * exists.
     */
    TextView defaultText;
    /**
     * Holds every loaded page; the adapter is handed this same list after each response.
     */
    List<ComplaintBean> complaints;
    ComplaintRecordAdapter adapter;
    /**
     * Next page to request: 1 after a refresh, then raised by one after every response, so after
     * the first page of 10 it is 2.
     */
    private int page = 1;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_myvehicle);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter is attached before initView because the automatic refresh there calls into
        // it at once.
        mPresenter = new ComplaintRecordPresenter();
        mPresenter.attachView(this);
        initView();
    }


    /**
     * Shows mainLayout only while no records are held, inflating the placeholder the first time.
     */
    public void getNoData() {
        if (complaints.isEmpty()) {
            mainLayout.setVisibility(View.VISIBLE);
            if (defaultText == null) {
                initNotData();
            }
        } else {
            mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化控件
     */
    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.complaint_title));
        add.setText(getString(R.string.complaint_btn_lab));
        // The list must exist before autoRefresh below, since the refresh path clears it.
        complaints = new ArrayList<ComplaintBean>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ComplaintRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ComplaintBean>() {
            @Override
            public void onItemClick(ComplaintBean item, int position) {
                Intent intent = new Intent(ComplaintRecordListActivity.this, ComplaintDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped record travels as a Parcelable under "complaintBean"; the receiving
                // screen must read that key.
                bundle.putParcelable("complaintBean", item);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests the current page with page size "10" and does not clear the
                // list, so the response is appended.
                mPresenter.startComplaintRecordList(NMApplicationContext.getInstance().getCurrentUserId(),String.valueOf(page), "10");
            }
        });
        // Registered before the first refresh so a commit-success broadcast is not missed;
        // unregistered in onDestroy.
        registerNotification();
        // Starts the refresh animation and, through the refresh listener above, loads page 1.
        refreshLayout.autoRefresh();
    }

    public void getServiceData() {
        // The list is cleared and the page reset before the request, so page 1 replaces old rows
        // instead of being appended to them.
        complaints.clear();
        page = 1;
        mPresenter.startComplaintRecordList(NMApplicationContext.getInstance().getCurrentUserId(),String.valueOf(page), "10");
    }

    private void refushView(boolean hasMoreData) {
        // Ends the refresh or load state, passing the current page and whether more data may
        // follow.
        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add://投诉
                startActivity(ComplaintCommitActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The stub is inflated only once, because a ViewStub cannot be inflated a second time; later
     * calls just reset the text and icon.
     */
    private void initNotData() {
        if (defaultText == null) {
            viewStub.inflate();
            defaultText = (TextView) findViewById(R.id.defaultText);
        }
        defaultText.setText(getString(R.string.complaint_record_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_order);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // After an error the refresh state is ended with no more data expected.
        refushView(false);
    }

    @Override
    protected void processNotifications(String action, Object param) {
        super.processNotifications(action, param);
        // Matches the single action returned by observeNotifications; a successful commit reloads
        // the list from page 1.
        if(action.equals("com.cb.notification.COMPLAINT_COMMIT_SUCCESS")){
            refreshLayout.autoRefresh();//刷新页面
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.COMPLAINT_COMMIT_SUCCESS"};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching stops later presenter responses from reaching this destroyed view.
            mPresenter.detachView();
        }
        unregisterNotification();
    }

    @Override
    public void getComplaintRecordList(List<ComplaintBean> result) {
        // Refresh state ends as if more data exists; a short page below then overrides that. With
        // 7 rows, load-more is marked finished, but with 10 rows it stays open.
        refushView(true);
        if ((result != null)&&(result.size()>0)) {
            complaints.addAll(result);
            adapter.setData(complaints);
            if (result.size() < 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据 刷新布局
            }
        }
        // With nothing held, the adapter gets the empty list and the placeholder is shown;
        // otherwise the stub, or the view it inflated, is hidden.
        if (complaints.size()<= 0) {
            adapter.setData(complaints);
            initNotData();
        } else {
            viewStub.setVisibility(View.GONE);
        }
        // The page advances on every response, including a null or empty one.
        page++;
    }

    @Override
    public void getomplaintDetail(ComplaintBean result) {

    }

}
