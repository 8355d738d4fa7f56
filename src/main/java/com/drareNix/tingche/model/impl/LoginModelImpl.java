/*
 * Sends a login request to the user login path and hands the outcome to the caller's listener,
 * either as a User or as an error message. The form fields are built from the phone number and a
 * secret whose field name depends on the login type, then posted through OkHttpUtils. The reply is
 * checked with GsonUtils.parseGetCode before it is turned into a User.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.LoginModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class LoginModelImpl implements LoginModel {

    @Override
    public void loading(final OnLoadListener<User> onLoadListener, String userName, String password, String type) {

        final HashMap<String,String> params=new HashMap<>();
        params.put("phonenum", userName);
        // Type "2" sends the second argument as "checkcode", and any other type sends it as
        // "password"; both branches send "logintype". type.equals throws if type is null, so
        // callers must pass a non-null type.
        if(type.equals("2")){
            params.put("checkcode", password);
            params.put("logintype", type);
        }else{
            params.put("password", password);
            params.put("logintype", type);
        }

        WebParameters parameters=new WebParameters();
        parameters.setModelsParameter(params);
        OkHttpUtils.requestServer("/mobile/user/login", params, "/mobile/user/login", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    // A response that passes the code check is mapped onto User; otherwise the
                    // server's own failure text becomes the error message.
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        User loginBean = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                        onLoadListener.onSuccess(loginBean);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                }catch (Exception e){
                    // Any exception thrown inside the try is reported with the generic
                    // GET_DATA_ERROR text, including one from the listener's onSuccess.
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });

    }
}
