/*
 * A lazily created single instance that wraps ARouter navigation. Each method builds a Postcard
 * from a route path or a Uri, attaches extras, and navigates. The variants that pass a NavCallback
 * send the user to the login route when an interceptor interrupts. startLoginActivity uses
 * greenChannel, so the login jump skips the interceptors and cannot be interrupted again.
 */
package com.drareNix.tingche.aroutermodule;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.utils.PreferenceUtil;

public class ArouterUtils {
    private static ArouterUtils arouterUtils;
    public static ArouterUtils getInstance(){
        if (arouterUtils==null){
            arouterUtils = new ArouterUtils();
        }
        return arouterUtils;
    }

    /**
     * 简单的跳转
     * @param arouterPath
     */
    public void startNavigation(String arouterPath){
        // No context or callback is passed, so the caller gets no report of whether the route was
        // found or interrupted.
        ARouter.getInstance().build(arouterPath).navigation();
    }
    /**
     * 带参数的跳转
     * @param arouterPath
     */
    public void startNavigation(String arouterPath, Activity mContext, String key, String value){
        // The bundle is attached before withString, so a key of "hyid" would overwrite the stored
        // user id with value.
        Bundle bundle = new Bundle();
        bundle.putString("hyid", PreferenceUtil.readString(mContext,"user_id"));
        // The interrupt callback sends the user to login; a plain arrival needs no follow-up.
        ARouter.getInstance().build(arouterPath).with(bundle).withString(key,value).navigation(mContext,new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
            @Override
            public void onInterrupt(Postcard postcard) {
                //处理登录跳转
                startLoginActivity();
            }
        });
    }

    /**
     * 通过 url 跳转
     * @param urlPath
     */
    public void startUrlNavigation(String urlPath){
        // ARouter resolves the target route from the path part of the parsed Uri.
        Uri uri = Uri.parse(urlPath);
        ARouter.getInstance().build(uri).navigation();
    }

    /**
     * 去登录界面
     */
    public void startLoginActivity(){
        ARouter.getInstance().build("/app/LoginPhoneActivity").greenChannel().navigation();
    }

    /**
     * 带有Bundle数据的跳转
     * @param arouterPath
     * @param bundle
     */
    public void startParamsNavigation(Context mContext, String arouterPath, Bundle bundle){
        // The caller's bundle is passed through unchanged; an interceptor interruption again leads
        // to the login screen.
        ARouter.getInstance().build(arouterPath).with(bundle).navigation(mContext,new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
            @Override
            public void onInterrupt(Postcard postcard) {
                //处理登录跳转
                startLoginActivity();
            }
        });
    }

    /**
     * 获取Fragment通过ARouter
     * @param arouterPath
     */
    public void startFragmentNavigation(String arouterPath){
        Fragment fragment = (Fragment) ARouter.getInstance().build(arouterPath).navigation();
    }

    public void startNavigationForResult(Activity mActivity, String arouterPath, int requestCode){
        // Fixed name and age extras are always sent. Navigating with a request code starts the
        // target for a result, which returns to mActivity.onActivityResult with that code.
        ARouter.getInstance().build(arouterPath)
                .withString("name", "android")
                .withInt("age", 3)
                // 参数说明
                // 第一个参数：当前Activity，用于startActivityForResult
                // 第二个参数：RequestCode
                .navigation(mActivity, requestCode);
    }

    /**
     * 绿色通道
     * @param mActivity
     * @param arouterPath
     */
    public void startNavigationGreen(Activity mActivity, String arouterPath){
        // 绿色通道（跳过所有的拦截器）
        ARouter.getInstance().build(arouterPath).greenChannel().navigation();
    }

    /**
     * 跳转成功失败回调的监听
     * @param mActivity
     * @param arouterPath
     */
    public void startNavigationForListener(Activity mActivity, String arouterPath){
        // NavCallback reports route lookup through onFound and onLost, and the outcome through
        // onArrival and onInterrupt.
        ARouter.getInstance().build(arouterPath).navigation(mActivity, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                postcard.getGroup();
                postcard.getPath();
            }

            @Override
            public void onFound(Postcard postcard) {

            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onInterrupt(Postcard postcard) {
            }


        });
    }
}
