package com.drareNix.tingche.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 让 TabLayout 下划线的宽度和标签文字一样宽。
 * The indicator of TabLayout spans the whole tab view, so each tab view is narrowed to its
 * title by margins, and the margins share out the rest of the tab's width.
 */
public class AutoIndicatorTabLayout {

    /**
     * 固定模式下设置下划线宽度；在 setupWithViewPager 之后调用，标签已经建好
     *
     * @param context  gives the screen width while the TabLayout has not been laid out yet
     * @param tabLayout the TabLayout, as wide as the screen unless already laid out
     * @param tabCount the number of tabs, which share its width equally
     */
    public static void setIndicatorForFix(Context context, TabLayout tabLayout, int tabCount) {
        if (tabCount <= 0) {
            return;
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        int width = tabLayout.getWidth() > 0 ? tabLayout.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int tabWidth = (width - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight()) / tabCount;
        // TabLayout keeps its tab views in a LinearLayout, its only child.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabCount && i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView title = findTextView(tabView);
            if (title == null) {
                continue;
            }
            int textWidth = (int) Math.ceil(title.getPaint().measureText(title.getText().toString())) + 1;
            int margin = Math.max(0, (tabWidth - textWidth) / 2);
            tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
        }
        tabStrip.requestLayout();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
