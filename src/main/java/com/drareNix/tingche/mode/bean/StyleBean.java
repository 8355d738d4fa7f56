/*
 * Holds one style entry with its audit fields, the query inputs (paging and a date range) used to
 * fetch such entries, and a selection flag. All members are plain fields with getters and setters,
 * so no value is checked or converted.
 */
package com.drareNix.tingche.mode.bean;

//样式
public class StyleBean {

    private int fddid;
    private String fdatatype;
    private String ffieldname;
    /**
     * Times are longs here, unlike the String timestamps in ProductBrand; an unset value reads as
     * 0.
     */
    private long fmodified;
    private long fcreated;
    private String foperator;
    private String limit;
    private String offset;
    /**
     * pageSize sits beside limit and offset as a separate String; nothing here keeps the three
     * consistent.
     */
    private String pageSize;
    private String queryBeginDate;
    private String queryEndDate;
    /**
     * Stored as an int, so an object whose flag was never set reports 0.
     */
    private int fvalid;
    /**
     * The accessors are named isCheck and setCheck, so bean-style tools see the property as check
     * rather than isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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

    public int getFddid() {
        return fddid;
    }

    public void setFddid(int fddid) {
        this.fddid = fddid;
    }

    public String getFdatatype() {
        return fdatatype;
    }

    public void setFdatatype(String fdatatype) {
        this.fdatatype = fdatatype;
    }

    public String getFfieldname() {
        return ffieldname;
    }

    public void setFfieldname(String ffieldname) {
        this.ffieldname = ffieldname;
    }

    public int getFvalid() {
        return fvalid;
    }

    public void setFvalid(int fvalid) {
        this.fvalid = fvalid;
    }

    public long getFcreated() {
        return fcreated;
    }

    public void setFcreated(long fcreated) {
        this.fcreated = fcreated;
    }

    public long getFmodified() {
        return fmodified;
    }

    public void setFmodified(long fmodified) {
        this.fmodified = fmodified;
    }

    public String getFoperator() {
        return foperator;
    }

    public void setFoperator(String foperator) {
        this.foperator = foperator;
    }
}
