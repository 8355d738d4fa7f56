/*
 * Stand-in for the CCB (China Construction Bank) payment SDK's
 * com.ccb.ccbnetpay.message.CcbPayResultListener, which is not served.
 */
package com.ccb.ccbnetpay.message;

import java.util.Map;

/**
 * Receives the outcome of Platform.pay().
 */
public interface CcbPayResultListener {

    /** @param result the bank's result fields */
    void onSuccess(Map<String, String> result);

    void onFailed(String errorMsg);
}
