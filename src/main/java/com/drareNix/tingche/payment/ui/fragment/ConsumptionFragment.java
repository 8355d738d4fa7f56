package com.drareNix.tingche.payment.ui.fragment;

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

import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseFragment;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消费记录：钱包余额支付的停车费，每页 10 条（/mobile/collectFees/queryConsumeRecord）。
 */
public class ConsumptionFragment extends BaseFragment {

    BaseSmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView defaultText;

    private View view;
    /**
     * The page to ask for next; it grows only after a page has been parsed, so a failed request
     * asks for the same page again.
     */
    private int page = 1;
    private List<OrderContentBean> orderLists;
    private ConsumptionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so the views, adapter and listeners are set up once per fragment.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_record_list, container, false);
            refreshLayout = (BaseSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            defaultText = (TextView) view.findViewById(R.id.defaultText);
            initViews();
        }
        return view;
    }

    private void initViews() {
        orderLists = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConsumptionAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        defaultText.setText(getString(R.string.fr_consumption_no_data));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_billrecord);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        defaultText.setVisibility(View.GONE);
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
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("pageNo", page + "");
        partem.put("pageSize", "10");
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/collectFees/queryConsumeRecord", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                refushView(false);
                isHasData();
            }

            @Override
            public void onResponse(String response) {
                refushView(true);
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        parseData(response);
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                        isHasData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void parseData(String response) throws Exception {
        List<OrderContentBean> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, OrderContentBean[].class);
        if (page == 1) {
            orderLists.clear();
        }
        if (clientBeen != null) {
            orderLists.addAll(clientBeen);
        }
        isHasData();
        adapter.setData(orderLists);
        // A page shorter than the 10 rows asked for is the last one.
        refreshLayout.setNoMoreData(clientBeen == null || clientBeen.size() != 10);
        page++;
    }

    private void isHasData() {
        defaultText.setVisibility(orderLists.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void refushView(boolean hasMoreData) {
        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    /**
     * 消费记录的一行：停车场（无则“停车缴费”）、车牌号、支付时间、支出金额。
     */
    static class ConsumptionAdapter extends BaseRecyclerViewAdapter<OrderContentBean, ConsumptionAdapter.ViewHolder> {

        ConsumptionAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.wallet_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            OrderContentBean bean = data.get(position);
            holder.title.setText(StringUtil.getStringOfDefault(bean.getParkingName(), mContext.getString(R.string.fr_consumption_title)));
            if (StringUtil.isNullOrEmpty(bean.getPlateNumber())) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(mContext.getString(R.string.fr_order_plate, bean.getPlateNumber()));
            }
            holder.time.setText(StringUtil.getContent(bean.getTransdate()));
            holder.money.setText(mContext.getString(R.string.fr_record_minus, DecimalUtil.formatTow(bean.getPayment())));
            holder.state.setVisibility(View.GONE);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView desc;
            TextView time;
            TextView money;
            TextView state;

            ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.record_item_title);
                desc = (TextView) itemView.findViewById(R.id.record_item_desc);
                time = (TextView) itemView.findViewById(R.id.record_item_time);
                money = (TextView) itemView.findViewById(R.id.record_item_money);
                state = (TextView) itemView.findViewById(R.id.record_item_state);
            }
        }
    }
}
