/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader), which
 * is not served. Only the setters the code calls (most are in InternalClassics).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The classic header: an arrow or progress wheel, a title that follows the pull, and the time of
 * the last finished refresh.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    private static final String PULL_DOWN = "下拉可以刷新";
    private static final String RELEASE = "释放立即刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String FINISH = "刷新完成";

    private final DateFormat lastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private final TextView lastUpdateText;

    public ClassicsHeader(Context context) {
        super(context);
        lastUpdateText = new TextView(context);
        lastUpdateText.setTextSize(12);
        lastUpdateText.setTextColor(titleText.getCurrentTextColor());
        // In this stub the time shown at first is when the header was made, while the library's
        // ClassicsHeader restores the last refresh time it saved in SharedPreferences.
        lastUpdateText.setText(lastUpdateFormat.format(new Date()));
        textGroup.addView(lastUpdateText);
        showTitle(PULL_DOWN, arrowView);
    }

    public ClassicsHeader setTextSizeTime(float size) {
        lastUpdateText.setTextSize(size);
        return this;
    }

    @Override
    protected void applyAccentColor(@ColorInt int color) {
        super.applyAccentColor(color);
        if (lastUpdateText != null) {
            lastUpdateText.setTextColor(color);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                showTitle(PULL_DOWN, arrowView);
                arrowView.setRotation(0);
                break;
            case ReleaseToRefresh:
                showTitle(RELEASE, arrowView);
                arrowView.setRotation(180);
                break;
            case Refreshing:
                showTitle(REFRESHING, progressView);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout) {
        // Always shows the success text and updates the time, unlike the library, whose onFinish
        // takes a success flag and shows a failure text instead.
        showTitle(FINISH, null);
        lastUpdateText.setText(lastUpdateFormat.format(new Date()));
        return super.onFinish(refreshLayout);
    }
}
