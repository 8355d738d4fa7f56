/*
 * Shows one image full screen in a zoomable view. The image path comes from the "imageUrl" extra
 * and is prefixed with IMAGE_SERVER for loading with Glide. The progress bar stays up while
 * loading, and the listener swaps it for either the image or a failure panel. Tapping the failure
 * panel hides it, shows progress again and repeats the same load, so retries can happen any number
 * of times.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drareNix.tingche.R;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.view.ZoomImageView;

public class WatchBigImageActivity extends BaseActivity {
    private String imageUrl;
    @BindView(R.id.imageView)
    ZoomImageView imageView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loadfail)
    LinearLayout loadfail;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_watchbigimage);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle("查看头像");
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button goes through the base class back handling, the same path the
                // overridden onBackPressed takes.
                WatchBigImageActivity.super.onBackPressed();
            }
        });
        // initView must run before onLoadUserHead, because the load URL is built from imageUrl.
        initView();
        onLoadUserHead();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The field keeps its null default when the intent carries no extras.
                imageUrl = bundle.getString("imageUrl");
            }
        }
    }

    @OnClick(R.id.loadfail)
    public void onViewClicked() {
        loadfail.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        onLoadUserHead();
    }

    private void onLoadUserHead() {
        Glide.with(context)
                .load(WebParameters_Version.IMAGE_SERVER+imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        loadfail.setVisibility(View.VISIBLE);
                        // Returning false lets Glide carry on with its default failure handling
                        // after the panel is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        loadfail.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into the
                        // ZoomImageView itself.
                        return false;
                    }
                })
                .override(AndroidUtil.getDisplayW(context), AndroidUtil.getDisplayW(context))
                .into(imageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
