/*
 * Asks the upgrade endpoint for update information, with type "1", and passes the parsed
 * UpgradeBean to the listener. It checks the response with parseCode, not with the parseGetCode
 * that the other models use. onSuccess is called only when that check passes, and no other path
 * calls the listener.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.model.UpgradeModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

public class UpgradeImpl implements UpgradeModel {
    @Override
    public void loadUpgrade(final OnLoadListener<UpgradeBean> onLoadListener) {
        WebParameters parameters = new WebParameters();
        HashMap<String, String> params = new HashMap<>();
        parameters.setModelsParameter(params);
        params.put("type", "1");
        // WEB_UPGRADE_INFO is both the URL given to requestServer01 and its third argument.
        OkHttpUtils.requestServer01(WebParameters.WEB_UPGRADE_INFO, params, WebParameters.WEB_UPGRADE_INFO, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseCode(response)) {
                        UpgradeBean upgrade = GsonUtils.getInstance().parseGetFanObjResult(response, UpgradeBean.class);
                        onLoadListener.onSuccess(upgrade);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
