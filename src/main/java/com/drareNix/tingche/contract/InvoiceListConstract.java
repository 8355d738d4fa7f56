/*
 * Contract for a paged invoice record list and an invoice type lookup. The View receives a
 * RecordBean list, a type String or a no-argument failure callback.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.RecordBean;

import java.util.List;

public interface InvoiceListConstract {
    interface Presenter extends BasePresenter<View> {
        void startInvoiceList(String userId, String nextPageNo, String numPerPage);
        void startInvoiceType(String userid);
    }

    interface View extends BaseView {
        void getInvoiceListResult(List<RecordBean> list);
        /**
         * Takes no arguments, so no failure detail reaches the View through it.
         */
        void refreshFailed();
        void getInvoiceType(String type);
    }
}
