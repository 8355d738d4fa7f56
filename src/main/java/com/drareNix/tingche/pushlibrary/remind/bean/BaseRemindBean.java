/*
 * Sends a reminder request for a subclass that supplies a URL and optional form content, and keeps
 * the request so it can be cancelled. A reply is forwarded to the listener only when its code
 * parses as success. Exceptions thrown while parsing or inside the listener are caught and
 * printed, so they never reach the HTTP callback.
 */
package com.drareNix.tingche.pushlibrary.remind.bean;

import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public abstract  class BaseRemindBean {


    /**
     * 提交信息
     */
    synchronized void post(final OnLoadListener<String> onLoadListener) {
        // A null URL makes the call do nothing. getContent decides between the plain request and
        // the one carrying form fields, and it is called again for the arguments, so a subclass
        // that builds a new map on each call builds it twice.
        if (getUrl() != null) {
            if (getContent() == null) {
                // Both branches store their request, so cancelPost can stop requests sent
                // with or without content.
                request=OkHttpUtils.requestServer(getUrl(), new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                onLoadListener.onSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                request=OkHttpUtils.requestServer01(getUrl(), getContent(), getUrl(), new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                onLoadListener.onSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * 停止提交
     */
    public void cancelPost() {
        if (request != null) {
            request.cancel();
        }
    }
    /**
     * url链接
     * @return
     */
    public abstract String getUrl();

    /**
     * 内容
     * @return
     */
    public abstract HashMap<String,String> getContent();

    /**
     * Holds only the latest request; a second post overwrites it, so cancelPost then stops just
     * that one.
     */
    private OkHttpRequest request;


}
