/*
 * Sends the user to the navigation screen with the chosen destination, after checking the
 * phone-state permission first. On Android 6.0 and later, the first call made without the
 * permission only asks for it and returns. Later calls made without it show a toast and still go
 * on to navigate. Nothing here retries after the user grants the permission, so the caller must
 * call routeplanToNavi again.
 */
package com.drareNix.tingche.utils.maputils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.model.NaviLatLng;

/**
 * 显示导航视图的工具类
 */
public class RoutePlanNaviUtils {

    public Activity activity;

    public RoutePlanNaviUtils(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * 权限只主动申请一次
     */
    private boolean hasRequestComAuth = false;
    private final static int authComRequestCode = 2;

    /**
     * 显示出导航界面
     *
     * @param eNode 终点
     */
    public void routeplanToNavi(NaviLatLng eNode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0才用动态权限
            if (!hasCompletePhoneAuth()) {
                // The flag is kept per instance, so a new RoutePlanNaviUtils asks for the
                // permission again.
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(activity, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // A null destination ends the call silently, after any permission handling above has
        // already run.
        if (eNode == null || eNode == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("eNode", eNode);
        // The destination goes into the Bundle under the key eNode and is passed along with the
        // route path.
        ARouter.getInstance().build("/app/AMapNaviActivity").with(bundle).navigation();
    }

    /**
     * 检查是否有电话的权限
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = activity.getPackageManager();
        // Asks the package manager about this app's package name; only an explicit grant counts as
        // having the permission.
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

}
