/*
 * Restyles a TextView's current text in place by wrapping it in spans: two font sizes split around
 * a position, or the theme color from a position to the end. Each method reads getText as a plain
 * String, builds a new spannable and sets it back, so any earlier styling on the view is dropped.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * TextView 工具类
 */
public class TextViewUtils {

    /**
     * 设置字体大小（同一段字符串分两种大小）
     * @param mContext  context
     * @param text      设置大小的 TextView
     * @param lastPosition  不同大小的截取点
     */
    public static void spannableTextUtils(Context mContext, TextView text, int lastPosition){
        // The last lastPosition characters get 14dp and the rest get 18dp; for "12.50km" with 2,
        // "12.50" spans 0..5 and "km" spans 5..7. lastPosition must be between 0 and the text
        // length or setSpan throws IndexOutOfBoundsException.
        String str = text.getText().toString();
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        //设置字体大小 绝对值,单位是像素
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, 18)),0,str.length()-lastPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, 14)),
                str.length()-lastPosition,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(sp);
    }

    /**
     * 设置字体大小 从小到大的变化
     * @param mContext  context
     * @param text      设置大小的 TextView
     * @param lastPosition  不同大小的截取点
     */
    public static void spannableTextSmallToBig(Context mContext, TextView text, int lastPosition){
        // Here the first lastPosition characters get 12dp and the last lastPosition characters get
        // 14dp, so the same count is measured from both ends; both ranges must lie within the
        // text.
        String str = text.getText().toString();
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        //设置字体大小 绝对值,单位是像素
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, 12)),0,lastPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, 14)),
                str.length()-lastPosition,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(sp);
    }

    /**
     * 设置字体大小 从小到大的变化 (可设置两种字体大小)
     * @param mContext  context
     * @param text      设置大小的 TextView
     * @param lastPosition  不同大小的截取点
     */
    public static void spannableTextSmallToBig(Context mContext, TextView text,
                                               int lastPosition, int small, int big){
        // Same ranges as the fixed-size version, with small and big given in dp and converted to
        // pixels by dip2px.
        String str = text.getText().toString();
        //创建一个 SpannableString对象
        SpannableString sp = new SpannableString(str);
        //设置字体大小 绝对值,单位是像素
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, small)),0,lastPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(AndroidUtil.dip2px(mContext, big)),
                str.length()-lastPosition,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(sp);
    }

    /**
     * 设置部分内容的 颜色 to changeColorTextView
     * @param context
     * @param textView
     */
    public static void spannableTextToChangeColor(Context context, TextView textView, int startPosition){
        // Colors from startPosition to the end of the text with app_themecolor; the inclusive
        // flags let text inserted at either edge of the span pick up the color.
        SpannableStringBuilder spanColorBuilder = new SpannableStringBuilder(textView.getText().toString());
        ForegroundColorSpan textColor = new ForegroundColorSpan(context.getResources().getColor(com.drareNix.tingche.base.R.color.app_themecolor));
        spanColorBuilder.setSpan(textColor, startPosition, textView.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanColorBuilder);
    }
}
