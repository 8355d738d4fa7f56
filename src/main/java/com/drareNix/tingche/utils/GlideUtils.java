/*
 * Thin wrappers over the Glide request chain that differ only in placeholder, animation and
 * transform. Each request is tied to the given activity through Glide.with.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.R;

/**
 * Glide 图片加载封装（本地路径或网络地址）
 */
public class GlideUtils {

    /**
     * 加载图片，加载中和失败时显示默认图 placeholderimage
     */
    public static void load(Activity activity, String path, ImageView imageView) {
        // Glide.with(activity) binds the request to the activity's lifecycle, so it pauses and
        // clears with the activity.
        Glide.with(activity)
                .load(path)
                .placeholder(R.drawable.placeholderimage)
                .error(R.drawable.placeholderimage)
                .into(imageView);
    }

    /**
     * 列表或重复刷新的图片：不做渐显动画，避免闪烁；placeholder 为 0 时不显示占位图
     */
    public static void loadRecyclerImage(Activity activity, String path, int placeholder, ImageView imageView) {
        Glide.with(activity)
                .load(path)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 圆形头像，加载中和失败时显示默认头像 icon_user_default_head
     */
    public static void loadHead(Activity activity, String path, ImageView imageView) {
        // GlideCircleTransform is applied after decoding, so the placeholder and error drawables
        // stay uncropped.
        Glide.with(activity)
                .load(path)
                .placeholder(R.drawable.icon_user_default_head)
                .error(R.drawable.icon_user_default_head)
                .transform(new GlideCircleTransform(activity))
                .into(imageView);
    }
}
