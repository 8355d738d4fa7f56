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

import com.drareNix.tingche.mode.bean.PayOrderBean;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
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
 * 充值记录：支付宝/微信充值到钱包的订单，每页 10 条（/mobile/paymentorder/queryRechargeRecord）。
 */
public class RechargeFragment extends BaseFragment {

    BaseSmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView defaultText;

    private View view;
    /**
     * The page to ask for next; it grows only after a page has been parsed, so a failed request
     * asks for the same page again.
     */
    private int page = 1;
    private List<PayOrderBean> orderLists;
    private RechargeAdapter adapter;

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
        adapter = new RechargeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        defaultText.setText(getString(R.string.fr_recharge_no_data));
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
        requestServer("/mobile/paymentorder/queryRechargeRecord", partem, new ResultCallback<String>() {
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
        List<PayOrderBean> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, PayOrderBean[].class);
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
     * 充值记录的一行：充值方式（zffs Z 支付宝、W 微信）、流水号、充值时间、充值金额。
     */
    static class RechargeAdapter extends BaseRecyclerViewAdapter<PayOrderBean, RechargeAdapter.ViewHolder> {

        RechargeAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.wallet_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            PayOrderBean bean = data.get(position);
            if ("Z".equals(bean.getZffs())) {
                holder.title.setText(mContext.getString(R.string.fr_recharge_ali));
            } else if ("W".equals(bean.getZffs())) {
                holder.title.setText(mContext.getString(R.string.fr_recharge_wechat));
            } else {
                holder.title.setText(mContext.getString(R.string.fr_recharge_title));
            }
            if (StringUtil.isNullOrEmpty(bean.getTransid())) {
                holder.desc.setVisibility(View.GONE);
            } else {
                holder.desc.setVisibility(View.VISIBLE);
                holder.desc.setText(mContext.getString(R.string.fr_recharge_transid, bean.getTransid()));
            }
            holder.time.setText(StringUtil.getContent(bean.getTransdate()));
            holder.money.setText(mContext.getString(R.string.fr_record_plus, DecimalUtil.formatTow(bean.getPayment())));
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
