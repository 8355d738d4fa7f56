/*
 * Loads a member's invoice application list, one page at a time, and the system invoice
 * configuration value. The list request handles transport errors in its own callback. The config
 * request passes its listener to MyResultCallBack. Each failure path reports an empty message: the
 * list uses REFRESH_FAIL, and the config uses GET_DATA_RESULT_FAILE.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.model.InvoiceListModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InvoiceListImpl implements InvoiceListModel {
    @Override
    public void loadingInvoiceList(final OnLoadListener<List<RecordBean>> onLoadListener, String hyid, String pageNo, String pageSize) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", hyid);
        // pageNo and pageSize are already strings, so String.valueOf returns them unchanged. A
        // null argument becomes the text "null" instead of leaving the key out.
        partem.put("pageNo", String.valueOf(pageNo));
        partem.put("pageSize", String.valueOf(pageSize));
        webParameters.setModelsParameter(partem);
        // Uses a plain ResultCallback rather than MyResultCallBack, so network errors are logged
        // and reported to onLoadListener here.
        OkHttpUtils.requestServer("/mobile/user/invoiceApplyList", partem, "/mobile/user/invoiceApplyList", new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                // The empty message leaves the caller to choose what text to show.
                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, "");
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // The "data" array is parsed into RecordBean entries for the requested
                        // page.
                        List<RecordBean> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, RecordBean[].class);
                        onLoadListener.onSuccess(clientBeen);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, "");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, "");
                }
            }
        });
    }

    @Override
    public void loadingInvoiceType(OnLoadListener<String> onLoadListener, String hyid) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", hyid);
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/user/querySystemInvoiceConfig", partem, "/mobile/user/querySystemInvoiceConfig",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                // The config value is read from data.values as a string. A missing
                                // "data" or "values" throws and is reported as
                                // GET_DATA_RESULT_FAILE.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject object = jsonObject.getJSONObject("data");
                                String value = object.getString("values");
                                onLoadListener.onSuccess(value);
                            } else {
                                // A failed code check gets the same code and empty message as an
                                // exception, so the caller cannot tell the two apart.
                                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, "");
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, "");
                        }
                    }
                });
    }
}
