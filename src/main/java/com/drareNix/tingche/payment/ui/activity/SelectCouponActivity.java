/*
 * Lets the user pick one usable coupon for a payment, loading the candidates page by page from the
 * server and handing the chosen one to PureMVC observers before closing. initViews reads price and
 * accid from the Intent, wires the list, the item click and the refresh and load-more gestures,
 * then starts the first load. getServiceData resets the shared list clientBeens and page to 1, and
 * getPullServiceData requests the current page. parseData appends each reply, advances page only
 * on a full page of 10, and falls back to the empty-state view through initNotData.
 * CurrencyAdapter renders each coupon card.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.TextViewUtils;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

@Route(path = "/paymentLibrary/SelectCouponActivity", extras = 32)
public class SelectCouponActivity extends BaseActivity {
    /**
     * Area for the empty state: initNotData makes it visible, and parseData hides it once coupons
     * arrive.
     */
    @BindView(R2.id.line)
    LinearLayout mainLayout;
    @BindView(R2.id.refresh)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.view_stub)
    ViewStub viewStub;
    /**
     * Stays null until the empty-state stub is first inflated, and initNotData uses that to
     * inflate it only once.
     */
    TextView  defaultText;
    CurrencyAdapter adapter;
    /**
     * Holds every page loaded since the last reset; the adapter is given this same list, and item
     * clicks index into it.
     */
    List<UsesCoupon> clientBeens;
    /**
     * Next page number to request: starts at 1, is reset by getServiceData and advanced by
     * parseData.
     */
    private int page=1;
    private String price;
    /**
     * Stays "" only when the Intent has no extras; a bundle without the key sets it to null, as it
     * does price.
     */
    private String accid = "";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_lock_cunstomer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.choose_coupon));
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                price = bundle.getString("price");
                accid = bundle.getString("accid");
            }
        }

        clientBeens=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new CurrencyAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<UsesCoupon>() {
            @Override
            public void onItemClick(UsesCoupon item, int position) {
                // Broadcasts the coupon at the clicked position under this notification name
                // through the PureMVC facade, then closes the screen.
                Facade.getInstance().sendNotification("com.cb.notification.SELECT_COUPON_SUCCESS",clientBeens.get(position));
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, while load-more below continues from
                // the current page.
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
        // Clearing the list and pushing it to the adapter first drops the old coupons from view
        // before the first page is requested again.
        clientBeens.clear();
        adapter.setData(clientBeens);
        page = 1;
        getPullServiceData();
    }

    public void getPullServiceData() {
        WebParameters WebParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        // Sends the stored user_id, the accid and price from the Intent, and a fixed page size of
        // 10 that the full-page check in parseData relies on.
        partem.put("hyid", PreferenceUtil.readString(context,"user_id"));
        partem.put("accid",accid);
        partem.put("payment",price);
        partem.put("pageNo", "" + page);
        partem.put("pageSize", "" + 10);
        WebParameters.setModelsParameter(partem);
        requestServer("/mobile/collectFees/usableCoupon", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                // A failed request leaves the list and page unchanged and reports a failed finish
                // to the refresh layout.
                refushView(false);
            }

            @Override
            public void onResponse(String response) {
                // The refresh layout is finished before parsing, while page still holds the
                // requested number; parse errors are only printed, so a bad body leaves the list
                // as it was.
                refushView(true);
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        parseData(response);
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                        initNotData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void parseData(String response) throws Exception{
        if (response!=null){
            // Appends this page to the running list, so clientBeens grows by each page's count.
            List<UsesCoupon> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, UsesCoupon[].class);
            clientBeens.addAll(clientBeen);
            // Only an empty running list shows the empty state; an empty later page keeps the
            // coupons already shown.
            if (clientBeens.size()==0&&clientBeens.size()==0){
                initNotData();
            }else {
                mainLayout.setVisibility(View.GONE);
            }
            adapter.setData(clientBeens);
            // A short page means the last page has been reached
            if (clientBeen.size()!=10){
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }else {
                // With a full page of 10, page goes from 1 to 2, so the next load-more asks for
                // pageNo 2; a reply of 3 takes the branch above, stops load-more and leaves page
                // unchanged.
                page++;
            }
        }
        // Reached only after a full page, so the refresh layout is told the page number after the
        // increment.
        refushView(true);
    }
    private void refushView(boolean tag) {
        refreshLayout.refreshSuccess(page, tag);
    }

    private void initNotData() {
        mainLayout.setVisibility(View.VISIBLE);
        // A ViewStub can be inflated only once because it removes itself from the hierarchy, so
        // this null check stops repeated empty results from inflating it again.
        if (defaultText==null){
            viewStub.inflate();
            defaultText=findViewById(R.id.defaultText);
            defaultText.setText(getString(R.string.coupon_order_no_data));
            Drawable orderBefore = getResources().getDrawable(R.drawable.nodata_coupon);
            defaultText.setCompoundDrawablesWithIntrinsicBounds(null, orderBefore, null,null);
        }
    }

    /**
     * Binds the UsesCoupon entries from the base adapter's data list into coupon cards; dimens
     * caches the margin computed once in the constructor from 12 through AndroidUtil.dip2px.
     */
    public static class CurrencyAdapter extends BaseRecyclerViewAdapter<UsesCoupon,CurrencyAdapter.ViewHolder> {
        private int dimens;
        public CurrencyAdapter(Activity activity) {
            super(activity);
            dimens=AndroidUtil.dip2px(activity,12);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.coupon_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Position 0 gets the full top margin, and the others get half. Two neighbouring cards
            // are then separated by dimens/2 + dimens/2, for example 6dp + 6dp = 12dp.
            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) holder.couponItem.getLayoutParams();
            itemParams.setMargins(dimens, position == 0 ? dimens : dimens / 2, dimens, dimens / 2);
            UsesCoupon bean = data.get(position);
            holder.price.setText(String.format(mContext.getResources().getString(R.string.yuan_3),bean.getDiscount()));
            // A positive require is formatted into coupon_title; zero or below shows the
            // coupon_common_user text instead.
            if (bean.getRequire()> 0){
                holder.require.setText(String.format(mContext.getResources().getString(R.string.coupon_title),bean.getRequire()));
            }else {
                holder.require.setText(mContext.getResources().getString(R.string.coupon_common_user));
            }
            holder.getTime.setText(String.format(mContext.getResources().getString(R.string.coupon_get_time),bean.getGetTime()));
            holder.endTime.setText(String.format(mContext.getResources().getString(R.string.coupon_end_time),bean.getOverTime()));
            TextViewUtils.spannableTextSmallToBig(mContext,holder.price,1,14,28);
        }



        /**
         * The fields are package-private so the matching ViewBinding class can assign them, and
         * ButterKnife.bind fills them from itemView in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R2.id.coupon_item)
            ConstraintLayout couponItem;
            @BindView(R2.id.price)
            TextView price;
            @BindView(R2.id.require)
            TextView require;
            @BindView(R2.id.getTime)
            TextView getTime;
            @BindView(R2.id.endTime)
            TextView endTime;
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
