/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, which is not served.
 * There is no WeChat app on the host, so the link answers as the SDK does when WeChat is not
 * installed: registerApp and sendReq return false, and no payment result ever comes back.
 * The link is the package-private field api. Main code never sets it; only test code in this
 * package may replace it (for example with one that records the request and reports it sent).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Makes the link to the WeChat app.
 */
public class WXAPIFactory {

    /** The link every createWXAPI call returns. */
    static IWXAPI api = new IWXAPI() {
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(PayReq req) {
            return false;
        }
    };

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return api;
    }
}
