/*
 * Holds a user's account profile as plain fields with getters and setters, doing no parcelling,
 * validation or conversion of its own. Most values are strings, including issupermanager, whose
 * accessor returns text rather than a boolean; the two boolean and two int fields read as false
 * and 0 until set. The pid list is typed by the nested User.VehicleBean, not by the top-level
 * VehicleBean in the same package, and it has a getter but no setter.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class User {

    private String hyid;
    private String email;
    private String phonenum;
    private String sex;
    private String time;
    private String htlx;
    private String issupermanager;
    private String username;
    private String qqzh;
    private String wxzh;
    private String img;
    private String payPwd;
    private boolean paypwdisnull;
    private boolean pwdisnull;
    private int logintype;
    private int zfsz;
    private String zhye;

    /**
     * Inside User the simple name VehicleBean resolves to the inner class declared below, which
     * shadows the top-level class of that name; getPid returns null until something other than
     * these accessors assigns the list.
     */
    private List<VehicleBean> pid;

    public boolean isPaypwdisnull() {
        return paypwdisnull;
    }

    public void setPaypwdisnull(boolean paypwdisnull) {
        this.paypwdisnull = paypwdisnull;
    }

    public String getWxzh() {
        return wxzh;
    }

    public void setWxzh(String wxzh) {
        this.wxzh = wxzh;
    }

    public boolean isPwdisnull() {
        return pwdisnull;
    }

    public void setPwdisnull(boolean pwdisnull) {
        this.pwdisnull = pwdisnull;
    }

    public String getQqzh() {
        return qqzh;
    }

    public void setQqzh(String qqzh) {
        this.qqzh = qqzh;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHtlx() {
        return htlx;
    }

    public void setHtlx(String htlx) {
        this.htlx = htlx;
    }

    /**
     * Despite the is prefix this returns the raw String, so callers must compare text rather than
     * test a boolean.
     */
    public String isIssupermanager() {
        return issupermanager;
    }

    public void setIssupermanager(String issupermanager) {
        this.issupermanager = issupermanager;
    }

    public List<VehicleBean> getPid() {
        return pid;
    }

    public int getLogintype() {
        return logintype;
    }

    public void setLogintype(int logintype) {
        this.logintype = logintype;
    }

    public int getZfsz() {
        return zfsz;
    }

    public void setZfsz(int zfsz) {
        this.zfsz = zfsz;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getZhye() {
        return zhye;
    }

    public void setZhye(String zhye) {
        this.zhye = zhye;
    }

    /**
     * Non-static inner class with one private field and no methods, so it offers no accessor for
     * plate_number.
     */
    class VehicleBean{
        private String plate_number;
    }
}
