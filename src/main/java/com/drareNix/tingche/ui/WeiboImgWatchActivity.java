/*
 * Shows one image full screen: the URL comes from the launching intent's "imageUrl" extra, Glide
 * loads it into the image view, and a tap on the image closes the screen. onCreate runs its steps
 * in a fixed order: window transitions, layout, view lookup, reading the extra, then loading. When
 * Glide reports, the progress bar is hidden; a failure shows the load-failure layout, and a
 * success hides it.
 */
package com.drareNix.tingche.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.drareNix.tingche.base.R;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 查看图片
 */

public class WeiboImgWatchActivity extends AppCompatActivity {

    ImageView imageView;
    ProgressBar progressBar;
    LinearLayout loadfail;
    public static final String WATCH_IMAGELIST = "watch_imagelist";
    private String path=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Window.requestFeature throws once content has
        // been set.
        setTransitions();
        setContentView(R.layout.watch_image_activity);
        initView();
        initComplit();
        initImage();
    }

    private void initView() {
        imageView = (ImageView) findViewById(R.id.imageView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadfail=(LinearLayout)findViewById(R.id.loadfail);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass back handling, which finishes this screen.
                WeiboImgWatchActivity.super.onBackPressed();
            }
        });
    }

    public void initComplit(){
        Intent intent = getIntent();
        if(intent!=null){
            // Stores the URL that initImage reads later; if the extras hold no "imageUrl",
            // getString gives null and initImage loads nothing.
            path=intent.getExtras().getString("imageUrl");
        }
    }

    public void initImage() {
        // A null or empty path skips the load entirely, so neither the progress bar nor the
        // failure view is changed.
        if(!StringUtil.isNullOrEmpty(path)) {
            Glide.with(this)
                    .load(path)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            loadfail.setVisibility(View.VISIBLE);
                            // Returning false marks the failure as not consumed, so Glide still
                            // passes it on to the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            //加载成功
                            progressBar.setVisibility(View.GONE);
                            loadfail.setVisibility(View.GONE);
                            // Returning false lets Glide go on to deliver the drawable to the
                            // SimpleTarget below, and that target is what puts it on screen.
                            return false;
                        }
                    })
                    .override(AndroidUtil.getDisplayW(this), AndroidUtil.getDisplayW(this))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void startTranstions(){
        onLocalVoiceInteractionStarted();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void stopTranstions(){
        onLocalVoiceInteractionStopped();
    }

    /**
     * Sets fade transitions for entering and leaving this window; the content-transition feature
     * is requested first so the window uses them.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransitions(){
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
    }
}
