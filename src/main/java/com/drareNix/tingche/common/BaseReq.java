/*
 * Base request payload that fills in the app's version code, version name and current user id when
 * it is constructed. The constructor reads all three from NMApplicationContext.getInstance(), so
 * that instance must be able to supply package info and the user id before any request is built.
 * The setters let a caller override any value afterward.
 */
package com.drareNix.tingche.common;

import android.content.pm.PackageInfo;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.utils.StringUtil;

/**
 * @className BaseReq.java
 */
public class BaseReq {

    /**
     * 请求版本号
     */
    private int versionCode;
    /**
     * 请求版本名称
     */
    private String versionName;
    /**
     * 请求用户id
     */
    private String hyid;

    public BaseReq() {
        PackageInfo packageInfo = NMApplicationContext.getInstance().getPackageInfo();
        this.versionCode = packageInfo.versionCode;
        this.versionName = packageInfo.versionName;
        this.hyid = StringUtil.getContent(NMApplicationContext.getInstance().getCurrentUserId());
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
