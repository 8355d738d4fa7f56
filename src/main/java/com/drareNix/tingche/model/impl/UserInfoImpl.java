/*
 * Looks up a user by phone number and hands the parsed User to the listener. phoneName is sent to
 * queryByPhonenum under the key "phonenum". A success code gives onSuccess with the User read by
 * parseGetFanObjResult. A failure code gives onError with REFRESH_FAIL and the message the server
 * returned.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.model.GetUserModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class UserInfoImpl implements GetUserModel {
    @Override
    public void load(final OnLoadListener<User> listener, Context mContext, String phoneName) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The server-side key is "phonenum", so renaming the argument does not change the request.
        partem.put("phonenum", phoneName);
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/user/queryByPhonenum", partem, "/mobile/user/queryByPhonenum", new MyResultCallBack<String>(listener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        //成功获取个人信息
                        User user = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                        listener.onSuccess(user);
                    } else {
                        listener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
