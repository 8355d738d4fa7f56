/*
 * Shows the current user's invoice history as a paged list that can be refreshed and extended.
 * onCreateMainView creates and attaches the presenter, then initView sets the title and initData
 * wires the RecyclerView, the row clicks and the refresh listeners before calling autoRefresh,
 * which starts the first load. Pull-down goes through getServiceData, which empties the list and
 * asks for page 1; load-more asks for the current page. The presenter answers through
 * showInvoiceList or showError. The page number is the state shared between these steps. A delete
 * notification starts a fresh reload.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.InvoiceHistoryRecordAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.contract.InvoiceHistoryRecordConstract;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.presenter.InvoiceHistoryRecordPresenter;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryRecordActivity extends BaseMvpActivity<InvoiceHistoryRecordPresenter>
        implements InvoiceHistoryRecordConstract.View, PullToRefreshBase.OnRefreshListener<ListView> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    private InvoiceHistoryRecordAdapter adapter;
    private TextView defaultText;

    /**
     * Next page to request: getServiceData resets it to 1 and showInvoiceList adds one after each
     * full page of 10. Example: a refresh gets 10 items so page becomes 2, load-more asks for "2"
     * and gets 4 items, and page stays 2 with load-more closed.
     */
    private int page;//分页
    /**
     * Every page loaded since the last refresh, appended in arrival order and handed to the
     * adapter as a whole.
     */
    private List<Invoice> allInvoice;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_lock_cunstomer);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
        mPresenter = new InvoiceHistoryRecordPresenter(this);
        mPresenter.attachView(this);

        initView();
    }

    public void initData() {
        allInvoice = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new InvoiceHistoryRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<Invoice>() {
            @Override
            public void onItemClick(Invoice item, int position) {
                // The tapped Invoice goes to the detail screen as a Parcelable under the key
                // "invoice".
                Bundle bundle = new Bundle();
                bundle.putParcelable("invoice",item);
                Intent intent = new Intent(InvoiceHistoryRecordActivity.this,InvoiceHisDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page size "10" must match the 10 that showInvoiceList checks to decide
                // whether more pages exist.
                mPresenter.startInvoiceList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        // Runs the refresh listener, so the first load also goes through getServiceData and starts
        // from an empty list at page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showInvoiceList(List<Invoice> success) {
        // Ends the refresh or load-more state first, whatever the response holds.
        refushView(true);
        allInvoice.addAll(success);

        // The empty view depends on the total so far, not on this page. defaultText is set only by
        // initNotData, so the ViewStub is inflated once; a ViewStub can't be inflated a second
        // time.
        if (allInvoice != null && allInvoice.size() == 0) {
            mainLayout.setVisibility(View.VISIBLE);
            if (defaultText == null) {
                initNotData();
            }

        }
        else {
            mainLayout.setVisibility(View.GONE);
        }

        adapter.setData(allInvoice);
        adapter.notifyDataSetChanged();

        // A short page, including an empty one, is taken as the last page and closes load-more;
        // only a full page moves to the next page number.
        if (success.size() != 10) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page ++;
        }

    }

    @Override
    public void showDelRecord(Invoice success) {

    }

    /**
     * 请求出错时结束刷新状态
     *
     * @param msg 错误信息
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        refushView(false);
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.invoice_record));
        initData();
    }

    /**
     * Callback of the older pull-to-refresh interface; it reloads from page 1 the same way a swipe
     * refresh does.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getServiceData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }


    /**
     * Clearing before the request makes the response replace the list rather than extend it.
     */
    public void getServiceData() {
        allInvoice.clear();
        page = 1;
        mPresenter.startInvoiceList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "10");
    }

    /**
     * 设置上拉下拉是刷新成功还是刷新失败
     *
     * @param hasMoreData 上拉加载时，判断还有没有更多数据
     */
    private void refushView(boolean hasMoreData) {
        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    //    当没有数据的时候显示的默认页面
    public void initNotData() {
        viewStub.inflate();
        defaultText = (TextView) findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.invoice_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_billrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }

    protected void processNotifications(String action, Object param) {
        super.processNotifications(action, param);

        // After an invoice is deleted, the history reloads from page 1.
        if (action.equals("com.cb.notification.DELETE_INVOICE_SUCCESS")) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Actions delivered to processNotifications; each string must equal the one it compares
     * against.
     */
    protected String[] observeNotifications() {
        return new String[]{
            "com.cb.notification.DELETE_INVOICE_SUCCESS",
        };
    }
}
