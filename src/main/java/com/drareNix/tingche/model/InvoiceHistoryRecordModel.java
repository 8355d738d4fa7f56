package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceHistoryRecordModel {

    /**
     * Both overloads are named loading. The list form takes pageNo and pageSize, and the single
     * form takes id.
     */
    void loading(OnLoadListener<List<Invoice>> callBack, Context context, String hyid, String pageNo, String pageSize);
    void loading(OnLoadListener<Invoice> callBack, Context context, String hyid, String id);
}
