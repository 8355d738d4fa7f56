/*
 * Callback for a permission request: either granted, or given the denied permissions.
 */
package com.drareNix.tingche.callback;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
