/*
 * Fetches the app configuration entry keyed "radius" from the configuration endpoint and saves its
 * value in DeployPreferenceUtils. Other code can then read that value without making a request. On
 * a successful response, the parsed value overwrites the stored "radius" int. A failed code check
 * or a parse exception leaves the stored value unchanged, and onResponse does not call
 * onLoadListener.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.DeployParkBean;
import com.drareNix.tingche.model.DeployParkingModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.DeployPreferenceUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class DeployParkingImpl implements DeployParkingModel {

    @Override
    public void loadDeploy(final OnLoadListener<String> onLoadListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", "radius");
        params.put("tdsourcetag", "s_pctim_aiomsg");
        OkHttpUtils.requestServer01(WebParameters.APP_CONFIG_URL, params, "",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                DeployParkBean bean = (DeployParkBean)
                                        GsonUtils.getInstance().parseGetFanObjResult(response, DeployParkBean.class);
                                // If parseGetFanObjResult returns null, calling bean.getValue()
                                // throws, and the catch below only logs the exception.
                                DeployPreferenceUtils.getInstance().putInt("radius", bean.getValue());
                            }
                        } catch (final Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
    }
}
