/*
 * Plain holder for three text values, cname, ckid and xxdz, each exposed through a getter and
 * setter pair and null until set.
 */
package com.drareNix.tingche.mode.bean;

public class YardBean {

    private String cname;
    private String ckid;
    private String xxdz;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }
}
