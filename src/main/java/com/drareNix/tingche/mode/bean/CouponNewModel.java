package com.drareNix.tingche.mode.bean;

/**
 * 优惠券实体类
 */

public class CouponNewModel {

    /**
     * require : 30
     * id : 5
     * ifsuperposition : 0
     * yxq : 2019-07-09 10:00:00
     * number : 30
     * type : 1
     * time : 2019-07-10 10:00:00
     * yhqid : 5595571594260570112
     * details : 条件 , 满20减30,低于20免费;限制，使用平台优惠券并迁出可再使用;有效期，本海报7号有效;活动类型 , 活动绑定公众号 。
     */

    private String accid;
    /**
     * All fields are private Strings with no accessors, so values are reached only through
     * reflection, as a field-based JSON mapper does.
     */
    private String require;
    private String id;
    private String ifsuperposition;
    private String yxq;
    private String number;
    private String type;
    private String hyid;
    private String time;
    private String yhqid;
    private String details;
    private String yhqname;
}
