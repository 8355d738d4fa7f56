/*
 * Checks whether the package file in the download directory matches both the latest version's name
 * and this app's own package name.
 */
package com.drareNix.tingche.constants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drareNix.tingche.mode.bean.Version;
import com.drareNix.tingche.utils.MyLogger;

public class UpdateVersion {

    public static void installApk(Context context) {

    }

    /**
     * 检查本地已下载的安装包是否与最新版本及当前应用一致
     */
    public static boolean TestingLocal(Context context, Version latestVersion) {
        boolean flag = true;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(Config.PATH_DOWN_FILE + "zhcx.apk",
                PackageManager.GET_ACTIVITIES);
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed; that
        // case logs an error and returns false.
        if (info != null) {
            String packageName = info.packageName;
            String versionName = info.versionName;

            // Both must match. For example, a file whose versionName differs from
            // latestVersion.getAppversion() returns false even when the package name is the same.
            if (!versionName.equals(latestVersion.getAppversion()) || !packageName.equals(context.getPackageName())) {
                flag = false;
            }

        } else {
            MyLogger.CLog().e("devlog 解析包错误");
            flag = false;
        }
        return flag;
    }
}
