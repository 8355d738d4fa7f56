package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 *  接口操作
 */
public interface InvoiceHisDetailContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Both arguments are Strings, so userId and invoiceId can be swapped without a compile
         * error.
         */
        void startDelete(String userId,String invoiceId);
    }

    interface View extends BaseView {
        void showDelete(String result);
    }
}
