/*
 * A read-only view of one shared parking space, with only getters for its server fields. The
 * numeric id is an int, while every other field, including the state and tczt codes, is a string.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 我发布的共享车位，从车位列表带到车位详情和再次发布页面。
 */
public class MyParking {

    private int id;                 //车位记录id
    private String shareid;         //共享id
    private String ckid;            //停车场编号
    private String villagename;     //小区(车场)名称
    private String parkingNumber;   //车位号
    private String street;          //地址
    private String time;            //发布时间
    /**
     * Held as a string, so "-1", "0" and "1" are compared as text.
     */
    private String state;           //审核状态 0审核中 -1未通过 1已通过
    private String tczt;            //出租状态 0未出租 1已出租

    public int getId() {
        return id;
    }

    public String getShareid() {
        return shareid;
    }

    public String getCkid() {
        return ckid;
    }

    public String getVillagename() {
        return villagename;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public String getTczt() {
        return tczt;
    }
}
