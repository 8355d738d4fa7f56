package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface InvoiceDetailsModel {
    /**
     * Only a callback is taken, with no appkey or user passed in.
     */
    void loadingPayment(OnLoadListener<String> loadModel);
    void loadingPostage(OnLoadListener<List<InvoiceContentBean>> loadModel);
}
