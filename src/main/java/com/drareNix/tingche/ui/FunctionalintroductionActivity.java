/*
 * Shows a single scrollable introduction image under a themed status bar and a titled navigation
 * bar. The image is sized in code, not by the layout: its width is the screen width minus 24dp and
 * its height is that width times 4.98.
 */
package com.drareNix.tingche.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.StatusBarUtil;

/**
 * @Description :功能介绍页面
 */

public class FunctionalintroductionActivity extends BaseActivity{
    @BindView(R.id.introduction)
    ImageView introduction;
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_functionalin);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews(){
        showNavigationBar(false);
        navigationBar.setTitle("功能介绍");

        // Example: a 1080px-wide screen at density 3 loses 72px, so the width is 1008 and the
        // height is (int)(1008 × 4.98) = 5019, with the fraction truncated by the cast.
        int layoutWith = AndroidUtil.getDisplayW(context)-AndroidUtil.dip2px(context,24);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutWith,(int)(layoutWith*4.98));
        introduction.setLayoutParams(layoutParams);
        introduction.setImageResource(R.drawable.gnjs);
    }
}
