/*
 * Mutable carrier that combines paging and query inputs (limit, offset, pageSize and a begin/end
 * date range) with record fields whose names start with f. Each member has a plain getter and
 * setter with no validation. The two ids are primitive ints and default to 0. Every other field is
 * a String and defaults to null.
 */
package com.drareNix.tingche.mode.bean;

public class BigBean {
    /**
     * Primitive int, so an unset id reads as 0, and callers cannot tell a missing id from a real
     * id of 0.
     */
    private int fpsid;
    /**
     * Paging values are Strings. Nothing here checks that they are numeric or non-negative, so a
     * value such as "abc" only fails where it is parsed.
     */
    private String limit;
    private String offset;
    private String pageSize;
    /**
     * Both date bounds are free-form text, and no order between begin and end is enforced.
     */
    private String queryBeginDate;
    private String queryEndDate;
    /**
     * Like fpsid, this defaults to 0 rather than null when not supplied.
     */
    private int fpcid;
    private String ftitle;
    private String fplace;
    private String fvalid;
    private String fcreated;
    private String fmodified;
    private String foperator;

    public int getFpsid() {
        return fpsid;
    }

    public void setFpsid(int fpsid) {
        this.fpsid = fpsid;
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

    public int getFpcid() {
        return fpcid;
    }

    public void setFpcid(int fpcid) {
        this.fpcid = fpcid;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFplace() {
        return fplace;
    }

    public void setFplace(String fplace) {
        this.fplace = fplace;
    }

    public String getFvalid() {
        return fvalid;
    }

    public void setFvalid(String fvalid) {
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
