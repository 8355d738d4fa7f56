/*
 * Shows a static points page: it sets the layout, the theme status bar colour and the navigation
 * bar title, and loads no data.
 */
package com.drareNix.tingche.ui;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;

/**
 * 我的积分：积分服务尚未开通，页面只显示说明（与钱包未开通时的提示同理）。
 */
public class IntegralActivity extends BaseActivity {

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_integral);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.s_integral_title));
    }
}
