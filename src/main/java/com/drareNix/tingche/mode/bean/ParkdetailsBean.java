/*
 * The detail of one shared parking space, combining what the owner published with who rented it
 * and what it earned. All fourteen fields are strings with getters only, so prices, times,
 * duration and revenue arrive as text and any arithmetic or formatting happens elsewhere.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 共享车位详情(/mobile/ratecod/queryShareInfo)，含发布信息和租用人信息。
 */
public class ParkdetailsBean {

    private String cname;           //停车场名称
    private String parkingNumber;   //车位号
    private String img;             //车位图片，多张以逗号分隔
    private String price;           //价格
    private String issueTime;       //发布时间
    /**
     * The share window and the use window below are separate pairs: one is when the space is
     * offered, the other when the renter parks.
     */
    private String shareStartTime;  //共享开始时间
    private String shareEndTime;    //共享结束时间
    private String username;        //租用人
    private String phonenum;        //租用人电话
    private String plateNumber;     //租用车牌
    private String useStartTime;    //租用开始时间
    private String useEndTime;      //租用结束时间
    private String tcsc;            //停车时长
    private String revenue;         //收益(元)

    public String getCname() {
        return cname;
    }

    public String getParkingNumber() {
        return parkingNumber;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getShareStartTime() {
        return shareStartTime;
    }

    public String getShareEndTime() {
        return shareEndTime;
    }

    public String getUsername() {
        return username;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getTcsc() {
        return tcsc;
    }

    public String getRevenue() {
        return revenue;
    }
}
