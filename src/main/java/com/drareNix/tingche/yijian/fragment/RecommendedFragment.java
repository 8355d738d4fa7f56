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
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseMvpFragment;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.contract.RecommendedContract;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;
import com.drareNix.tingche.yijian.presenter.RecommendedPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心“历史订单”页：已结束的认证订单，每页 10 条。
 * The "orderType" argument is passed on to the list request. Tapping an order fetches its
 * details and opens OrderDetailsActivity with them under "centerModel"; an order deleted there
 * (QUXIAO_ORDER) reloads the list from the first page.
 */
public class RecommendedFragment extends BaseMvpFragment<RecommendedPresenter> implements RecommendedContract.View {

    BaseSmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView defaultText;

    private View view;
    /**
     * The page to ask for next; it grows only after a page has been received.
     */
    private int page = 1;
    private String orderType;
    private List<RecoCenterModel> orderLists;
    private HistoryOrderAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the views, adapter and listeners are set up once per fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_record_list, container, false);
            refreshLayout = (BaseSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            defaultText = (TextView) view.findViewById(R.id.defaultText);
            mPresenter = new RecommendedPresenter(getActivity().getApplicationContext());
            mPresenter.attachView(this);
            initView();
        } else {
            // onDestroyView detached the presenter; the cached view comes back with it attached.
            mPresenter.attachView(this);
        }
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("orderType");
        }
        orderLists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryOrderAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<RecoCenterModel>() {
            @Override
            public void onItemClick(RecoCenterModel item, int position) {
                mPresenter.startHisDetain(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(item.getId()));
            }
        });
        defaultText.setText(getString(R.string.fr_history_order_no_data));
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
        mPresenter.startHisList(NMApplicationContext.getInstance().getCurrentUserId(), String.valueOf(page), orderType);
    }

    @Override
    public void showHisList(List<RecoCenterModel> list) {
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
    public void showHisDetain(RecoCenterModel orderBean) {
        closeSubmitDialog();
        if (orderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("centerModel", orderBean);
            ARouter.getInstance().build("/otherlibrary/OrderDetailsActivity").with(bundle).navigation();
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
        // OrderDetailsActivity sends this after deleting an order.
        if ("com.cb.notification.QUXIAO_ORDER".equals(name)) {
            getServiceData();
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.QUXIAO_ORDER"};
    }

    /**
     * 历史订单的一行：停车场、状态（完成/欠费）、订单号、车牌号、金额、入场/离场时间。
     */
    static class HistoryOrderAdapter extends BaseRecyclerViewAdapter<RecoCenterModel, HistoryOrderAdapter.ViewHolder> {

        HistoryOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.history_order_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            RecoCenterModel bean = data.get(position);
            holder.name.setText(StringUtil.getContent(bean.getCname()));
            // Same reading of payStatus as OrderDetailsActivity: 1 is paid, 0 and -1 are unpaid.
            if (bean.getPayStatus() == 1) {
                holder.state.setText(mContext.getString(R.string.fr_order_state_done));
                holder.state.setTextColor(mContext.getResources().getColor(R.color.app_green));
            } else if (bean.getPayStatus() == 0 || bean.getPayStatus() == -1) {
                holder.state.setText(mContext.getString(R.string.fr_order_state_arrears));
                holder.state.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                holder.state.setText("");
            }
            holder.accid.setText(mContext.getString(R.string.fr_order_number, StringUtil.getContent(bean.getAccid())));
            holder.plate.setText(mContext.getString(R.string.fr_order_plate, StringUtil.getContent(bean.getPlatenumber())));
            holder.price.setText(mContext.getString(R.string.fr_order_price, StringUtil.getContent(bean.getPayment())));
            holder.startTime.setText(StringUtil.getContent(bean.getBeginTime()));
            holder.endTime.setText(StringUtil.getContent(bean.getEndTime()));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView state;
            TextView accid;
            TextView plate;
            TextView price;
            TextView startTime;
            TextView endTime;

            ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.history_order_name);
                state = (TextView) itemView.findViewById(R.id.history_order_state);
                accid = (TextView) itemView.findViewById(R.id.history_order_accid);
                plate = (TextView) itemView.findViewById(R.id.history_order_plate);
                price = (TextView) itemView.findViewById(R.id.history_order_price);
                startTime = (TextView) itemView.findViewById(R.id.history_order_start);
                endTime = (TextView) itemView.findViewById(R.id.history_order_end);
            }
        }
    }
}
