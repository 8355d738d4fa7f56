package com.drareNix.tingche.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel over a list of strings, used by the bottom choosers (lots, plates, report types, months,
 * servers). The selection may be set before the items; it is applied when they come.
 */
public class WheelChoiceView extends WheelView {

    private List<String> items = new ArrayList<>();
    private int seletion = 0;

    public WheelChoiceView(Context context) {
        super(context);
    }

    public WheelChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置选项，并选中之前设置的下标（超出范围时选最后一项）
     */
    public void setItems(List<String> list) {
        items = list == null ? new ArrayList<String>() : list;
        setViewAdapter(new TextAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return items.get(index);
            }
        });
        setCurrentItem(Math.max(0, Math.min(seletion, items.size() - 1)));
    }

    /**
     * 选中项上下各显示的条数
     */
    public void setOffset(int offset) {
        setVisibleItems(offset * 2 + 1);
    }

    /**
     * 设置选中的下标
     */
    public void setSeletion(int position) {
        seletion = position;
        if (!items.isEmpty()) {
            setCurrentItem(Math.max(0, Math.min(position, items.size() - 1)));
        }
    }

    public int getSeletedIndex() {
        return getCurrentItem();
    }

    /**
     * 选中的文字；没有选项时为 null
     */
    public String getSeletedItem() {
        return items.isEmpty() ? null : items.get(getCurrentItem());
    }
}
