/*
 * Supplies the data for submitting a complaint: the member's registered vehicles to choose from,
 * and the submission itself. The vehicle list is requested by posting hyid as a form map, while
 * the submission passes a ComplaintCommitReq object straight to OkHttpUtils.requestServer. Both
 * handlers check the result code first and forward the server's failure message on a failure code.
 * Both convert any exception during handling into REFRESH_FAIL with GET_DATA_ERROR.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.ComplaintCommitModel;
import com.drareNix.tingche.model.req.ComplaintCommitReq;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 投诉建议提交的数据实现类
 */
public class ComplaintCommitImpl implements ComplaintCommitModel {

    /**
     * Reads the plates registered to hyid and parses them into CarBean entries for the caller to
     * choose from.
     */
    @Override
    public void loadVehicleList(final OnLoadListener<List<CarBean>> onLoadListener, String hyid) {
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("hyid", hyid);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/user/queryPlatenumberAjax", partem,
                "/mobile/user/queryPlatenumberAjax", new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                List<CarBean> carBeanList=GsonUtils.getInstance().parseGetCustomListResult(response,CarBean[].class);
                                onLoadListener.onSuccess(carBeanList);
                            }else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                        GsonUtils.getInstance().parseGetFailureMsg(response));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }

    @Override
    public void loadComplaintCommit(final OnLoadListener<Boolean> onLoadListener, String hyid, String plateNumber, String content,String img) {
        // The constructor takes plate, image and content in that order. The method's parameters
        // list content before img, and all three are strings, so swapping them here would still
        // compile.
        ComplaintCommitReq req = new ComplaintCommitReq(plateNumber,img,content);
        OkHttpUtils.requestServer("/mobile/user/addAppeal", req,
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                // Success is reported only as true, and the response body is
                                // discarded.
                                onLoadListener.onSuccess(true);
                            }else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                        GsonUtils.getInstance().parseGetFailureMsg(response));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This is also reached if a listener callback throws, so onError can
                            // follow onSuccess for the same response.
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }
}
