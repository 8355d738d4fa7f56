/*
 * Shows a fixed payment-success layout, set with setContentView directly instead of the
 * setMainView used by the other screens.
 */
package com.drareNix.tingche.payment.ui.activity;

import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.ui.base.BaseActivity;

public class PaymentSuccessResultActivity extends BaseActivity {


    @Override
    protected void onCreateMainView() {
        setContentView(R.layout.activity_payment_success);
    }
}
