/*
 * Shows a list of subscription records passed in through the Intent under "subscribe", with no
 * network fetch. onCreateMainView sets the layout, then initView sets the title, makes the refresh
 * and load-more gestures only end their animations and creates the adapter. initData then gives
 * the adapter the list or shows the empty-state view.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.payment.ui.adapter.SubscribeListAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.BaseSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SubscribeListActivity extends BaseActivity {
    @BindView(R2.id.line)
    LinearLayout mainLayout;
    @BindView(R2.id.refresh)
    BaseSmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.view_stub)
    ViewStub viewStub;
    private SubscribeListAdapter adapter;
    private ArrayList<SubscribeBean> subscribeBeans;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_lock_cunstomer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // initView must run first because initData hands the list to the adapter that initView
        // creates.
        initView();
        initData();
    }
    private void initView() {
        navigationBar.setTitle(getResources().getString(R.string.subscribe_title));
        showNavigationBar(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // All records arrive with the Intent, so both gestures finish at once without
                // loading anything.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        adapter=new SubscribeListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initData(){
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            // Without the key the list stays null, which initData treats the same as an empty
            // list.
            if (bundle!=null&&bundle.containsKey("subscribe")){
                subscribeBeans=bundle.getParcelableArrayList("subscribe");
            }
        }
        // A missing list and an empty one both lead to the empty-state view.
        if (subscribeBeans ==null||subscribeBeans.size()==0){
            mainLayout.setVisibility(View.VISIBLE);
            initNotData();
        }else{
            mainLayout.setVisibility(View.GONE);
            adapter.setData(subscribeBeans);
        }
    }

    private void initNotData() {
        // A ViewStub can be inflated only once; this runs at most once, since initData is called
        // only from onCreateMainView.
        viewStub.inflate();
        TextView defaultText = findViewById(R.id.defaultText);
        defaultText.setText(getString(R.string.record_no_data));
        Drawable orderBefore = getResources().getDrawable(R.drawable.nodata_order);
        defaultText.setCompoundDrawablesWithIntrinsicBounds(null, orderBefore, null,null);
    }

}
