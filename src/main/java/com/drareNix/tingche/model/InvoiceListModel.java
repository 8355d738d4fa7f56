package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceListModel {
    /**
     * pageNo and pageSize are passed as Strings, and results arrive as a RecordBean list.
     */
    void  loadingInvoiceList(OnLoadListener<List<RecordBean>> callBack, String hyid, String pageNo, String pageSize);
    void loadingInvoiceType(OnLoadListener<String> callBack, String hyid);
}
