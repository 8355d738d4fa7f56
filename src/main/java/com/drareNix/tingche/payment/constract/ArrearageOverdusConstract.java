/*
 * Pairs the payment view and presenter contracts: the presenter starts either an order commit to a
 * given path or a third-party payment, and the view receives each raw JSON result.
 */
package com.drareNix.tingche.payment.constract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

import java.util.HashMap;

public interface ArrearageOverdusConstract {

    interface View extends BaseView {
        void getPaymentResult(String json);

        void getThirdPayment(String json);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * path is the server path the order is posted to.
         */
        void startCommitOrder(HashMap<String, String> params,String path);
        void startThreadPayment(HashMap<String, String> params);
    }
}
