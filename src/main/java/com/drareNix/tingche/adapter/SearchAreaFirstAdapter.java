/*
 * Province column of the area picker: each row shows the province's getfAddress value, while
 * highlighting and row reuse come from SearchAreaAdapter.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;

import com.drareNix.tingche.mode.bean.Province;

import java.util.List;

/**
 * 区域选择弹窗的省份列，选中的一行高亮显示。
 */
public class SearchAreaFirstAdapter extends SearchAreaAdapter<Province> {

    public SearchAreaFirstAdapter(Context context, List<Province> datas) {
        super(context, datas);
    }

    @Override
    protected String getName(Province entry) {
        return entry.getfAddress();
    }
}
