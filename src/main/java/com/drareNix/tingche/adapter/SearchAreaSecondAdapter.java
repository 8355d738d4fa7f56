/*
 * City column of the area picker: each row shows the city's getfAddress value, while highlighting
 * and row reuse come from SearchAreaAdapter.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;

import com.drareNix.tingche.mode.bean.City;

import java.util.List;

/**
 * 区域选择弹窗的城市列，选中的一行高亮显示。
 */
public class SearchAreaSecondAdapter extends SearchAreaAdapter<City> {

    public SearchAreaSecondAdapter(Context context, List<City> datas) {
        super(context, datas);
    }

    @Override
    protected String getName(City entry) {
        return entry.getfAddress();
    }
}
