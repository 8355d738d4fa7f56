/*
 * Serves pager pages from two lists that match by index. getCount uses the fragments list alone,
 * while getPageTitle indexes titles at the same position. Both lists start empty, so there are no
 * pages until setFragments is called.
 */
package com.drareNix.tingche.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页的 Fragment 适配器：第 i 页是 fragments[i]，标题是 titles[i]（TabLayout 从这里取标签文字）。
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public MyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Titles match fragments by index. Does not refresh; call notifyDataSetChanged afterwards.
     */
    public void setFragments(ArrayList<Fragment> fragments, List<String> titles) {
        // Both references are stored as given, so the caller's later changes to these lists show
        // on the pager's next query.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes only from fragments, so titles needs at least as many entries for
        // getPageTitle to find one.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
