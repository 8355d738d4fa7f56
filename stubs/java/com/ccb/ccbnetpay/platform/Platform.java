/*
 * Stand-in for the CCB (China Construction Bank) payment SDK's com.ccb.ccbnetpay.platform.Platform,
 * which is not served. There is no CCB app or pay page on the host, so a payment answers unpaid:
 * the listener's onFailed is called. The answer comes from the package-private field cashier.
 * Main code never sets it; only test code in this package may replace it.
 */
package com.ccb.ccbnetpay.platform;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * A CCB payment, built by CcbPayPlatform.Builder.
 */
public abstract class Platform {

    /** How the payment is made. */
    public enum PayStyle {
        /** In the CCB app, or on CCB's pay page when the app is missing. */
        APP_OR_H5_PAY
    }

    /** Answers a payment: given the order parameters, it calls one of the listener's methods. */
    interface Cashier {
        void pay(String params, CcbPayResultListener listener);
    }

    /** Answers every payment. */
    static Cashier cashier = new Cashier() {
        @Override
        public void pay(String params, CcbPayResultListener listener) {
            listener.onFailed("未安装建设银行客户端，支付未完成");
        }
    };

    /** Starts the payment; the outcome goes to the listener. */
    public abstract void pay();
}
