/*
 * A row model whose type is fixed at construction and never changes, while its five string fields
 * are filled through setters. Which fields matter depends on the type, so a row of one type simply
 * leaves the other type's fields null.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 完善资料页列表的一行，type 决定行的样式：1个人信息，2车辆信息，3提交按钮。
 * 个人信息行保存用户名和邮箱，车辆信息行保存车牌和两张证件照的本地路径。
 */
public class UserPerfectLayoutBean {

    private int type;               //行类型
    private String username;        //用户名
    private String email;           //邮箱
    private String plateNumber;     //车牌号
    private String drivingUrl;      //行驶证照片路径
    private String baceUrl;         //证件照(反面)路径

    /**
     * There is no setter for type, so a row's style can only be chosen here.
     */
    public UserPerfectLayoutBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDrivingUrl() {
        return drivingUrl;
    }

    public void setDrivingUrl(String drivingUrl) {
        this.drivingUrl = drivingUrl;
    }

    public String getBaceUrl() {
        return baceUrl;
    }

    public void setBaceUrl(String baceUrl) {
        this.baceUrl = baceUrl;
    }
}
