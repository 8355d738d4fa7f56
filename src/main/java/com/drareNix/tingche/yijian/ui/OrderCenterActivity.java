/*
 * Shows the order center as two swipeable tabs, current orders and history orders, each backed by
 * its own fragment. onCreateMainView sets the layout and status bar colour, hides the navigation
 * bar and sets its title. initView then finds the tab layout and pager, builds the pages, and
 * loads the top-in and top-out animations that gone and visible play. Gaining window focus
 * broadcasts a PureMVC notification asking the side menu to close.
 */
package com.drareNix.tingche.yijian.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.ui.adapter.MyFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AutoIndicatorTabLayout;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.fragment.CurrentOrderFragment;
import com.drareNix.tingche.yijian.fragment.RecommendedFragment;

import java.util.ArrayList;
import java.util.List;

import org.puremvc.java.patterns.facade.Facade;

/**
 * Function: 订单中心  activity
 */
@Route(path = "/otherlibrary/OrderCenterActivity", extras = 32)
public class OrderCenterActivity extends BaseActivity{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Animation topInAnimation,topOutAnimation;

    @Override
    protected void onCreateMainView() {
        // setMainView must run before initView, because the views looked up there come from this
        // layout.
        setMainView(R.layout.activity_customer);
        StatusBarUtil.setColor(OrderCenterActivity.this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_order_center));
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        InitViewPager();

        // gone and visible play these animations, so those helpers depend on initView having run
        // first.
        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out_animation);
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in_animation);
    }
    /**
     * 初始化ViewPager
     */
    private void InitViewPager() {
        // Titles and fragments are added in the same order, so index 0 is the current-order tab
        // and index 1 is the history tab.
        ArrayList<Fragment> listViews = new ArrayList<Fragment>();
        List<String> pageTitle = new ArrayList<>();
        pageTitle.add(getResources().getString(R.string.current_order_title));
        pageTitle.add(getResources().getString(R.string.history_order_title));

        CurrentOrderFragment currentFragment = new CurrentOrderFragment();
        listViews.add(currentFragment);
        RecommendedFragment recommendedFragment = new RecommendedFragment();
        // Only the history fragment receives arguments; its orderType is "2".
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "2");
        recommendedFragment.setArguments(bundle);
        listViews.add(recommendedFragment);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        // The adapter gets its fragments after it is attached, so notifyDataSetChanged is needed
        // for the pager to pick up both pages before the tabs are linked to it.
        viewPager.setAdapter(adapter);
        adapter.setFragments(listViews, pageTitle);
        adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Passes the tab count, 2 here, to AutoIndicatorTabLayout together with the tab layout.
        AutoIndicatorTabLayout.setIndicatorForFix(this, tabLayout, pageTitle.size());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void gone(final View... views) {
        // A null or empty array does nothing and null entries are skipped, so callers can pass
        // views that may be absent; visible below follows the same rule.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.startAnimation(topOutAnimation);
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.startAnimation(topInAnimation);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    private synchronized void toggleReadBar() {
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            //关闭侧滑菜单
            Facade.getInstance().sendNotification("com.cb.notification.CLOSE_LEFT_MENU");
        }
    }
}
