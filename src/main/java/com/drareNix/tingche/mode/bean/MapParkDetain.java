package com.drareNix.tingche.mode.bean;

/**
 * 地磁车位，地图上按 flag 显示占用或空闲的图标。
 */
public class MapParkDetain {

    private String lat;     //纬度
    private String lng;     //经度
    private String flag;    //车位状态 1有车 其他空闲

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getFlag() {
        return flag;
    }
}
