/*
 * Shows monthly payment records on two tabs, current and history, as fragments in a ViewPager
 * linked to a TabLayout. onCreateMainView runs initView before initData because initData uses the
 * views it finds. The history fragment is given orderType "1", while the current fragment gets no
 * arguments. Each time the window gains focus, a CLOSE_LEFT_MENU notification is posted through
 * the PureMVC facade.
 */
package com.drareNix.tingche.depositlibrary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.depositlibrary.fragmemt.CurrentPaymentRecordFragment;
import com.drareNix.tingche.depositlibrary.fragmemt.HistoryPaymentRecordFragment;
import com.drareNix.tingche.ui.adapter.MyFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AutoIndicatorTabLayout;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

/**
 * Opened through ARouter by this path.
 */
@Route(path = "/depositlibrary/MonthlyPaymentRecordActivity",extras = 32)
public class MonthlyPaymentRecordActivity extends BaseActivity implements View.OnClickListener{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CurrentPaymentRecordFragment currentFragment;
    private HistoryPaymentRecordFragment historyFragment;
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_customer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
        initData();
    }


    private void initData() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.monthly_record_title));
        List<String> pageTitle = new ArrayList<String>();
        pageTitle.add(getResources().getString(R.string.monthly_current_record));
        pageTitle.add(getResources().getString(R.string.monthly_history_record));

        ArrayList<Fragment> listViews = new ArrayList<Fragment>();
        // Fragments are created only when the fields are null, so a repeated initData reuses them.
        if (currentFragment == null) {
            currentFragment = new CurrentPaymentRecordFragment();
        }
        listViews.add(currentFragment);
        if (historyFragment == null) {
            historyFragment = new HistoryPaymentRecordFragment();
        }
        Bundle bundle = new Bundle();
        // Only the history fragment gets this argument; the current fragment has none.
        bundle.putString("orderType", "1");
        historyFragment.setArguments(bundle);
        listViews.add(historyFragment);

        MyFragmentAdapter fragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // Fragments and titles are set after the adapter is attached, so notifyDataSetChanged is
        // needed for the pager to show them.
        fragmentAdapter.setFragments(listViews, pageTitle);
        fragmentAdapter.notifyDataSetChanged();
        //TabLayout加载viewpager
        tabLayout.setupWithViewPager(viewPager);
        // Indicator is fitted for the number of titles, two here.
        AutoIndicatorTabLayout.setIndicatorForFix(this, tabLayout, pageTitle.size());
    }

    @SuppressLint("NewApi")
    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the screen with a slide-out-right exit animation; a click on
        // centerLinearLayout does nothing.
        if (id == R.id.leftLinearLayout) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else if (id == R.id.centerLinearLayout) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, including a return from another screen, not only on the first
        // display.
        if (hasFocus) {
            Facade.getInstance().sendNotification("com.cb.notification.CLOSE_LEFT_MENU");
        }
    }
}
