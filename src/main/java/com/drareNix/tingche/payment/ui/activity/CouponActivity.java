/*
 * Shows the user's coupons as two tabs, available and history, in a ViewPager. Setup runs in the
 * same order as the records screen: layout and status bar colour, then title and views, then the
 * adapter is filled with the two fragments and titles and the tab strip is linked to the pager.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.ui.fragment.CurrentCouponFragment;
import com.drareNix.tingche.payment.ui.fragment.RecommendedCouponFragment;
import com.drareNix.tingche.ui.adapter.MyFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AutoIndicatorTabLayout;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 优惠卷
 */
@Route(extras = 32, path = "/paymentLibrary/CouponActivity")
public class CouponActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tapLayout;
    private MyFragmentAdapter adapter;

    /**
     * Held in fields so InitViewPager creates each fragment only when the field is still null.
     */
    private CurrentCouponFragment currentFragment;
    private RecommendedCouponFragment recommendFragment;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_customer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.user_coupon));

        viewPager = findViewById(R.id.viewPager);
        tapLayout = findViewById(R.id.tab_layout);

        InitViewPager();
    }

    private void InitViewPager() {
        ArrayList<Fragment> listViews = new ArrayList<>();
        // Titles pair with fragments by index: available goes with CurrentCouponFragment, history
        // with RecommendedCouponFragment.
        List<String> pageTitle = new ArrayList<>();
        pageTitle.add(getResources().getString(R.string.available));//可用
        pageTitle.add(getResources().getString(R.string.history));//历史
        if (currentFragment == null) {
            currentFragment = new CurrentCouponFragment();
        }
        listViews.add(currentFragment);
        if (recommendFragment == null) {
            recommendFragment = new RecommendedCouponFragment();
        }
        listViews.add(recommendFragment);

        adapter = new MyFragmentAdapter(getSupportFragmentManager());
        // Here the fragments are set before the adapter is attached, so the pager sees both pages
        // as soon as it gets the adapter.
        adapter.setFragments(listViews, pageTitle);
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tapLayout.setupWithViewPager(viewPager);
        // Passes the application context rather than the activity, with a tab count of two.
        AutoIndicatorTabLayout.setIndicatorForFix(getApplicationContext(), tapLayout, pageTitle.size());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        adapter = null;
    }
}
