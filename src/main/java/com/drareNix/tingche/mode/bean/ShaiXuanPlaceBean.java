/*
 * Holds one filter group: an id, a data type and a field name, plus the list of place entries that
 * belong to the group. The nested entries are plain holders with no link back to their group, and
 * the list stays null until it is set.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

/**
 * 筛选实体类
 **/

public class ShaiXuanPlaceBean {

    /**
     * These first three fields match those of StyleBean, though the two classes share no common
     * type.
     */
    private int fddid;
    private String fdatatype;
    private String ffieldname;
    private List<TdecorationplaceBean> tdecorationplace;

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

    public List<TdecorationplaceBean> getTdecorationplace() {
        return tdecorationplace;
    }

    public void setTdecorationplace(List<TdecorationplaceBean> tdecorationplace) {
        this.tdecorationplace = tdecorationplace;
    }

    /**
     * Static nested class, so entries can be built on their own; fdpid is held as a String while
     * fhousetype is an int.
     */
    public static class TdecorationplaceBean {

        private String ftitle;
        private int fhousetype;
        private String fdpid;

        public String getFtitle() {
            return ftitle;
        }

        public void setFtitle(String ftitle) {
            this.ftitle = ftitle;
        }

        public int getFhousetype() {
            return fhousetype;
        }

        public void setFhousetype(int fhousetype) {
            this.fhousetype = fhousetype;
        }

        public String getFdpid() {
            return fdpid;
        }

        public void setFdpid(String fdpid) {
            this.fdpid = fdpid;
        }
    }
}
