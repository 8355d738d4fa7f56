/*
 * A process-wide holder, created lazily, for the logged-in user id, the last AMap location and
 * this app's PackageInfo. init stores the context, reads the user id saved under "user_id" through
 * PreferenceUtil, and loads the package info. SampleApplicationLike.onCreate calls init, so the
 * getters return null until then.
 */
package com.drareNix.tingche.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.utils.PreferenceUtil;

public class NMApplicationContext {
    public Context mContext;
    private static NMApplicationContext instance;
    /** 当前登录用户 */
    private String currentUserId;
    /** 当前定位信息 */
    private AMapLocation location;
    private PackageInfo packageInfo;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NMApplicationContext getInstance() {
        if (instance == null) {
            instance = new NMApplicationContext();
        }
        return instance;
    }

    public NMApplicationContext() {
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public LatLng getCurrentLat(){
        // With no location set yet, the result is LatLng(0,0) rather than null. With a fix at
        // 31.2, 121.5 it is LatLng(31.2, 121.5).
        return null!=location?new LatLng(location.getLatitude(),location.getLongitude()):new LatLng(0,0);
    }

    public void init(Context context) throws Exception {
        mContext= context;
        currentUserId= PreferenceUtil.readString(context,"user_id");
        loadPackageInfo(context);
    }

    /**
     * If the package manager cannot find this package, the exception is printed and packageInfo is
     * set to null, so getPackageInfo can return null.
     */
    public void loadPackageInfo(Context mC){
        PackageInfo pi=null;
        try {
            pi = mC.getPackageManager().getPackageInfo(mC.getPackageName(), 0);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        packageInfo = pi;
    }
    public PackageInfo getPackageInfo(){
        return packageInfo;
    }
}
