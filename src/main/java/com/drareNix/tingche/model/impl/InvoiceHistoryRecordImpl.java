/*
 * Handles a member's invoice records through two requests. One pages through the invoice history
 * list; the other calls the delete endpoint for one record and parses the reply's data as an
 * Invoice. Both report a failed code check with the localized "get data failed" text. An exception
 * is reported with the GET_DATA_ERROR constant, so the caller can get a different message for the
 * same REFRESH_FAIL code.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.model.InvoiceHistoryRecordModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class InvoiceHistoryRecordImpl implements InvoiceHistoryRecordModel {
    @Override
    public void loading(final OnLoadListener<List<Invoice>> onLoadListener, final Context mContext, String hyid, String pageNo, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        // pageNo and pageSize arrive as strings and are sent unchanged. For example, "1" and "10"
        // ask for the first ten records.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/queryInvoiceInfo", params, "/mobile/user/queryInvoiceInfo",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                // Parsing errors are logged and reported through onError.
                                List<Invoice> objects = GsonUtils.getInstance().parseGetCustomListResult(response, Invoice[].class);
                                onLoadListener.onSuccess(objects);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }

    /**
     * Shares the endpoint with InvoiceHisDetailImpl but expects the response data to describe one
     * Invoice rather than passing the raw text on.
     */
    @Override
    public void loading(OnLoadListener<Invoice> onLoadListener, final Context mContext, String hyid, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("id", id);
        OkHttpUtils.requestServer("/mobile/user/deleteInvoiceRecord", params, "/mobile/user/deleteInvoiceRecord",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                // The data object is cast to Invoice. A null or mismatched result
                                // falls through to the catch and becomes GET_DATA_ERROR.
                                Invoice reportDetainBean = (Invoice) GsonUtils.getInstance().
                                        parseGetFanObjResult(response, Invoice.class);
                                onLoadListener.onSuccess(reportDetainBean);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }
}
