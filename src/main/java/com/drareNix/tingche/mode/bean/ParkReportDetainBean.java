/*
 * The detail of one illegal-parking report, held as six strings read through getters only. Nothing
 * is parsed here, so the images stay one comma-joined string and every value keeps the server's
 * text.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 违停举报详情(/mobile/ratecod/queryIllegalDetailsById)。
 */
public class ParkReportDetainBean {

    private String cname;           //停车场名称
    private String address;         //停车区域
    private String code;            //车位编号
    private String plateNumber;     //车牌号
    private String remark;          //举报说明
    private String img;             //图片，多张以逗号分隔

    public String getCname() {
        return cname;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getImg() {
        return img;
    }
}
