/*
 * Default PermissionListener that does nothing when permission is granted. On denial it shows one
 * short toast saying required permissions are missing, whichever permissions were refused.
 */
package com.drareNix.tingche.common;

import android.content.Context;
import android.widget.Toast;

import com.drareNix.tingche.callback.PermissionListener;
import com.drareNix.tingche.utils.ToastUtils;

import java.util.List;

/**
 * 权限申请的默认回调：授权时不做事（由调用方重写 onGranted），
 * 被拒绝时提示缺少权限。
 */
public class DefaultPermissionListener implements PermissionListener {
    /**
     * Used only to reach the application context for the denial toast.
     */
    private Context context;

    public DefaultPermissionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onDenied(List<String> deniedPermission) {
        ToastUtils.getInstance(context.getApplicationContext()).showToast("缺少应用程序必须的权限", Toast.LENGTH_SHORT);
    }
}
