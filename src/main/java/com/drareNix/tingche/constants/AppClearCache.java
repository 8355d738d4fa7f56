/*
 * Clears the app's caches by deleting each configured cache directory in turn, and finally the
 * image disk cache folder under the context's cache directory.
 */
package com.drareNix.tingche.constants;

import android.content.Context;

import com.drareNix.tingche.utils.FileUtil;

/**
 * <p>描述：清除缓存</p>
 */
public class AppClearCache {

    /**
     * 清除应用缓存
     *
     * @param context
     */
    public static void clearCache(Context context) {
        /** 本地图片路径 */
        FileUtil.deleteDirectory(Config.PATH_CACHE_ICON);
        /** 自拍图片路径 */
        FileUtil.deleteDirectory(Config.PATH_USER_SAVE_IMAGE);
        /** 商圈信息图片暂时缓存地址 */
        FileUtil.deleteDirectory(Config.PATH_CACHE_IMAGES);
        /** 头像图片暂时缓存地址 */
        FileUtil.deleteDirectory(Config.PATH_IMAGE_TEMP_PATH);
        /** 下载地址 */
        FileUtil.deleteDirectory(Config.PATH_DOWN_FILE);
        // The path is the context cache directory plus "/image_manager_disk_cache", so it follows
        // whatever directory getCacheDir() returns.
        FileUtil.deleteDirectory(context.getCacheDir()+"/image_manager_disk_cache");
    }


}
