/*
 * Holds one appointment record as twelve String fields, each with a plain getter and setter and no
 * checks, defaults or conversions. Every field starts null. Amounts, times and identifiers are all
 * kept as text, so any parsing or validation happens in the code that reads them.
 */
package com.drareNix.tingche.mode.bean;

public class Appointment {
    private String parkingNumber;
    private String ckid;
    /**
     * Kept as a String, so callers must parse it before doing arithmetic; a null or non-numeric
     * value fails at that point, not here.
     */
    private String revenue;
    private String couponId;
    /**
     * Begin and end times are free text: nothing here checks their format or that the end comes
     * after the begin.
     */
    private String beginTime;
    private String endTime;
    private String zffs;
    /**
     * Stored as text like revenue; no link between the two amounts is enforced here.
     */
    private String payment;
    private String plateNumber;
    private String shareid;
    private String phonenum;
    private String username;

    public String getParkingNumber() {
        return parkingNumber;
    }

    public void setParkingNumber(String parkingNumber) {
        this.parkingNumber = parkingNumber;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getShareid() {
        return shareid;
    }

    public void setShareid(String shareid) {
        this.shareid = shareid;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
