/*
 * Contract for a paged invoice list and deleting one record. The View receives an Invoice list
 * and, after deletion, an Invoice.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.Invoice;

import java.util.List;

public interface InvoiceHistoryRecordConstract {
    interface Presenter extends BasePresenter<View> {
        void startInvoiceList(String userId, String nextPageNo, String numPerPage);

        /**
         * Takes userId then invoiceId, both Strings, so swapping them still compiles.
         */
        void startDelRecord(String userId, String invoiceId);
    }

    interface View extends BaseView {
        void showInvoiceList(List<Invoice> list);

        /**
         * The delete result arrives as an Invoice, not as a boolean.
         */
        void showDelRecord(Invoice invoice);
    }
}
