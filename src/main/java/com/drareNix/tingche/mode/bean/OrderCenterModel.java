/*
 * Exposes three string fields through getters only; the class has no setters and no constructor
 * logic.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 当前停车订单(/mobile/user/queryAuthenticationOrderNow)。
 */
public class OrderCenterModel {

    private String cname;           //停车场名称
    private String platenumber;     //车牌号
    private String time;            //停车时间

    public String getCname() {
        return cname;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getTime() {
        return time;
    }
}
