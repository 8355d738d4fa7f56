/*
 * An ARouter interceptor that stops navigation to routes marked as needing login when no user is
 * signed in, and opens the login page instead. process reads the current user id from
 * NMApplicationContext. A null or empty id, together with an extra equal to
 * Consts.LOGIN_INTERCEPTOR, interrupts the route; any other case continues.
 */
package com.drareNix.tingche.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.constance.Consts;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 说明： 登录拦截器
 */

@Interceptor(priority = 1)
public class UserIIntercepter implements IInterceptor{
    @Override
    public void init(Context context) {
        Logger.info("UseIInterceptor 拦截器 init: ");
    }

    /**
     * The operation of this interceptor.
     *
     * @param postcard meta
     * @param callback cb
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String threadName = Thread.currentThread().getName();
        Logger.info("useIInterceptor 拦截器开始执行 ： " +"线程名：" + threadName);
        String hyid = NMApplicationContext.getInstance().getCurrentUserId();
        //未登录且路由带有需要登录的标记（extra == 32）时拦截
        if (StringUtil.isNullOrEmpty(hyid) && postcard.getExtra() == Consts.LOGIN_INTERCEPTOR){
            // Each call runs exactly one callback method: onInterrupt stops this navigation, and
            // the login page is then opened as a separate route.
            callback.onInterrupt(new RuntimeException("user no login"));
            //跳转到登录页面
            ArouterUtils.getInstance().startLoginActivity();
        } else{
            callback.onContinue(postcard);
        }
    }
}
