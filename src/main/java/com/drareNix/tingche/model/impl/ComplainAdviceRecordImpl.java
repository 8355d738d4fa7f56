/*
 * Loads a member's complaint history by posting the member id as a form map and parsing the reply
 * into ComplaintAdviceBean entries for an OnLoadListener. A failure code and any exception during
 * handling both end in onError with REFRESH_FAIL and GET_DATA_ERROR, so the server's own failure
 * text never reaches the caller.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.ComplaintAdviceBean;
import com.drareNix.tingche.model.ComplainAdviceRecordModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ComplainAdviceRecordImpl implements ComplainAdviceRecordModel {
    @Override
    public void loading(final OnLoadListener<List<ComplaintAdviceBean>> onLoadListener,
                        String hyid, String pageNo, String pageSize) {
        // The form map carries only the hyid key.
        HashMap<String,String> params = new HashMap<>();
        params.put("hyid",hyid);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/getUserComplaintList",
                params, "/mobile/user/getUserComplaintList",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // parseGetCode must pass before the list is parsed, so a failure reply
                            // is never read as complaint entries.
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                List<ComplaintAdviceBean> clientBeen = GsonUtils.getInstance().
                                        parseGetCustomListResult(response, ComplaintAdviceBean[].class);
                                onLoadListener.onSuccess(clientBeen);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This is also reached when onSuccess itself throws, so a listener can
                            // see onSuccess followed by onError for the same response.
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }
}
