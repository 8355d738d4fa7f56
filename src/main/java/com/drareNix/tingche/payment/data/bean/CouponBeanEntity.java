/*
 * Plain data holder for a coupon query result: the coupon list plus the total amount and the
 * count, both kept as strings.
 */
package com.drareNix.tingche.payment.data.bean;

import com.drareNix.tingche.mode.bean.CouponBean;

import java.util.List;

public class CouponBeanEntity {
    /**
     * sumNumber : 可兑换的卷的金额
     * list :[]
     * couponCount:"当前可兑换卡券张数"
     */
    private List<CouponBean> list;
    /**
     * Amount and count are strings, so callers must parse them before doing any arithmetic.
     */
    private String sumNumber;
    private String couponCount;

    public CouponBeanEntity() {
    }
    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    public String getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(String sumNumber) {
        this.sumNumber = sumNumber;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }
}
