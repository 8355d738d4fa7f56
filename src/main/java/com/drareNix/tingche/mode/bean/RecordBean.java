/*
 * A consumption record the user can tick for invoicing. The six server strings have getters only;
 * selected is the only mutable field, toggled through setSelected, and it starts false, so a
 * freshly built list shows nothing ticked.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 可开发票的消费记录(/mobile/user/invoiceApplyList)。selected 是列表里的勾选状态，不来自服务器。
 */
public class RecordBean {

    private String id;          //记录id
    private String accid;       //订单号
    private String payment;     //金额
    private String cname;       //停车场名称
    private String platenumber; //车牌号
    private String time;        //停车时间
    private boolean selected;   //是否选中

    public String getId() {
        return id;
    }

    public String getAccid() {
        return accid;
    }

    public String getPayment() {
        return payment;
    }

    public String getCname() {
        return cname;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
