/*
 * Holds one monthly-pass payment record for display. It has only getters, and the dates, month
 * count and total fee are kept as strings, so any date or amount arithmetic needs parsing first.
 */
package com.drareNix.tingche.depositlibrary.bean;

/**
 * 月租缴费记录(/mobile/vip/getMonthList)；id 也是分页加载的游标。
 */
public class PaymentRecordBean {

    /**
     * 记录id
     */
    private int id;

    /**
     * 车牌号
     */
    private String carno;

    /**
     * 开始日期
     */
    private String startdate;

    /**
     * 到期日期
     */
    private String enddate;

    /**
     * 月数
     */
    private String monthnum;

    /**
     * 总金额
     */
    private String totalfee;

    public int getId() {
        return id;
    }

    public String getCarno() {
        return carno;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public String getTotalfee() {
        return totalfee;
    }
}
