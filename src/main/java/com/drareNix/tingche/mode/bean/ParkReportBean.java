/*
 * One illegal-parking report in a list, with an int id and three display strings, all exposed
 * through getters only.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 违停举报记录(/mobile/ratecod/queryIllegalListByCkid)，点击后按 id 打开详情。
 */
public class ParkReportBean {

    private int id;     //举报记录id
    private String cname;           //停车场名称
    private String code;            //车位编号
    private String plateNumber;     //车牌号

    public int getId() {
        return id;
    }

    public String getCname() {
        return cname;
    }

    public String getCode() {
        return code;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
}
