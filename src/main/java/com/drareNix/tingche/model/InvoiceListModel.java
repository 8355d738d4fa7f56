package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceListModel {
    /**
     * page is passed as a String, and results arrive as a RecordBean list.
     */
    void  loadingInvoiceList(OnLoadListener<List<RecordBean>> callBack, String appkey, String userId, String page);
    void loadingInvoiceType(OnLoadListener<String> callBack, String appkey);
}
