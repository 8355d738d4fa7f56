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

import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.mode.bean.DepositRecordModel;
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
 * 提现记录：钱包提现到银行卡的申请，每页 10 条（/mobile/moneyback/queryMoneybackList）。
 * Tapping a record opens DepositRecordDetainActivity with it under "depositRecord".
 */
public class DepositRecordFragment extends BaseFragment {

    BaseSmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView defaultText;

    private View view;
    /**
     * The page to ask for next; it grows only after a page has been parsed, so a failed request
     * asks for the same page again.
     */
    private int page = 1;
    private List<DepositRecordModel> orderLists;
    private DepositRecordAdapter adapter;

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
        adapter = new DepositRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<DepositRecordModel>() {
            @Override
            public void onItemClick(DepositRecordModel item, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("depositRecord", item);
                ARouter.getInstance().build("/depositlibrary/DepositRecordDetainActivity").with(bundle).navigation();
            }
        });
        defaultText.setText(getString(R.string.fr_deposit_no_data));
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
        requestServer("/mobile/moneyback/queryMoneybackList", partem, new ResultCallback<String>() {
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
        List<DepositRecordModel> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, DepositRecordModel[].class);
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
     * 提现记录的一行：到账银行卡尾号、申请时间、提现金额和审核状态（状态文字与详情页一致）。
     */
    static class DepositRecordAdapter extends BaseRecyclerViewAdapter<DepositRecordModel, DepositRecordAdapter.ViewHolder> {

        DepositRecordAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.wallet_record_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            DepositRecordModel bean = data.get(position);
            String card = StringUtil.getContent(bean.getBankcard());
            // Only the last four digits of the card are shown in the list.
            String tail = card.length() > 4 ? card.substring(card.length() - 4) : card;
            holder.title.setText(mContext.getString(R.string.fr_deposit_title, tail));
            holder.desc.setVisibility(View.GONE);
            holder.time.setText(StringUtil.getContent(bean.getCreateTime()));
            holder.money.setText(mContext.getString(R.string.fr_record_minus, DecimalUtil.formatTow(bean.getMoney())));
            holder.state.setVisibility(View.VISIBLE);
            String status = StringUtil.getContent(bean.getStatus());
            int color = mContext.getResources().getColor(R.color.gray_text);
            if ("1".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_1));
            } else if ("2".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_2));
                color = mContext.getResources().getColor(R.color.app_themecolor);
            } else if ("3".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_3));
                color = mContext.getResources().getColor(R.color.app_green);
            } else if ("4".equals(status)) {
                holder.state.setText(mContext.getString(R.string.deposit_status_4));
            } else {
                holder.state.setText(mContext.getString(R.string.deposit_status_5));
                color = mContext.getResources().getColor(R.color.app_themecolor);
            }
            holder.state.setTextColor(color);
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
