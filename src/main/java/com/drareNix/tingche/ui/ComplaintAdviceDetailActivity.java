/*
 * Shows one complaint or advice record passed in under the "adviceBean" parcelable extra. Its text
 * fields go into the bound TextViews, and its comma-separated image string becomes a list of
 * MediaRes shown in a two-column grid. onCreateMainView runs initView first, so the grid layout
 * manager exists before initData reads the extra and calls initDetails. Sizing of the grid items
 * waits for the first layout pass, so the adapter receives the RecyclerView's measured width.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.ComplaintAdviceDetailsAdapter;
import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车投诉建议详情
 */

@Route(path = "/app/ComplaintAdviceDetailActivity", extras = 32)
public class ComplaintAdviceDetailActivity extends BaseActivity implements ComplaintAdviceDetailsAdapter.OnDeleteClickListener{

    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.complaint_id)
    TextView complaintId;
    @BindView(R.id.complaint_time)
    TextView complaintTime;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.replay_content)
    TextView replayContent;

    /**
     * One entry per image path; created empty by initData just before initDetails fills it.
     */
    private List<MediaRes> mediaItems;
    /**
     * Stays null when the extra is missing, and then no view is filled.
     */
    private ComplaintAdviceBean adviceBean;
    private ComplaintAdviceDetailsAdapter mediatorAdapter;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_complaint_advice_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // initView must come before initData because the layout manager has to be set before
        // initDetails attaches the adapter.
        initView();
        initData();
    }

    private void initData(){
        mediaItems = new ArrayList<>();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras or without the "adviceBean" key, adviceBean stays null and initDetails is
        // skipped.
        if (bundle != null) {
            if (bundle.containsKey("adviceBean")) {
                adviceBean = bundle.getParcelable("adviceBean");
            }
        }
        if (adviceBean != null){
            initDetails(adviceBean);
        }
    }

    /**
     * Relies on mediaItems already being created by initData, so calling it before initData would
     * hit a null list.
     */
    public void initDetails(ComplaintAdviceBean adviceBean){
        parkingName.setText(adviceBean.getCname());
        complaintId.setText(adviceBean.getTsid());
        complaintTime.setText(adviceBean.getTime());
        remarks.setText(adviceBean.getReason());
        replayContent.setText(adviceBean.getReplyContent());
        String img = adviceBean.getImg();
        mediatorAdapter = new ComplaintAdviceDetailsAdapter(this, 3, this);
        // The adapter is attached even when there are no images, so the grid shows empty instead
        // of having no adapter.
        recyclerView.setAdapter(mediatorAdapter);
        if (img != null && !img.equals("")) {
            // For "a.jpg,b.jpg" this yields two MediaRes; String.split drops trailing empty parts,
            // so "a.jpg," yields only one.
            String[] imgs = img.split(",");
            for (int i = 0; i < imgs.length; i++){
                MediaRes res = new MediaRes();
                res.setFilePath(imgs[i]);
                mediaItems.add(res);
            }
            mediatorAdapter.setData(mediaItems);
            // The width is still zero before layout, so sizing is deferred to the first global
            // layout callback.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this run once rather than on every later
                    // layout pass.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = recyclerView.getWidth();
                    mediatorAdapter.setModel(width, true);
                    mediatorAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    private void initView(){
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_detail_title));
        // Two images per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
    }

    // 图片回调
    @Override
    public void onClickListener(String path) {

    }

    // 添加图片回调
    @Override
    public void onSelectPicListener() {

    }

}
