/*
 * Sends a delete request for one record, identified by id and hyid, and reports the outcome to an
 * OnLoadListener through a MyResultCallBack.
 */
package com.drareNix.tingche.yijian.model.impl;

import android.content.Context;

import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.drareNix.tingche.yijian.model.OrderDetailsModel;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.HashMap;

public class OrderDetailsModelImpl implements OrderDetailsModel {
    @Override
    public void loading(OnLoadListener<RecoCenterModel> onLoadListener, Context mContext, String hyid, String id) {

    }

    /**
     * Succeeds only when both parseGetCode and parseGetData are true, and then hands the raw
     * response string to onSuccess. A true code with false data gives DEL_DATA_FAIL, and a false
     * code passes on the server's failure message from parseGetFailureMsg. An exception while
     * checking the reply also gives DEL_DATA_FAIL.
     */
    @Override
    public void loadingDel(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // id is sent under the key id.
        params.put("id", id);
        params.put("hyid", hyid);
        String url = "/mobile/user/deleteAuthenticationOrderHis";
        OkHttpUtils.requestServer(url, params, url,
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                if (GsonUtils.getInstance().parseGetData(response)) {
                                    onLoadListener.onSuccess(response);
                                } else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.DEL_DATA_FAIL);
                                }
                            } else {
                                // If parseGetFailureMsg itself throws, the catch below reports
                                // DEL_DATA_FAIL instead of the server's message.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.DEL_DATA_FAIL);
                        }

                    }
                });
    }
}
