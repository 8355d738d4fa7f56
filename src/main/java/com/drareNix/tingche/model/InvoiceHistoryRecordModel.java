package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceHistoryRecordModel {

    /**
     * Both overloads are named loading. The list form takes token and page, and the single form
     * takes invoiceNo.
     */
    void loading(OnLoadListener<List<Invoice>> callBack, Context context, String appkey, String token, String page);
    void loading(OnLoadListener<Invoice> callBack, Context context, String appkey, String invoiceNo);
}
