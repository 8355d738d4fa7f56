package com.drareNix.tingche.yijian.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.contract.CurrentOrderContract;
import com.drareNix.tingche.yijian.presenter.CurrentOrderPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心“当前订单”页：正在停车的认证订单（orderType "1"），每页 10 条。
 * Tapping an order prices it by plate number and opens the payment details screen; a finished
 * payment (PAY_SUCCESS) reloads the list from the first page.
 */
public class CurrentOrderFragment extends BaseMvpFragment<CurrentOrderPresenter> implements CurrentOrderContract.View {

    BaseSmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView defaultText;

    private View view;
    /**
     * The page to ask for next. It grows only after a page has been received, so a failed request
     * asks for the same page again.
     */
    private int page = 1;
    private List<OrderCenterModel> orderLists;
    private CurrentOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the views, adapter and listeners are set up once per fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_record_list, container, false);
            refreshLayout = (BaseSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            defaultText = (TextView) view.findViewById(R.id.defaultText);
            mPresenter = new CurrentOrderPresenter(getActivity().getApplicationContext());
            mPresenter.attachView(this);
            initView();
        } else {
            // onDestroyView detached the presenter; the cached view comes back with it attached.
            mPresenter.attachView(this);
        }
        return view;
    }

    private void initView() {
        orderLists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CurrentOrderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<OrderCenterModel>() {
            @Override
            public void onItemClick(OrderCenterModel item, int position) {
                mPresenter.startPaymentDetain(item.getPlatenumber());
            }
        });
        defaultText.setText(getString(R.string.fr_current_order_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_order);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        defaultText.setVisibility(View.GONE);
        registerNotification();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getServiceData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPullServiceData();
            }
        });
        getServiceData();
    }

    /**
     * Starts over at page 1; the list is replaced when that page arrives.
     */
    public void getServiceData() {
        page = 1;
        getPullServiceData();
    }

    public void getPullServiceData() {
        mPresenter.startOrderList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), "1");
    }

    @Override
    public void showOrderList(List<OrderCenterModel> list) {
        refushView(true);
        if (page == 1) {
            orderLists.clear();
        }
        if (list != null) {
            orderLists.addAll(list);
        }
        isHasData();
        adapter.setData(orderLists);
        // A page shorter than the 10 rows asked for is the last one.
        refreshLayout.setNoMoreData(list == null || list.size() != 10);
        page++;
    }

    @Override
    public void showPaymentDetain(VehicleBean vehicleBean) {
        closeSubmitDialog();
        if (vehicleBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            ARouter.getInstance().build("/paymentLibrary/VehicleDetailsActivity").with(bundle).navigation();
        }
    }

    @Override
    public void showError(String message) {
        closeSubmitDialog();
        showToastMessage(message);
        refushView(false);
        isHasData();
    }

    private void isHasData() {
        defaultText.setVisibility(orderLists.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void refushView(boolean hasMoreData) {
        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    @Override
    protected void processNotifications(String name, Object body) {
        super.processNotifications(name, body);
        // A paid order is no longer current.
        if ("com.cb.notification.PAY_SUCCESS".equals(name)) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    /**
     * 当前订单的一行：停车场、车牌号、入场时间。
     */
    static class CurrentOrderAdapter extends BaseRecyclerViewAdapter<OrderCenterModel, CurrentOrderAdapter.ViewHolder> {

        CurrentOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.current_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            OrderCenterModel bean = data.get(position);
            holder.name.setText(StringUtil.getContent(bean.getCname()));
            holder.plate.setText(mContext.getString(R.string.fr_order_plate, StringUtil.getContent(bean.getPlatenumber())));
            holder.time.setText(mContext.getString(R.string.home_indent_show) + StringUtil.getStringOfDefault(bean.getTime(), "无"));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView plate;
            TextView time;

            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.current_order_name);
                plate = (TextView) itemView.findViewById(R.id.current_order_plate);
                time = (TextView) itemView.findViewById(R.id.current_order_time);
            }
        }
    }
}
