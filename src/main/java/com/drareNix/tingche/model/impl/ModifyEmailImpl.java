/*
 * Submits a new email address to the user-update path and reports a Boolean outcome to the
 * listener. The request body is a ModifyEmailReq built from the email. The reply must pass
 * GsonUtils.parseGetCode and must also carry a "data" value of exactly "true" before
 * onSuccess(true) is called.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.model.ModifyEmailModel;
import com.drareNix.tingche.model.req.ModifyEmailReq;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import org.json.JSONObject;

public class ModifyEmailImpl implements ModifyEmailModel {

    @Override
    public void loadModifyEmail(final OnLoadListener<Boolean> onLoadListener, String email) {
        ModifyEmailReq req = new ModifyEmailReq(email);
        OkHttpUtils.requestServer("/mobile/user/updateUser", req, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // "data" is read with getString, so a JSON boolean true is rendered as
                        // "true" and matches. Any other value, such as false, takes the error
                        // branch with the server's failure text. A missing "data" field throws and
                        // lands in the catch.
                        JSONObject object = new JSONObject(response);
                        String resStr = object.getString("data");
                        if ("true".equals(resStr)) {
                            onLoadListener.onSuccess(true);
                        }else{
                            //返回错误结果
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                        }
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                }catch (Exception e){
                    // Parse failures are reported as REFRESH_FAIL with the generic GET_DATA_ERROR
                    // text rather than the server's message.
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }
}
