/*
 * Posts a rating and an optional remark for a parking visit to the evaluation path and tells the
 * listener whether the server accepted it. The score is sent as text and no data is read back. A
 * response that passes GsonUtils.parseGetCode is enough for onSuccess with an empty string.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.R;
import com.drareNix.tingche.model.ParkingEvaluateModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class ParkingEvaluateImpl implements ParkingEvaluateModel {

    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String accid, String ckid, String hyid, int score, String msg) {
        HashMap<String,String> params=new HashMap<>();
        params.put("ckid",ckid);
        params.put("hyid",hyid);
        params.put("accid",accid);
        // score+"" turns the int into its decimal text, so 4 becomes "4".
        params.put("evaluate",score+"");
        // When the message is null or empty, the remarks field is left out entirely rather than
        // sent blank.
        if(msg!=null&&!msg.equals("")){
            params.put("remarks",msg);
        }
        final WebParameters parameters=new WebParameters();
        parameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/insertEvaluateParking", params, "/mobile/user/insertEvaluateParking",new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // No body is parsed; the empty string only marks success.
                        onLoadListener.onSuccess("");
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
