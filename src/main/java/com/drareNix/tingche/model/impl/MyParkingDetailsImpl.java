/*
 * Groups three server calls for a shared parking spot: fetching its details, deleting one entry by
 * id, and changing its share state. Each overload posts a parameter map through OkHttpUtils and
 * answers on the listener. Error text comes from string resources through the passed Context, so
 * that Context must still resolve resources when the reply arrives. The overloads differ only in
 * their argument lists, so the arguments a caller passes decide which endpoint is hit.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.model.MyParkingDetailsModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class MyParkingDetailsImpl implements MyParkingDetailsModel {

    /**
     * Fetches details for a member id and share id pair and delivers them as a ParkdetailsBean. A
     * rejected code and a parse exception are both reported with the same get_data_failed string,
     * so the server's own message is never shown here.
     */
    @Override
    public void load(final OnLoadListener<ParkdetailsBean> onLoadListener, final Context mContext,String hyid, String shareid) {
        WebParameters webParameters=new WebParameters();
        HashMap<String,String> partem=new HashMap<>();
        partem.put("hyid", hyid);
        partem.put("shareid",shareid);
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/ratecod/queryShareInfo", partem, "/mobile/ratecod/queryShareInfo", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        ParkdetailsBean parkdetailsBean= GsonUtils.getInstance().parseGetFanObjResult(response,ParkdetailsBean.class);
                        onLoadListener.onSuccess(parkdetailsBean);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Asks the server to delete the record with the given id. Success is signalled with
     * onSuccess(null), so listeners must not dereference the value.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String id) {
        HashMap<String,String> params=new HashMap<>();
        params.put("id",id);
        final WebParameters parameters=new WebParameters();
        parameters.setModelsParameter(params);
        OkHttpUtils.requestServer("mobile/ratecod/deleteBin", params, "mobile/ratecod/deleteBin", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    //解析结果
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // parseResultObjResult yields an int result. Only 1 counts as a deletion;
                        // any other number, for example 0, produces park_delete_failed. A rejected
                        // response code produces the more general get_data_failed instead.
                        int result= GsonUtils.getInstance().parseResultObjResult(response);
                        if (result==1){
                            //回调成功结果
                            onLoadListener.onSuccess(null);
                        }else {
                            //返回错误结果
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.park_delete_failed));
                        }
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Updates the share state of a spot identified by share id, parking number and ckid. As in the
     * delete overload, it succeeds only when the result value is exactly 1, and then it passes
     * null to onSuccess.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String shareid, String parkingNumber, String ckid) {
        HashMap<String,String> params=new HashMap<>();
        params.put("shareid",shareid);
        params.put("parkingNumber",parkingNumber);
        params.put("ckid",ckid);
        OkHttpUtils.requestServer("mobile/ratecod/updateShareZt", params, "mobile/ratecod/updateShareZt", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    //解析结果
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // A result other than 1 is reported as park_share_failed, which keeps it
                        // distinct from the get_data_failed message used for rejected codes and
                        // exceptions.
                        int result= GsonUtils.getInstance().parseResultObjResult(response);
                        if (result==1){
                            //回调成功结果
                            onLoadListener.onSuccess(null);
                        }else {
                            //返回错误结果
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.park_share_failed));
                        }
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

}
