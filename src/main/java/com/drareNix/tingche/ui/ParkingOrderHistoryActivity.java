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
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.view.refresh.PullToRefreshBase;
import com.drareNix.tingche.view.refresh.PullToRefreshListView;
import com.drareNix.tingche.yijian.contract.RecommendedContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.presenter.RecommendedPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心的“历史订单”页（ParkOrderCenterActivity 中的第二页）：已结束的停车订单，十条一页。
 * 点击订单取其详情后进入订单详情页；订单在详情页删除后（QUXIAO_ORDER）重新加载。
 * Embedded like ParkingOrderActivity, so it opens no dialogs of its own.
 */
public class ParkingOrderHistoryActivity extends BaseMvpActivity<RecommendedPresenter> implements RecommendedContract.View,
        PullToRefreshBase.OnRefreshListener<ListView> {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.refreshListView)
    PullToRefreshListView refreshListView;

    private OrderAdapter adapter;
    private final List<RecoCenterModel> orders = new ArrayList<RecoCenterModel>();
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
        mPresenter = new RecommendedPresenter(this);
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
                mPresenter.startHisDetain(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(orders.get(position).getId()));
            }
        });
    }

    private void getServiceData() {
        page = 1;
        requestPage();
    }

    private void requestPage() {
        requested = page;
        mPresenter.startHisList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(requested), String.valueOf(PAGE_SIZE));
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
    public void showHisList(List<RecoCenterModel> list) {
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
    public void showHisDetain(RecoCenterModel orderBean) {
        if (orderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("centerModel", orderBean);
            ARouter.getInstance().build("/otherlibrary/OrderDetailsActivity").with(bundle).navigation();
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

    @Override
    protected void processNotifications(String name, Object body) {
        super.processNotifications(name, body);
        if (name.equals("com.cb.notification.QUXIAO_ORDER")) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.QUXIAO_ORDER"};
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
            RecoCenterModel order = orders.get(position);
            ((TextView) convertView.findViewById(R.id.plate_number)).setText(order.getPlatenumber());
            ((TextView) convertView.findViewById(R.id.cname)).setText(order.getCname());
            ((TextView) convertView.findViewById(R.id.time)).setText(order.getBeginTime() + " - " + order.getEndTime());
            TextView payment = (TextView) convertView.findViewById(R.id.payment);
            payment.setVisibility(View.VISIBLE);
            payment.setText(String.format(getString(R.string.yuan_3), order.getPayment()));
            return convertView;
        }
    }
}
