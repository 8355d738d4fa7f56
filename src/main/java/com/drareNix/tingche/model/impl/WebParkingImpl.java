/*
 * Records a click on a banner by posting its banner_id to the addAdsClick path under
 * HTTP_HEADER_1. The response body is ignored: onSuccess receives an empty string whatever comes
 * back.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.model.WebParkingModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class WebParkingImpl implements WebParkingModel {
    @Override
    public void loading(final OnLoadListener<String> onLoadListener, String banner_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner_id", banner_id);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(params);
        // MyResultCallBack is given null here instead of the listener, so onLoadListener is
        // reached only through onResponse.
        OkHttpUtils.requestServer01(WebParameters_Version.HTTP_HEADER_1 + "omcs/mobile/banner/addAdsClick", params, "omcs/mobile/banner/addAdsClick", new MyResultCallBack<String>(null) {
            @Override
            public void onResponse(String response) {
                onLoadListener.onSuccess("");
            }
        });
    }
}
