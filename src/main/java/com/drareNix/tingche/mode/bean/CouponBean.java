/*
 * Coupon record that mixes Strings for ids, amounts and labels with an int require and two boolean
 * flags. The booleans have is-prefixed getters and setters named setSelect/setAvailable. Under
 * JavaBeans naming, these map to properties select and available rather than to the field names.
 */
package com.drareNix.tingche.mode.bean;

public class CouponBean {

    /**
     * id : 72
     * isSelect : false
     * require : 1
     * status : 0
     * isAvailable : true
     * yxqz : 永不过期
     * title : 8折满1折
     * bewrite : 停车使用,消费一次
     * money : 0.01
     * hqsj : 扫车卡购买
     * yhjid : 5595450165655707648
     */

    private String id;
    /**
     * Primitive int, so it reads as 0 when absent.
     */
    private int require;
    private String status;
    private boolean isAvailable;
    /**
     * Defaults to false, and nothing in this class resets it.
     */
    private boolean isSelect;
    private String yxqz;
    private String title;
    private String bewrite;
    /**
     * Text such as "0.01" in the sample above, so callers must parse it before arithmetic.
     */
    private String money;
    private String hqsj;
    /**
     * Kept as a String. The sample value has 19 digits, which is far beyond int's maximum of
     * 2147483647, though it still fits in a long.
     */
    private String yhjid;
    private String accid;
    private String integral;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public int getRequire() {
        return require;
    }

    public void setRequire(int require) {
        this.require = require;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public String getYxqz() {
        return yxqz;

    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getBewrite() {
        return bewrite;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHqsj() {
        return hqsj;
    }

    public void setHqsj(String hqsj) {
        this.hqsj = hqsj;
    }

    public String getYhjid() {
        return yhjid;
    }

    public void setYhjid(String yhjid) {
        this.yhjid = yhjid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
