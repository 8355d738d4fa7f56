/*
 * Shows the consumption, recharge and deposit records as three swipeable tabs on one screen.
 * onCreateMainView sets the layout and status bar colour, then initView sets the title and finds
 * the pager and tab strip. InitViewPager then fills a MyFragmentAdapter with the three fragments
 * and their titles and links the tab strip to the pager. finish sets the exit animation.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.ui.fragment.ConsumptionFragment;
import com.drareNix.tingche.payment.ui.fragment.DepositRecordFragment;
import com.drareNix.tingche.payment.ui.fragment.RechargeFragment;
import com.drareNix.tingche.ui.adapter.MyFragmentAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AutoIndicatorTabLayout;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/*充值缴费记录*/
public class ConsumptionRecords01Activity extends BaseActivity {


    private MyFragmentAdapter adapter;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_customer);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.records_of_consumption));

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tab_layout);

        InitViewPager();
    }

    private void InitViewPager() {

        // Titles are matched to fragments by position, so this list and listViews must keep the
        // same order and size.
        List<String> pageTitle = new ArrayList<>();
        pageTitle.add(getResources().getString(R.string.records_of_consumption));
        pageTitle.add(getResources().getString(R.string.recharge));
        pageTitle.add(getResources().getString(R.string.deposit));

        ArrayList<Fragment> listViews = new ArrayList<>();
        ConsumptionFragment currentFragment = new ConsumptionFragment();
        listViews.add(currentFragment);
        RechargeFragment rechargeFragment = new RechargeFragment();
        listViews.add(rechargeFragment);
        DepositRecordFragment depositFragment = new DepositRecordFragment();
        listViews.add(depositFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();

        adapter = new MyFragmentAdapter(fragmentManager);
        // The adapter is attached while still empty; the fragments are supplied afterwards, and
        // notifyDataSetChanged makes the pager pick them up.
        viewPager.setAdapter(adapter);

        adapter.setFragments(listViews, pageTitle);
        adapter.notifyDataSetChanged();
        // Runs after the adapter is filled, since the tab strip builds its tabs from the adapter's
        // pages and titles at this call.
        tabLayout.setupWithViewPager(viewPager);
        // Passes the tab count, three here, so the indicator is sized for a fixed number of tabs.
        AutoIndicatorTabLayout.setIndicatorForFix(this, tabLayout, pageTitle.size());
    }


    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means the screen underneath appears without animation while this one
        // slides out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference once the activity is destroyed.
        adapter = null;
    }
}
