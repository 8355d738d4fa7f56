/*
 * Fetches a String result for hyid and id through the callback, with a Context.
 */
package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface InvoiceHisDetailModel {
    void loading(OnLoadListener<String> callBack, Context context, String hyid, String id);
}
