package com.drareNix.tingche.payment.model;

import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.HashMap;

public interface ArrearageOverdusModel {

    /**
     * path is the server path; the result comes back only through listener.
     */
    void loading(OnLoadListener<String> listener, HashMap<String, String> params,String path);

    void loadThird(OnLoadListener<String> listener, HashMap<String, String> params);
}
