/*
 * Hosts an order center screen whose pages are the decor views of other activities, started inside
 * this one by a LocalActivityManager and shown in a ViewPager. A row of three radio buttons and
 * the pager are kept in step both ways. Checking a button moves the pager and shows the matching
 * underline. Selecting a page checks the matching button through chingeIndexView. The manager must
 * be created and dispatched before the pages are built, since each page view comes from an
 * activity it starts.
 */
package com.drareNix.tingche.ui;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkOrderCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Owns the embedded activities whose windows supply the pager pages; it is created in
     * onCreateMainView before initView needs it.
     */
    LocalActivityManager manager = null;
    private ViewPager viewPager;

    private LinearLayout centerLinearLayout;
    private LinearLayout leftLinearLayout;

    private View releaseLine, partakeLine, sharedLine;

    /**
     * Buttons in page order, so array index i pairs with pager position i and with the same index
     * used by the check listener.
     */
    private RadioButton[] titleText = null;

    @Override
    protected void onCreateMainView() {
        setContentView(R.layout.activity_park_ordercenter);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // With singleMode set to true, the manager keeps at most one embedded activity resumed at
        // a time.
        manager = new LocalActivityManager(this, true);
        // Must come before initView, because getView starts activities through this manager, which
        // first has to be moved to the created state with any saved state passed in.
        manager.dispatchCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("订单中心");
        centerLinearLayout = (LinearLayout) findViewById(R.id.centerLinearLayout);
        leftLinearLayout = (LinearLayout) findViewById(R.id.leftLinearLayout);
        RadioGroup more_group = (RadioGroup) findViewById(R.id.radio_layout);
        RadioButton myRelease = (RadioButton) findViewById(R.id.myRelease);
        RadioButton myPartake = (RadioButton) findViewById(R.id.myPartake);
        RadioButton myShared = (RadioButton) findViewById(R.id.shareOrder1);
        releaseLine = findViewById(R.id.releaseLine);
        partakeLine = findViewById(R.id.partakeLine);
        sharedLine = findViewById(R.id.shareLine);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The order here fixes the index mapping used by chingeIndexView: myRelease is 0,
        // myPartake is 1, myShared is 2.
        titleText = new RadioButton[]{myRelease, myPartake, myShared};
        more_group.setOnCheckedChangeListener(listener);
        InitViewPager();
    }


    /**
     * 初始化viewpage
     */
    private void InitViewPager() {
        // Insertion order sets the pager positions: the ParkingOrderActivity page is position 0
        // and the ParkingOrderHistoryActivity page is position 1.
        ArrayList<View> listViews = new ArrayList<View>();

        Intent currentOrdersIntent = new Intent(context, ParkingOrderActivity.class);
        // Each page needs its own id string, because the manager keys its embedded activities by
        // id.
        listViews.add(getView("intentFocus", currentOrdersIntent));

        Intent orderHistoryIntent = new Intent(context, ParkingOrderHistoryActivity.class);
        listViews.add(getView("intentBlack", orderHistoryIntent));

        viewPager.setAdapter(new MyPagerAdapter(listViews));
        viewPager.setCurrentItem(0);
        // Checks the first button to match page 0 directly, since the page change listener is
        // attached only on the next line and cannot do it.
        chingeIndexView(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        leftLinearLayout.setOnClickListener(this);
        centerLinearLayout.setOnClickListener(this);
    }

    /**
     * Maps each button id to a pager position and its underline; the three underline views are
     * toggled only here, so each handled case leaves exactly one of them visible.
     */
    private RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.myRelease:
                    viewPager.setCurrentItem(0);
                    chingeIndexView(0);
                    releaseLine.setVisibility(View.VISIBLE);
                    partakeLine.setVisibility(View.INVISIBLE);
                    sharedLine.setVisibility(View.INVISIBLE);

                    break;

                case R.id.myPartake:
                    viewPager.setCurrentItem(1);
                    chingeIndexView(1);
                    releaseLine.setVisibility(View.INVISIBLE);
                    partakeLine.setVisibility(View.VISIBLE);
                    sharedLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.shareOrder1:
                    viewPager.setCurrentItem(2);
                    chingeIndexView(2);
                    releaseLine.setVisibility(View.INVISIBLE);
                    partakeLine.setVisibility(View.INVISIBLE);
                    sharedLine.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Unchecks every button, then checks the one at index if it is in range. For example, index 1
     * leaves only myPartake checked, while index 3 or more leaves none checked.
     */
    private void chingeIndexView(int index) {
        for (int i = 0; i < titleText.length; i++) {
            titleText[i].setChecked(false);
        }
        if (index < titleText.length) {
            titleText[index].setChecked(true);
        }

    }

    /**
     * startActivity returns the Window of the embedded activity started under id, and that
     * window's decor view becomes the page.
     */
    private View getView(String id, Intent intent) {
        return manager.startActivity(id, intent).getDecorView();
    }

    /**
     * Only the left layout is handled: it closes the screen and plays the slide-right exit
     * animation, which takes effect because it is requested right after finish.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftLinearLayout:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }


    /**
     * Serves a fixed list of views built up front; pages are added to and removed from the pager
     * but never recreated, so each view object is its own page key.
     */
    public class MyPagerAdapter extends PagerAdapter {
        List<View> list;

        public MyPagerAdapter(ArrayList<View> list) {
            this.list = list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            ViewPager mViewPager = ((ViewPager) container);
            mViewPager.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Plain identity works because instantiateItem returns the page view itself as the key
            // object.
            return view == object;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ViewPager mViewPager = ((ViewPager) view);
            mViewPager.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            // Returns null, so the pager saves no adapter state to restore later.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {

        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Swiping to a page checks the button with the same index; any position above 2 changes
         * nothing.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                chingeIndexView(0);
            } else if (position == 1) {
                chingeIndexView(1);
            } else if (position == 2) {
                chingeIndexView(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
