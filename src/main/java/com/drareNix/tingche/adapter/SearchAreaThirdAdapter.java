/*
 * District column of the area picker: each row shows the area's getfAddress value, while
 * highlighting and row reuse come from SearchAreaAdapter.
 */
package com.drareNix.tingche.adapter;

import android.content.Context;

import com.drareNix.tingche.mode.bean.Area;

import java.util.List;

/**
 * 区域选择弹窗的区县列，选中的一行高亮显示。
 */
public class SearchAreaThirdAdapter extends SearchAreaAdapter<Area> {

    public SearchAreaThirdAdapter(Context context, List<Area> datas) {
        super(context, datas);
    }

    @Override
    protected String getName(Area entry) {
        return entry.getfAddress();
    }
}
