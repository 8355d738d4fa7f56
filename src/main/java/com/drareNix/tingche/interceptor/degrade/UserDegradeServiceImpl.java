/*
 * Handles ARouter routes that cannot be found, sending those flagged for login to the login
 * screen.
 */
package com.drareNix.tingche.interceptor.degrade;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.constance.Consts;

/**
 * 降级处理（降级到一个activity）
 */
@Route(path = "/xxx/xxx")
public class UserDegradeServiceImpl implements DegradeService {

    @Override
    public void onLost(Context context, Postcard postcard) {
        // Only a postcard whose extra equals LOGIN_INTERCEPTOR is redirected; any other lost route
        // is ignored.
        if (postcard.getExtra() == Consts.LOGIN_INTERCEPTOR){
            ArouterUtils.getInstance().startLoginActivity();
        }
    }

    /**
     * Nothing needs setup, so this init does nothing.
     */
    @Override
    public void init(Context context) {}
}
