/*
 * Loads one report record by its id, scoped to a member id, and hands it to the listener as a
 * ParkReportDetainBean. The two ids go into a map that is posted to the illegal-details path. A
 * response passing GsonUtils.parseGetCode is mapped onto the bean, and a rejected one is reported
 * as REFRESH_FAIL with the generic GET_DATA_ERROR text.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.model.ParkingReportDetainModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class ParkingReportDetainImpl implements ParkingReportDetainModel {

    @Override
    public void load(final OnLoadListener<ParkReportDetainBean> onLoadListener, String hyid, String id) {
        HashMap<String,String> partem=new HashMap<>();
        partem.put("hyid", hyid);
        partem.put("id",id);

        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(partem);

        OkHttpUtils.requestServer("/mobile/ratecod/queryIllegalDetailsById", partem, "/mobile/ratecod/queryIllegalDetailsById", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // The reply is mapped onto ParkReportDetainBean; despite its name, this
                        // variable does not hold a ParkdetailsBean.
                        ParkReportDetainBean parkdetailsBean= GsonUtils.getInstance().parseGetFanObjResult(response,ParkReportDetainBean.class);
                        onLoadListener.onSuccess(parkdetailsBean);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,ResultErrorCode.GET_DATA_ERROR);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
