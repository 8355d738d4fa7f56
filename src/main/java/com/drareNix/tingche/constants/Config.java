package com.drareNix.tingche.constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * <p>描述：本地文件目录与版本信息</p>
 * All folders sit under "tingche" on the shared storage and every path ends with "/", so callers
 * append a file name directly.
 */
public class Config {

    /** 应用根目录 */
    private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tingche/";
    /** 本地图片路径 */
    public static final String PATH_CACHE_ICON = PATH_ROOT + "cache/icon/";
    /** 商圈信息图片暂时缓存地址（Glide 磁盘缓存） */
    public static final String PATH_CACHE_IMAGES = PATH_ROOT + "cache/images/";
    /** 头像、拍照及压缩图片暂时缓存地址 */
    public static final String PATH_IMAGE_TEMP_PATH = PATH_ROOT + "temp/";
    /** 用户保存的图片 */
    public static final String PATH_USER_SAVE_IMAGE = PATH_ROOT + "save/";
    /** 下载地址（PDF、安装包） */
    public static final String PATH_DOWN_FILE = PATH_ROOT + "download/";
    /** 升级安装包下载地址 */
    public static final String PATH_DOWN_APK = PATH_DOWN_FILE + "apk/";

    /**
     * 创建上面的目录；缓存图片目录中放 .nomedia，使其不出现在系统相册里。
     * Throws IOException when a folder or the .nomedia file cannot be created (for example
     * without storage access).
     */
    public static void init(Context context) throws IOException {
        String[] dirs = {PATH_CACHE_ICON, PATH_CACHE_IMAGES, PATH_IMAGE_TEMP_PATH,
                PATH_USER_SAVE_IMAGE, PATH_DOWN_FILE, PATH_DOWN_APK};
        for (String path : dirs) {
            File dir = new File(path);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Can't create folder " + path);
            }
        }
        String[] hidden = {PATH_CACHE_ICON, PATH_CACHE_IMAGES, PATH_IMAGE_TEMP_PATH};
        for (String path : hidden) {
            File noMedia = new File(path, ".nomedia");
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
        }
    }

    /**
     * 当前应用的版本名（versionName），取不到时为 ""
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
