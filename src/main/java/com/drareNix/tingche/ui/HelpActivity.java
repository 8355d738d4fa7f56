/*
 * Help centre screen: it inflates its layout, sets a titled navigation bar, and routes clicks on
 * the three entry rows (help, payment mode, customer service) through one Butter Knife handler
 * that switches on the view id.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.help)
    LinearLayout help;
    @BindView(R.id.payMode)
    LinearLayout payMode;
    @BindView(R.id.customerService)
    LinearLayout customerService;

    @Override
    protected void onCreateMainView() {
        // The layout must be set before initViews, because navigationBar and the bound rows are
        // only usable after setMainView.
        setMainView(R.layout.activity_help);
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("帮助中心");
    }

    @OnClick({R.id.help, R.id.payMode, R.id.customerService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help:
                break;
            case R.id.payMode:
                break;
            case R.id.customerService:
                break;
        }
    }
}
