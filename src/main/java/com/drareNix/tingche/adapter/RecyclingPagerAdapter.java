package com.drareNix.tingche.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A PagerAdapter that recycles page views like a ListAdapter: a page removed from the pager is
 * kept and handed back to getView as convertView for the next page that is created. Subclasses
 * implement getCount and getView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Pages that left the pager, waiting to be reused. All pages share one view type.
     */
    private final List<View> scrapViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        if (!scrapViews.isEmpty()) {
            convertView = scrapViews.remove(scrapViews.size() - 1);
        }
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        scrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns the page view for position. convertView is a recycled page to reuse, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
