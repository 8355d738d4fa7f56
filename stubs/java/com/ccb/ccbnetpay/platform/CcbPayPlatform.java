/*
 * Stand-in for the CCB (China Construction Bank) payment SDK's
 * com.ccb.ccbnetpay.platform.CcbPayPlatform, which is not served. Its outcome comes from
 * Platform.cashier (see Platform).
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * A CCB payment of the order given by its parameter string.
 */
public class CcbPayPlatform extends Platform {

    private final String params;
    private final CcbPayResultListener listener;

    private CcbPayPlatform(Builder builder) {
        params = builder.params;
        listener = builder.listener;
    }

    @Override
    public void pay() {
        cashier.pay(params, listener);
    }

    public static class Builder {

        private String params;
        private CcbPayResultListener listener;

        /** The activity the CCB pay page would open from; there is none on the host. */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        /** @param params the order, as CCB's "KEY=value&..." parameter string */
        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        /** Only APP_OR_H5_PAY exists, so the style changes nothing here. */
        public Builder setPayStyle(PayStyle payStyle) {
            return this;
        }

        public Platform build() {
            return new CcbPayPlatform(this);
        }
    }
}
