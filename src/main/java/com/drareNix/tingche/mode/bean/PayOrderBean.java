/*
 * Carries one payment order record as a flat set of fields with plain accessors. Apart from the
 * int id, every value, including the amount and the transaction time, is kept as a String, so no
 * format is checked when a value is set.
 */
package com.drareNix.tingche.mode.bean;

public class PayOrderBean {
    /**
     * As an int, it reads 0 when never set, while every String field here reads null.
     */
    private int id;

    /**
     * 用户id
     */
    private String accid;

    /**
     * 交易时间
     */
    private String transdate;

    /**
     * 交易流水号
     */
    private String transid;
    /**
     * 停车场id
     */
    private String ckid;

    /**
     * 支付金额
     */
    private String payment;

    /**
     * 支付方式
     */
    private String zffs;


    /**
     * 会员id
     */
    private String hyid;


    /**
     * 操作人
     */
    private String operator;

    /*** 开票状态*/
    private String invoicestate;

    /**
     * 支付结果
     */
    private String paymentResult;
    /**
     * 优惠券编号
     */
    private String couponid;
    /**
     * 结算状态
     */
    private String jszt;


    /**
     * 车牌号
     */
    private String plateNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    /**
     * Returns the time text unparsed, in whatever format was set.
     */
    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    /**
     * Returns the amount exactly as stored, so any parsing happens in the caller, and so does any
     * failure on empty or non-numeric text.
     */
    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getInvoicestate() {
        return invoicestate;
    }

    public void setInvoicestate(String invoicestate) {
        this.invoicestate = invoicestate;
    }

    /**
     * Free text; this class defines no allowed result values.
     */
    public String getPaymentResult() {
        return paymentResult;
    }

    public void setPaymentResult(String paymentResult) {
        this.paymentResult = paymentResult;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    /**
     * Settlement state is free text too, like invoicestate; no set of allowed values is enforced
     * here.
     */
    public String getJszt() {
        return jszt;
    }

    public void setJszt(String jszt) {
        this.jszt = jszt;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
