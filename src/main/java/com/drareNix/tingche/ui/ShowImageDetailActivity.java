/*
 * Shows image URIs from the "imagelist" serializable extra in a ViewPager, starting at the
 * "position" extra, with a "current/total" hint that onPageSelected keeps up to date. The adapter
 * builds each page from a reusable view list and picks how to load each URI by its prefix. Tapping
 * a page's item layout reaches the activity's onClick, which finishes the activity.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片缩略图
 * */
public class ShowImageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private List<String> imageUris;
    private int currentNum = 0;

    private TextView textHint;
    private ViewPager imagePager;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_show_imagedetail);

        findView();
        initData();
        setListener();
    }

    /**
     * 得到UI实例
     */
    private void findView() {
        textHint = (TextView) findViewById(R.id.show_image_detail_hint);
        imagePager = (ViewPager) findViewById(R.id.show_image_detail_viewpager);
    }


    /**
     * 初始化UI数据
     */
    private void initData() {
        // The position is zero-based while the hint is one-based, so position 2 of 5 images shows
        // "3/5". A missing list becomes an empty list, giving "1/0" and no pages.
        currentNum = getIntent().getIntExtra("position", 0);
        if (getIntent().getSerializableExtra("imagelist") != null) {
            imageUris = (List<String>) getIntent().getSerializableExtra("imagelist");
        } else {
            imageUris = new ArrayList<String>();
        }
        textHint.setText((currentNum + 1) + "/" + imageUris.size());
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(imageUris, this);
        imagePager.setAdapter(vpAdapter);
        imagePager.setCurrentItem(currentNum);
    }

    private void setListener() {
        imagePager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentNum = arg0;
        textHint.setText((currentNum + 1) + "/" + imageUris.size());
    }

    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        if (v_id == R.id.viewpager_item_lay) {
            finish();
        }
    }

    class ViewPagerAdapter extends PagerAdapter {

        private List<String> ImageUris;
        private Activity activity;
        private LayoutInflater inflater;
        /**
         * A pool of page views; getViewItem takes the first one it holds and inflates a new view
         * when the pool is empty.
         */
        private List<View> views;

        public ViewPagerAdapter(List<String> imgIdArray, Activity activity) {
            this.ImageUris = imgIdArray;
            this.activity = activity;
            inflater = activity.getLayoutInflater();
            views = new ArrayList<View>();
        }

        private View getViewItem() {
            View view = null;
            if (views.size() == 0) {
                view = inflater.inflate(R.layout.viewpager_showimage, null);
                // The click listener is attached only when a view is inflated, so a view taken
                // from the pool keeps the listener it already had.
                view.findViewById(R.id.viewpager_item_lay).setOnClickListener(ShowImageDetailActivity.this);
            } else {
                view = views.remove(0);
            }
            return view;
        }

        @Override
        public Object instantiateItem(View container, int pos) {
            View view = getViewItem();
            ImageView imgView = (ImageView) view.findViewById(R.id.viewpager_image);
            String uri = ImageUris.get(pos);

            if (!Utils.isEmpty(uri)) {
                if (uri.startsWith("/")) {
                    GlideLoader("file://"+uri,imgView);
                } else if (uri.startsWith("http:") || uri.startsWith("content:") || uri.startsWith("file:") || uri.startsWith("assets:") || uri.startsWith("drawable:")) {
                    GlideLoader( uri,imgView);
                } else {
                    try {
                        imgView.setImageResource(Integer.parseInt(uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View container, int pos, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return ImageUris != null ? ImageUris.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state across a save and restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }
}
