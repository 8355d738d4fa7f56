/*
 * Loads the user's coupon history ten at a time and shows it through a MyCouponAdapter in history
 * mode. Every item, including the first, is drawn as a row with the history background, and there
 * is no summary header. Refresh clears the list and restarts at page 1, and load-more requests the
 * next page; both go through getPullServiceData with flag 0. Parsed coupons are appended to
 * orderLists and then page advances, so a failed or rejected response leaves page in place for the
 * next try.
 */
package com.drareNix.tingche.payment.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.mode.bean.CouponBean;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.ui.adapter.MyCouponAdapter;
import com.drareNix.tingche.ui.base.BaseFragment;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendedCouponFragment extends BaseFragment {

    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    ListView listView;
    TextView defaultText;
    @BindView(R.id.refreshLayout)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyCouponAdapter adapter;

    List<CouponBean> orderLists;


    private View view;
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and the first load run only while no view is cached. Later calls
        // return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_lock_cunstomer, container, false);
            ButterKnife.bind(this, view);
            initViews();
        }
        return view;
    }

    private void initViews() {
        orderLists = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCouponAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Must be set before any holder is created. The first request only starts below, and its
        // rows arrive later.
        adapter.setIsHistory(true);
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


    public void getServiceData() {
        // Old rows disappear at once, before the first page of the refresh comes back.
        orderLists.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getPullServiceData();
    }

    public void getPullServiceData() {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("flag", "0");
        partem.put("pageNo", page + "");
        // Kept in step with the 10 that parseData uses to detect the last page.
        partem.put("pageSize", "10");
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/serachCouPonListNew", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                refushView(false);
                mainLayout.setVisibility(View.VISIBLE);
                // The stub can be inflated only once, so it is inflated only while defaultText is
                // still null.
                if (defaultText == null) {
                    initNotData();
                }

            }
            @Override
            public void onResponse(String response) {
                // Every response, good or not, first ends the refresh with hasMoreData true and
                // the number of the page that was requested.
                refushView(true);
                // Parse failures show the empty view and leave the list and page unchanged.
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        parseData(response);
                    } else {
                        // A failure code only shows the server's message, and the list and page
                        // stay as they were.
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainLayout.setVisibility(View.VISIBLE);
                    if (defaultText == null) {
                        initNotData();
                    }
                }
            }
        });
    }


    private void parseData(String response) throws Exception {
        if (response != null) {
            // Reads the array under the response's list key. No summary entry is added, since a
            // history adapter has no header.
            List<CouponBean> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response,CouponBean[].class,"list");
            orderLists.addAll(clientBeen);
            // The list is empty only when no page has yet returned any coupon.
            if (orderLists.size() == 0) {

                mainLayout.setVisibility(View.VISIBLE);
                if (defaultText == null) {

                    initNotData();
                }
            }else {
                mainLayout.setVisibility(View.GONE);

            }

            adapter.setData(orderLists);
            adapter.notifyDataSetChanged();

            // Fewer than 10 items, for example 4, marks the last page and stops load-more. Exactly
            // 10 allows one more request.
            if (clientBeen.size() != 10) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);

            }

            // page is advanced only after a parsed page, so the next load-more asks for the
            // following page.
            page++;
        }
    }

    private void refushView(boolean hasMoreData) {

        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    private void initNotData() {
        viewStub.inflate();
        // Looked up from the cached root after inflating, since the stub's layout is added into
        // that view.
        defaultText =  view.findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.no_order_information));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_coupon);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null,null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
