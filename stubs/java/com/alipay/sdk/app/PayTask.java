/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask. The served Alipay SDK waits for its own pay
 * page, which cannot finish on the host. There is no Alipay here, so a payment answers as one the
 * user cancelled: resultStatus 6001. The answer comes from the package-private field cashier.
 * Main code never sets it; only test code in this package may replace it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order with Alipay. pay blocks until Alipay answers, so callers run it on a worker thread.
 */
public class PayTask {

    /** Answers a payment with Alipay's result string for the given order. */
    interface Cashier {
        String pay(String orderInfo);
    }

    /** Answers every payment. */
    static Cashier cashier = new Cashier() {
        @Override
        public String pay(String orderInfo) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
    };

    /** @param activity the activity Alipay's pay page would open from; there is none on the host */
    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo the signed order string from the backend
     * @return Alipay's result: "resultStatus={...};memo={...};result={...}"
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return cashier.pay(orderInfo);
    }
}
