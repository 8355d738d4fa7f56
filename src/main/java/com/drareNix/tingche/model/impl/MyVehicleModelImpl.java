/*
 * Handles a member's registered vehicles: a paged list, deletion of one plate, and the details of
 * one plate. Each method puts the member id, plus either the paging values or a plate number, into
 * a map and posts it through OkHttpUtils to its own user path. The reply is converted with
 * GsonUtils or org.json before the listener is called. Every failure carries REFRESH_FAIL as the
 * code, and DEL_DATA_FAIL appears only when a delete is accepted but reports nothing removed.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.MyVehicleModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyVehicleModelImpl implements MyVehicleModel {

    /**
     * pageNo and pageSize are passed on as strings without checks, so page numbering and size
     * limits are whatever the server accepts.
     */
    @Override
    public void onLoading(final OnLoadListener<List<CarBean>> onLoadListener, String hyid, String pageNo, String pageSize) {
        final HashMap<String,String> params=new HashMap<>();
        params.put("hyid", hyid);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(params);

        OkHttpUtils.requestServer("/mobile/user/queryPlatenumberAjax", params, "/mobile/user/queryPlatenumberAjax",new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // The array class CarBean[].class gives the parser the element type at
                        // runtime, which a List<CarBean> type cannot carry because of erasure.
                        List<CarBean> objects= GsonUtils.getInstance().parseGetCustomListResult(response, CarBean[].class);
                        onLoadListener.onSuccess(objects);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                }

            }
        });
    }

    /**
     * Deletes one plate for the member. On success, the raw response string, not a parsed value,
     * goes to onSuccess.
     */
    @Override
    public void onLoadingDelete(final OnLoadListener<String> onLoadListener, String hyid, String plate_number) {
        final HashMap<String,String> params=new HashMap<>();
        params.put("hyid", hyid);
        params.put("plate_number", plate_number);
        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(params);

        OkHttpUtils.requestServer("/mobile/user/deletePlatenumberAjax", params, "/mobile/user/deletePlatenumberAjax",new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        JSONObject object = new JSONObject(response);
                        // "data" must be an integer. A positive count such as 1 means at least one
                        // plate was removed, while 0 or a negative number gives DEL_DATA_FAIL. A
                        // non-numeric "data" throws and is reported as GET_DATA_ERROR.
                        int result = object.getInt("data");
                        if (result > 0) {
                            onLoadListener.onSuccess(response);
                        }else{
                            //返回错误结果
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.DEL_DATA_FAIL);
                        }
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                }

            }
        });
    }

    /**
     * Fetches the details of one plate and maps the reply onto a single CarBean.
     */
    @Override
    public void onLoadingDetain(final OnLoadListener<CarBean> onLoadListener, String hyid, String plate_number) {
        final HashMap<String,String> params=new HashMap<>();
        params.put("hyid", hyid);
        params.put("plate_number", plate_number);
        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(params);

        OkHttpUtils.requestServer("/mobile/user/queryPlatenumberDtails", params, "/mobile/user/queryPlatenumberDtails",new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        CarBean objects= GsonUtils.getInstance().parseGetFanObjResult(response, CarBean.class);
                        onLoadListener.onSuccess(objects);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                }

            }
        });
    }
}
