/*
 * Fetches two pieces of invoice setup from the server: the list of invoice content options and the
 * postage amount. Each method sends an empty parameter map and parses the "data" part of the
 * response. A result reaches onLoadListener.onSuccess only when the code check passes and parsing
 * succeeds. A failed check or an exception sends no callback from onResponse.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.model.InvoiceDetailsModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InvoiceDetailsImpl implements InvoiceDetailsModel {
    @Override
    public void loadingInvoiceContent(final OnLoadListener<List<InvoiceContentBean>> onLoadListener) {
        // The query needs no inputs, so the map stays empty.
        HashMap<String, String> params = new HashMap<>();
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/queryInvoiceContent",params,"/mobile/user/queryInvoiceContent",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                List<InvoiceContentBean> content = GsonUtils.getInstance().parseGetCustomListResult(response, InvoiceContentBean[].class);
                                // The "data" array is parsed into InvoiceContentBean items, in
                                // server order.
                                onLoadListener.onSuccess(content);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void loadingInvoicePostage(final OnLoadListener<String> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/queryInvoicePostage",params,"/mobile/user/queryInvoicePostage",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                JSONObject jsonObject = new JSONObject(response);
                                // Postage is read as data.payment and passed on as a string
                                // without conversion. A missing "data" or "payment" throws and is
                                // only logged.
                                JSONObject object = jsonObject.getJSONObject("data");
                                String payment = object.getString("payment");
                                onLoadListener.onSuccess(payment);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });

    }
}
