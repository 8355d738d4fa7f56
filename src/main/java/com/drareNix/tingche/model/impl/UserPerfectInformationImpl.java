/*
 * Posts a caller-built parameter string to addUserInfoAndPlatenumlist and reports a Boolean
 * outcome. The string is forwarded unchanged, so its format is up to the caller. A success code
 * gives onSuccess(true), and onSuccess is never called with false. A failure code gives onError
 * with GET_DATA_RESULT_FAILE and the server's message.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.model.UserPerfectInformationView;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

public class UserPerfectInformationImpl implements UserPerfectInformationView {
    @Override
    public void loadingVehicleDetail(final OnLoadListener<Boolean> onLoadListener, String params) {
        OkHttpUtils.requestServer("/mobile/user/addUserInfoAndPlatenumlist", params, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        onLoadListener.onSuccess(true);
                    } else {
                        onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
