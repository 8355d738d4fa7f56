package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ListRowAdapter;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心（ParkOrderCenterActivity）里的订单列表页（当前订单、历史订单）的共同部分：十条一页，
 * 每行 parking_order_item，没有订单时显示 mainLayout。
 * The page runs embedded in the order centre, which has the window; so it opens no dialogs of its
 * own (an embedded activity has no window token for them) and the list's pull state shows loading.
 * A subclass creates the presenter, asks it for a page in requestOrders and hands the page back
 * through showOrders; it also handles a tap on an order and fills the rows.
 */
public abstract class ParkingOrderListActivity<P extends BasePresenter, T> extends BaseMvpActivity<P>
        implements PullToRefreshBase.OnRefreshListener<ListView> {

    protected static final int PAGE_SIZE = 10;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;

    private ListRowAdapter<T> adapter;
    private final List<T> orders = new ArrayList<T>();
    /**
     * Page sent with the next request; it goes up only after a full page.
     */
    private int page = 1;
    /**
     * The page of the request under way.
     */
    private int requested = 1;
    /**
     * The last page was full, so pulling up may load another.
     */
    private boolean hasMore;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parking_order);
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        initView();
        getServiceData();
    }

    private void initView() {
        refreshListView.setOnRefreshListener(this);
        ListView listView = refreshListView.getRefreshableView();
        adapter = new ListRowAdapter<T>(layoutInflater, orders, R.layout.parking_order_item) {
            @Override
            protected void bindRow(View row, T order) {
                bindOrder(row, order);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOrderClick(orders.get(position));
            }
        });
    }

    /**
     * The presenter, created with the page.
     */
    protected abstract P createPresenter();

    /**
     * Asks the presenter for one page (numbered from 1).
     */
    protected abstract void requestOrders(int page);

    protected abstract void onOrderClick(T order);

    /**
     * Fills a parking_order_item row with the order.
     */
    protected abstract void bindOrder(View row, T order);

    /**
     * Loads the list again from the first page.
     */
    protected void getServiceData() {
        page = 1;
        requestPage();
    }

    private void requestPage() {
        requested = page;
        requestOrders(requested);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getServiceData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (hasMore) {
            requestPage();
        } else {
            refreshListView.onPullUpRefreshComplete();
        }
    }

    /**
     * The orders of the page under way.
     */
    protected void showOrders(List<T> list) {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        if (requested == 1) {
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        mainLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // A short page ends paging.
        hasMore = list.size() == PAGE_SIZE;
        if (hasMore) {
            page = requested + 1;
        }
    }

    @Override
    public void loading() {
        // No dialog in an embedded page; the list shows the request.
    }

    @Override
    public void hideLoading() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
    }
}
