/*
 * Read-only coupon data with getters only; an absent id or require reads as 0.
 */
package com.drareNix.tingche.payment.data.bean;

/**
 * 本次缴费可用的优惠券(/mobile/collectFees/usableCoupon)。
 */
public class UsesCoupon {

    private int id;             //优惠券id
    /**
     * discount is text while require is an int, so comparing the two needs a conversion first.
     */
    private String discount;    //抵扣金额
    private int require;        //满多少元可用，0 为无门槛
    private String getTime;     //领取时间
    private String overTime;    //过期时间

    public int getId() {
        return id;
    }

    public String getDiscount() {
        return discount;
    }

    public int getRequire() {
        return require;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getOverTime() {
        return overTime;
    }
}
