/*
 * Loads the user's current coupons ten at a time and shows them through a MyCouponAdapter in
 * non-history mode. Refresh clears the list and restarts at page 1, and load-more asks for the
 * next page; both go through getPullServiceData, whose callback appends parsed results to
 * orderLists. After each good page, one shared summary bean is moved to index 0 so the adapter
 * draws it as the header. page is only advanced after a parsed page. An empty or failed load shows
 * mainLayout and inflates the empty-state stub once.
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
import com.drareNix.tingche.payment.data.bean.CouponBeanEntity;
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

public class CurrentCouponFragment extends BaseFragment {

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
    private TextView amountCoupon;

    /**
     * One summary instance is reused for every page, so the copy the previous page added is found
     * and removed before it goes back in at the front.
     */
    private CouponBean bean = new CouponBean();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so on later calls the same view is returned, and
        // initViews, with its first load, runs only once.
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
        // Clearing and notifying before the request removes the old rows at once, so stale items
        // never mix with the new first page.
        orderLists.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getPullServiceData();
    }

    public void getPullServiceData() {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("flag", "1");
        partem.put("pageNo", page + "");
        // Must match the 10 that parseData compares against to decide whether more pages exist.
        partem.put("pageSize", "10");
        webParameters.setModelsParameter(partem);
        requestServer("/mobile/user/serachCouPonListNew", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                refushView(false);
                mainLayout.setVisibility(View.VISIBLE);
                // A ViewStub can be inflated only once. defaultText is set by initNotData, so a
                // non-null value means the empty view already exists.
                if (defaultText == null) {

                    initNotData();
                }
            }

            @Override
            public void onResponse(String response) {
                // Parse failures are reported as a failed refresh. The list, the adapter and page
                // stay as they were.
                try {
                    // A failure code still ends the refresh and shows the server's message, but it
                    // adds nothing and leaves page unchanged.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        parseData(response);
                    } else {
                        refushView(true);
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    refushView(false);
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
            CouponBeanEntity clientBeen=     GsonUtils.getInstance().parseGetFanObjResult(response,CouponBeanEntity.class);
            orderLists.addAll(clientBeen.getList());
            // Called before page++, so refreshSuccess receives the number of the page that was
            // just loaded.
            refushView(true);
            // The list is empty only when nothing has ever loaded, since any loaded page also adds
            // the summary bean.
            if (orderLists.size() == 0) {
                mainLayout.setVisibility(View.VISIBLE);
                if (defaultText == null) {

                    initNotData();
                }
            } else {
                mainLayout.setVisibility(View.GONE);
                bean.setMoney(clientBeen.getCouponCount());
                bean.setBewrite(clientBeen.getSumNumber());
                if(orderLists.contains(bean)){
                    orderLists.remove(bean);
                }
                // Index 0 is the header in a non-history adapter, so real coupons sit at positions
                // 1 and up.
                orderLists.add(0,bean);
            }
            adapter.setData(orderLists);
            adapter.notifyDataSetChanged();
            // A short page marks the end: 7 items stops load-more, while exactly 10 allows another
            // request, which may come back empty.
            if (clientBeen.getList().size() != 10) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);

            }
            // page is advanced only here, so a failed load-more asks for the same page again.
            page++;
        }
    }

    private void refushView(boolean hasMoreData) {

        refreshLayout.refreshSuccess(page, hasMoreData);
    }

    private void initNotData() {
        viewStub.inflate();
        defaultText = (TextView) view.findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.no_order_information));
        Drawable drawableTop = getResources().getDrawable(R.drawable.nodata_coupon);

        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
