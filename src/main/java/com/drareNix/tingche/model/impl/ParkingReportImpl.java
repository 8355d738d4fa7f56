/*
 * Lists a member's submitted reports page by page and deletes a single report. Both overloads post
 * a map through OkHttpUtils. The listing converts the reply into ParkReportBean objects wrapped in
 * a ParkReportEntity, while the delete passes back the raw reply. The overloads differ in their
 * listener type and argument count.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.model.ParkingReportModel;
import com.drareNix.tingche.model.entity.ParkReportEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ParkingReportImpl implements ParkingReportModel {

    /**
     * Fetches one page of reports. Failures use GET_DATA_RESULT_FAILE as the code rather than the
     * REFRESH_FAIL used by the delete, so a listener can tell a failed listing from a failed
     * delete by code.
     */
    @Override
    public void load(final OnLoadListener<ParkReportEntity> onLoadListener, String hyid, String pageNo, String pageSize) {
        HashMap<String,String> params=new HashMap<>();
        params.put("hyid",hyid);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        final WebParameters parameters=new WebParameters();
        parameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/ratecod/queryIllegalListByCkid", params, "/mobile/ratecod/queryIllegalListByCkid", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    //解析结果
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // The array class lets the parser build typed ParkReportBean elements.
                        // They are stored on a fresh entity, so each call yields a new entity
                        // holding only that page.
                        List<ParkReportBean> parkdetailsBean= GsonUtils.getInstance().parseGetCustomListResult(response,ParkReportBean[].class);
                        ParkReportEntity entity = new ParkReportEntity();
                        entity.setParkReportBeans(parkdetailsBean);
                        onLoadListener.onSuccess(entity);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,ResultErrorCode.GET_DATA_ERROR);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }

    /**
     * Deletes the report identified by reportId, which is sent under the key "id" together with
     * the member id.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, String hyid, String reportId) {
        HashMap<String,String> params=new HashMap<>();
        params.put("hyid",hyid);
        params.put("id",reportId);
        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/ratecod/deleteIllegalCar", params, "/mobile/ratecod/deleteIllegalCar", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    //解析结果
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // Acceptance is judged only by the response code, and the unparsed
                        // response string is handed to onSuccess.
                        onLoadListener.onSuccess(response);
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
