package com.drareNix.tingche.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.drareNix.tingche.yijian.contract.CurrentOrderContract;
import com.drareNix.tingche.yijian.presenter.CurrentOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心的“当前订单”页（ParkOrderCenterActivity 中的第一页）：正在停车的订单，十条一页。
 * 点击订单查询当前费用，进入停车详情缴费。
 * It runs embedded in the order centre, which has the window; so it opens no dialogs of its own
 * (an embedded activity has no window token for them) and the list's pull state shows loading.
 */
public class ParkingOrderActivity extends BaseMvpActivity<CurrentOrderPresenter> implements CurrentOrderContract.View,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;

    private OrderAdapter adapter;
    private final List<OrderCenterModel> orders = new ArrayList<OrderCenterModel>();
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
        mPresenter = new CurrentOrderPresenter(this);
        mPresenter.attachView(this);
        initView();
        getServiceData();
    }

    private void initView() {
        refreshListView.setOnRefreshListener(this);
        ListView listView = refreshListView.getRefreshableView();
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查询该车当前的停车费用
                mPresenter.startPaymentDetain(orders.get(position).getPlatenumber());
            }
        });
    }

    private void getServiceData() {
        page = 1;
        requestPage();
    }

    private void requestPage() {
        requested = page;
        mPresenter.startOrderList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(requested), "1");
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

    @Override
    public void showOrderList(List<OrderCenterModel> list) {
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
    public void showPaymentDetain(VehicleBean vehicleBean) {
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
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

    private class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public Object getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.parking_order_item, parent, false);
            }
            OrderCenterModel order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.plate_number)).setText(order.getPlatenumber());
            ((TextView) convertView.findViewById(R.id.cname)).setText(order.getCname());
            ((TextView) convertView.findViewById(R.id.time)).setText(getString(R.string.home_indent_show) + order.getTime());
            // The current order has no end yet.
            convertView.findViewById(R.id.payment).setVisibility(View.GONE);
            return convertView;
        }
    }
}
