/*
 * Holds one brand record together with the query inputs used to look such records up: a date range
 * and paging values. Every member is a plain field with a getter and setter, so nothing is checked
 * or converted; unset String fields stay null and unset int fields stay 0.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 品牌
 **/

public class ProductBrand {

    private String fbrandname;
    private String fproductcategory;
    private String fproductsubclass;
    private String fheader;
    /**
     * Kept as an int rather than a boolean, so any value, not only 0 or 1, can be stored; 0 is
     * also what an unset object reports.
     */
    private int fvalid;
    /**
     * Creation and modification times are held as Strings here, so no date parsing or ordering
     * happens in this class.
     */
    private String fcreated;
    private String fmodified;
    private String foperator;
    /**
     * The two range bounds are independent Strings; nothing here requires the begin date to come
     * before the end date, or both to be set.
     */
    private String queryBeginDate;
    private String queryEndDate;
    private String fbdiid;
    private int frecommended;
    private int tpicid;
    /**
     * Paging values are Strings, so a non-numeric value is accepted here and can only fail where
     * it is later parsed.
     */
    private String limit;//输入每页访问条数
    private String offset;//输入偏移量（页码）

    public String getFbrandname() {
        return fbrandname;
    }

    public void setFbrandname(String fbrandname) {
        this.fbrandname = fbrandname;
    }

    public String getFbdiid() {
        return fbdiid;
    }

    public void setFbdiid(String fbdiid) {
        this.fbdiid = fbdiid;
    }

    public int getFrecommended() {
        return frecommended;
    }

    public void setFrecommended(int frecommended) {
        this.frecommended = frecommended;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getQueryBeginDate() {
        return queryBeginDate;
    }

    public void setQueryBeginDate(String queryBeginDate) {
        this.queryBeginDate = queryBeginDate;
    }

    public String getQueryEndDate() {
        return queryEndDate;
    }

    public void setQueryEndDate(String queryEndDate) {
        this.queryEndDate = queryEndDate;
    }

    public int getTpicid() {
        return tpicid;
    }

    public void setTpicid(int tpicid) {
        this.tpicid = tpicid;
    }

    public String getFproductcategory() {
        return fproductcategory;
    }

    public void setFproductcategory(String fproductcategory) {
        this.fproductcategory = fproductcategory;
    }

    public String getFproductsubclass() {
        return fproductsubclass;
    }

    public void setFproductsubclass(String fproductsubclass) {
        this.fproductsubclass = fproductsubclass;
    }

    public String getFheader() {
        return fheader;
    }

    public void setFheader(String fheader) {
        this.fheader = fheader;
    }

    public int getFvalid() {
        return fvalid;
    }

    public void setFvalid(int fvalid) {
        this.fvalid = fvalid;
    }

    public String getFcreated() {
        return fcreated;
    }

    public void setFcreated(String fcreated) {
        this.fcreated = fcreated;
    }

    public String getFmodified() {
        return fmodified;
    }

    public void setFmodified(String fmodified) {
        this.fmodified = fmodified;
    }

    public String getFoperator() {
        return foperator;
    }

    public void setFoperator(String foperator) {
        this.foperator = foperator;
    }
}
