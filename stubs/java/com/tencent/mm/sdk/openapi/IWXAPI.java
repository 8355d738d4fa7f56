/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI, which is not served.
 * Only the members the code calls.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * The link to the WeChat app, made by WXAPIFactory.createWXAPI.
 */
public interface IWXAPI {

    /** @return whether WeChat accepted the app id */
    boolean registerApp(String appId);

    /** @return whether the request was handed to WeChat */
    boolean sendReq(PayReq req);
}
