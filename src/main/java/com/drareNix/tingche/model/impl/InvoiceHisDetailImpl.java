/*
 * Sends a request to delete one invoice record for a member and reports the result to
 * onLoadListener. A passing code check sends the raw response text to onSuccess. A failed check or
 * an exception sends REFRESH_FAIL with the localized "get data failed" message.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.R;
import com.drareNix.tingche.model.InvoiceHisDetailModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class InvoiceHisDetailImpl implements InvoiceHisDetailModel {
    @Override
    public void loading(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String id) {
        HashMap<String, String> params = new HashMap<>();
        // hyid and id are sent as given; together they name the record to delete.
        params.put("hyid", hyid);
        params.put("id", id);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/deleteInvoiceRecord", params, "/mobile/user/deleteInvoiceRecord",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                // The whole response string is passed on unparsed, so the caller
                                // gets the full server reply.
                                onLoadListener.onSuccess(response);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }
}
