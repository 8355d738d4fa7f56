package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 *  接口操作
 */
public interface InvoiceHisDetailContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Both arguments are Strings, so invoiceId and userId can be swapped without a compile
         * error.
         */
        void startDelete(String invoiceId,String userId);
    }

    interface View extends BaseView {
        void showDelete(String result);
    }
}
