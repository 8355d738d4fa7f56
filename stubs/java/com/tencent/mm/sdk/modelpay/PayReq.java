/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq, which is not served.
 * Only the fields the code sets.
 */
package com.tencent.mm.sdk.modelpay;

/**
 * A WeChat payment request: the values the backend returned for the order, passed to
 * IWXAPI.sendReq.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
