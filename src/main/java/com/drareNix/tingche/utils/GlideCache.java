/*
 * Configures Glide to decode images as ARGB_8888 and to keep its disk cache in the app's image
 * cache directory, leaving the default components unchanged.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.drareNix.tingche.constants.Config;

import java.io.File;

/**
 * 自定义缓存目录及缓存大小的类
 */
public class GlideCache implements GlideModule {

    /**
     * 在可能的情况下改变默认的缓存图像的大小
     *
     * @param context
     * @param builder
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置图片解码格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        //设置磁盘缓存大小
        File dir = Environment.getExternalStorageDirectory();
        String path = dir +"/GlideCache";
        // 100*1000*1000 = 100,000,000 bytes, passed to the disk LRU cache as its maximum size.
        int size = 100*1000*1000;  //100M
        builder.setDiskCache(new DiskLruCacheFactory(Config.PATH_CACHE_IMAGES,size));
    }

    /**
     * 替换默认的组件
     *
     * @param context
     * @param glide
     */
    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
