/*
 * Declares two callback-only loads for invoice details: postage comes back as a String and content
 * as an InvoiceContentBean list.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceDetailsModel {
    void loadingInvoicePostage(OnLoadListener<String> loadModel);
    void loadingInvoiceContent(OnLoadListener<List<InvoiceContentBean>> loadModel);
}
