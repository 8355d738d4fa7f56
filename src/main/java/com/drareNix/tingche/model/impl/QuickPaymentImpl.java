/*
 * Fetches a vehicle's pending payment from the paymentorder CalculatedPrice endpoint, and fetches
 * a member's plate list, reporting each outcome to the caller's OnLoadListener. Each method builds
 * its parameters and passes them to OkHttpUtils with a MyResultCallBack that wraps the listener,
 * then reads the response string inside onResponse. loadCommit and loadPaymentArrearage post a
 * JSON body to the same path and handle the response the same way; only the arrearage call adds
 * extra fields. The methods return nothing, so results reach the caller only through onSuccess or
 * onError.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.QuickPaymentModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickPaymentImpl implements QuickPaymentModel {
    @Override
    public void loadCommit(final OnLoadListener<VehicleBean> onLoadListener, String hyid, String plateNumber) {
        JSONObject partem = new JSONObject();
        try {
            // JSONObject.put declares the checked JSONException, which is why the request is built
            // inside this try; the matching catch only prints the trace.
            partem.put("plateNumber", plateNumber);
            OkHttpUtils.requestServer("/mobile/paymentorder/CalculatedPrice", partem.toString(), new MyResultCallBack<String>(onLoadListener) {
                @Override
                public void onResponse(String response) {
                    try {
                        // A success code splits into two cases: data equal to "false" means the
                        // request worked but nothing is owed, reported as onSuccess(null); any
                        // other data is parsed as a VehicleBean, so callers must read a null bean
                        // as no pending payment rather than as an error.
                        if (GsonUtils.getInstance().parseGetCode(response)) {
                            //获取返回data为true或者false为true则许继数据请求成功，有待缴数据，否则请求成功，无待缴数据
                            if ("false".equals(new JSONObject(response).getString("data"))) {
                                onLoadListener.onSuccess(null);
                            } else {
                                //预订车辆相信信息拼装
                                VehicleBean vehicleBean = GsonUtils.getInstance().parseGetFanObjResult(response, VehicleBean.class);
                                onLoadListener.onSuccess(vehicleBean);
                            }
                        } else {
                            // A failure code forwards the server's own message, taken from the
                            // response by parseGetFailureMsg.
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, GsonUtils.getInstance().parseGetFailureMsg(response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, ResultErrorCode.GET_DATA_ERROR);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadPlateList(final OnLoadListener<List<CarBean>> onLoadListener, String hyid) {
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", hyid);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // The two literals join into the same path that is passed again as the third argument.
        OkHttpUtils.requestServer("/mobile/user" +
                "/queryPlatenumberAjax", partem, "/mobile/user/queryPlatenumberAjax", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        //成功获取车辆列表
                        List<CarBean> carBeanList = GsonUtils.getInstance().parseGetCustomListResult(response, CarBean[].class);
                        onLoadListener.onSuccess(carBeanList);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }

    @Override
    public void loadPaymentArrearage(final OnLoadListener<VehicleBean> onLoadListener, String plateNumber) {
        // Same endpoint and response handling as loadCommit, but the body also carries
        // arrearage=true and isPay=0 as a JSON boolean and number, so a "false" data still gives
        // onSuccess(null).
        JSONObject params = new JSONObject();
        try {
            params.put("plateNumber", plateNumber);
            params.put("arrearage",true);
            params.put("isPay",0);
            OkHttpUtils.requestServer("/mobile/paymentorder/CalculatedPrice", params.toString(), new MyResultCallBack<String>(onLoadListener) {
                @Override
                public void onResponse(String response) {
                    try {
                        if (GsonUtils.getInstance().parseGetCode(response)) {
                            //获取返回data为true或者false为true则许继数据请求成功，有待缴数据，否则请求成功，无待缴数据
                            if ("false".equals(new JSONObject(response).getString("data"))) {
                                onLoadListener.onSuccess(null);
                            } else {
                                //预订车辆相信信息拼装
                                VehicleBean vehicleBean = GsonUtils.getInstance().parseGetFanObjResult(response, VehicleBean.class);
                                onLoadListener.onSuccess(vehicleBean);
                            }
                        } else {
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, GsonUtils.getInstance().parseGetFailureMsg(response));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, ResultErrorCode.GET_DATA_ERROR);
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
