/*
 * Sends analytics events and sign-in state to Umeng through MobclickAgent.
 */
package com.drareNix.tingche.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 友盟统计
 */
public class StatisticUMengUtils {

    /**
     * Records a "pay" event with payModel and pay under the "model" and "pay" attributes.
     */
    public static void statisticPaySuccess(Context mContet, String payModel, String pay){
        HashMap<String,String> params = new HashMap<>();
        params.put("model", payModel);
        params.put("pay", pay);
        MobclickAgent.onEvent(mContet,"pay",params);
    }

    public static void statisticClickEvent(Context mContet, String eventId, Map<String,String> params){
        MobclickAgent.onEvent(mContet,eventId,params);

    }

    public void test(HashMap<String, String> params){
        params.put("payType","");
    }
    /**
     * Unlike the other helpers this is an instance method, and the value it sends is the same
     * constant on every call, whatever the type or artist.
     */
    public void statisticDuration(Context mContext, String type, String artist) {
        HashMap<String,String> params = new HashMap<>();
        params.put("type", type);
        params.put("artist", artist);
        //12000毫秒
        MobclickAgent.onEventValue(mContext,"music",params,12 * 1000);
    }

    /**
     * 登录、注册事件统计
     * @param userid  用户id
     * @param provider  登录的认证商
     */
    public static void statisticUserLogin(String userid, String provider){
        // Umeng takes the provider first and the user id second, the reverse of this method's
        // parameter order.
        MobclickAgent.onProfileSignIn(provider,userid);
    }

    /**
     * 注销登录事件统计
     */
    public static void statisticUserLogout(){
        MobclickAgent.onProfileSignOff();
    }
}
