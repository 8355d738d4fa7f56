/*
 * Carries one product record for editing: identifiers, status, brand, style, material, prices,
 * image paths, display flags and a warranty time, plus a list of PropertyBean attribute entries.
 * The Javadoc sample shows the shape it mirrors, with field names matching its keys. Five more
 * fields, limit, offset, pageSize and the two query dates, are not in that sample but sit on the
 * same object. Every member is a plain accessor, so no value is validated, converted or derived.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class PreductEditBean {

    /**
     * fproduct : 126407
     * fproductstatus : 13001
     * fpsid : 4751
     * ftitle :
     * fbrand :
     * fbrandname :
     * fstyle :
     * fstylename :
     * fplace :
     * ftitlename :
     * fmaterial :
     * fmaterialname :
     * fproductothermaterial :
     * fproductmodel :
     * fproductitemno :
     * isnewproduct : 5908
     * fproductname : 01541
     * fwholesaleprice : 1254.00
     * fretailprice : 2644.00
     * fpartnerprice : 1492.00
     * fpackageprice :
     * fproductnum : 0
     * fproductinfo :
     * fproductmainimage : /resource/test/1528167243405/nhulqv60g21rc6.png##/resource/test/1528167212251/pyen61qco0tvkk.png
     * fproducteffectsimage : /resource/test/1528167264939/xvtmc132vh2911.png
     * fproductshow : 2
     * feffectsshow : 2
     * fproductmodelingimage : /resource/test/1528167227678/uf0el3m99z8sn.png##/resource/test/1528167264939/xvtmc132vh2911.png##/resource/test/1528167263975/xvtlun0tjluqp.png
     * fwarrantytime : 2018-06-30 05:06:30
     * property : [{"fppid":10719,"fpropertyname":11003,"fpropertyvalue":"","fpropertyinfo":"","fcustomfieldname":"","fcustomvalue":"","fvalid":"","fvalueorder":"","fucfid":0,"fvaluetype":12501}]
     */

    private int fproduct;
    /**
     * Held as an int like the other id-style fields, so an absent value reads 0 and cannot be told
     * apart from a real zero.
     */
    private int fproductstatus;
    private int fpsid;
    private String ftitle;
    private int fbrand;
    private String fbrandname;
    private int fstyle;
    private String fstylename;
    private int fplace;
    private String ftitlename;
    private int fmaterial;
    private String fmaterialname;
    private String fproductothermaterial;
    private String fproductmodel;
    private String fproductitemno;
    private int isnewproduct;
    private String fproductname;
    /**
     * The four price fields are Strings, with two decimal places in the sample, so arithmetic
     * needs parsing first; BigDecimal avoids rounding drift on such amounts.
     */
    private String fwholesaleprice;
    private String fretailprice;
    private String fpartnerprice;
    private String fpackageprice;
    /**
     * Held as an int, so an unset value reads 0, the same as the sample's value.
     */
    private int fproductnum;
    private String fproductinfo;
    /**
     * One string may hold several image paths; in the sample they are joined by ##, so splitting
     * on that separator yields each path, and fproductmodelingimage follows the same form.
     */
    private String fproductmainimage;
    private String fproducteffectsimage;
    /**
     * The two show fields are Strings even though the sample values are numeric, so comparisons
     * must use string equality, not ==.
     */
    private String fproductshow;
    private String feffectsshow;
    private String fproductmodelingimage;
    /**
     * Kept as text in the sample's date-time form; it is never parsed here.
     */
    private String fwarrantytime;
    /**
     * limit, offset and pageSize are Strings, so any numeric use needs parsing, and none is
     * checked against the others.
     */
    private String limit;
    private String offset;
    private String pageSize;
    /**
     * The two query date bounds are free text; nothing here checks that the begin date precedes
     * the end date.
     */
    private String queryBeginDate;
    private String queryEndDate;
    /**
     * Null until setProperty is called; the getter returns the same list instance, so edits to it
     * change this object.
     */
    private List<PropertyBean> property;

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

    public int getFproduct() {
        return fproduct;
    }

    public void setFproduct(int fproduct) {
        this.fproduct = fproduct;
    }

    public int getFproductstatus() {
        return fproductstatus;
    }

    public void setFproductstatus(int fproductstatus) {
        this.fproductstatus = fproductstatus;
    }

    public int getFpsid() {
        return fpsid;
    }

    public void setFpsid(int fpsid) {
        this.fpsid = fpsid;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public int getFbrand() {
        return fbrand;
    }

    public void setFbrand(int fbrand) {
        this.fbrand = fbrand;
    }

    public String getFbrandname() {
        return fbrandname;
    }

    public void setFbrandname(String fbrandname) {
        this.fbrandname = fbrandname;
    }

    public int getFstyle() {
        return fstyle;
    }

    public void setFstyle(int fstyle) {
        this.fstyle = fstyle;
    }

    public String getFstylename() {
        return fstylename;
    }

    public void setFstylename(String fstylename) {
        this.fstylename = fstylename;
    }

    public int getFplace() {
        return fplace;
    }

    public void setFplace(int fplace) {
        this.fplace = fplace;
    }

    public String getFtitlename() {
        return ftitlename;
    }

    public void setFtitlename(String ftitlename) {
        this.ftitlename = ftitlename;
    }

    public int getFmaterial() {
        return fmaterial;
    }

    public void setFmaterial(int fmaterial) {
        this.fmaterial = fmaterial;
    }

    public String getFmaterialname() {
        return fmaterialname;
    }

    public void setFmaterialname(String fmaterialname) {
        this.fmaterialname = fmaterialname;
    }

    public String getFproductothermaterial() {
        return fproductothermaterial;
    }

    public void setFproductothermaterial(String fproductothermaterial) {
        this.fproductothermaterial = fproductothermaterial;
    }

    public String getFproductmodel() {
        return fproductmodel;
    }

    public void setFproductmodel(String fproductmodel) {
        this.fproductmodel = fproductmodel;
    }

    public String getFproductitemno() {
        return fproductitemno;
    }

    public void setFproductitemno(String fproductitemno) {
        this.fproductitemno = fproductitemno;
    }

    public int getIsnewproduct() {
        return isnewproduct;
    }

    public void setIsnewproduct(int isnewproduct) {
        this.isnewproduct = isnewproduct;
    }

    public String getFproductname() {
        return fproductname;
    }

    public void setFproductname(String fproductname) {
        this.fproductname = fproductname;
    }

    public String getFwholesaleprice() {
        return fwholesaleprice;
    }

    public void setFwholesaleprice(String fwholesaleprice) {
        this.fwholesaleprice = fwholesaleprice;
    }

    public String getFretailprice() {
        return fretailprice;
    }

    public void setFretailprice(String fretailprice) {
        this.fretailprice = fretailprice;
    }

    public String getFpartnerprice() {
        return fpartnerprice;
    }

    public void setFpartnerprice(String fpartnerprice) {
        this.fpartnerprice = fpartnerprice;
    }

    public String getFpackageprice() {
        return fpackageprice;
    }

    public void setFpackageprice(String fpackageprice) {
        this.fpackageprice = fpackageprice;
    }

    public int getFproductnum() {
        return fproductnum;
    }

    public void setFproductnum(int fproductnum) {
        this.fproductnum = fproductnum;
    }

    public String getFproductinfo() {
        return fproductinfo;
    }

    public void setFproductinfo(String fproductinfo) {
        this.fproductinfo = fproductinfo;
    }

    /**
     * Returns the raw joined string; splitting it into separate paths is left to the caller.
     */
    public String getFproductmainimage() {
        return fproductmainimage;
    }

    public void setFproductmainimage(String fproductmainimage) {
        this.fproductmainimage = fproductmainimage;
    }

    public String getFproducteffectsimage() {
        return fproducteffectsimage;
    }

    public void setFproducteffectsimage(String fproducteffectsimage) {
        this.fproducteffectsimage = fproducteffectsimage;
    }

    public String getFproductshow() {
        return fproductshow;
    }

    public void setFproductshow(String fproductshow) {
        this.fproductshow = fproductshow;
    }

    public String getFeffectsshow() {
        return feffectsshow;
    }

    public void setFeffectsshow(String feffectsshow) {
        this.feffectsshow = feffectsshow;
    }

    public String getFproductmodelingimage() {
        return fproductmodelingimage;
    }

    public void setFproductmodelingimage(String fproductmodelingimage) {
        this.fproductmodelingimage = fproductmodelingimage;
    }

    public String getFwarrantytime() {
        return fwarrantytime;
    }

    public void setFwarrantytime(String fwarrantytime) {
        this.fwarrantytime = fwarrantytime;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    /**
     * Stores the given list as is, without copying, so later changes the caller makes to it are
     * visible here.
     */
    public void setProperty(List<PropertyBean> property) {
        this.property = property;
    }

    /**
     * One attribute entry in the property list, mirroring an array element in the sample: fppid,
     * fpropertyname, fucfid and fvaluetype are ints, and the other six fields are Strings.
     */
    public static class PropertyBean {
        /**
         * fppid : 10719
         * fpropertyname : 11003
         * fpropertyvalue :
         * fpropertyinfo :
         * fcustomfieldname :
         * fcustomvalue :
         * fvalid :
         * fvalueorder :
         * fucfid : 0
         * fvaluetype : 12501
         */

        private int fppid;
        /**
         * Held as an int, matching its numeric sample value, so it cannot hold text.
         */
        private int fpropertyname;
        private String fpropertyvalue;
        private String fpropertyinfo;
        private String fcustomfieldname;
        private String fcustomvalue;
        private String fvalid;
        /**
         * A String, so sorting entries by it compares text: "10" sorts before "9" unless the
         * values are parsed first.
         */
        private String fvalueorder;
        /**
         * Unset int fields here read 0, which is also fucfid's sample value.
         */
        private int fucfid;
        private int fvaluetype;

        public int getFppid() {
            return fppid;
        }

        public void setFppid(int fppid) {
            this.fppid = fppid;
        }

        public int getFpropertyname() {
            return fpropertyname;
        }

        public void setFpropertyname(int fpropertyname) {
            this.fpropertyname = fpropertyname;
        }

        public String getFpropertyvalue() {
            return fpropertyvalue;
        }

        public void setFpropertyvalue(String fpropertyvalue) {
            this.fpropertyvalue = fpropertyvalue;
        }

        public String getFpropertyinfo() {
            return fpropertyinfo;
        }

        public void setFpropertyinfo(String fpropertyinfo) {
            this.fpropertyinfo = fpropertyinfo;
        }

        public String getFcustomfieldname() {
            return fcustomfieldname;
        }

        public void setFcustomfieldname(String fcustomfieldname) {
            this.fcustomfieldname = fcustomfieldname;
        }

        public String getFcustomvalue() {
            return fcustomvalue;
        }

        public void setFcustomvalue(String fcustomvalue) {
            this.fcustomvalue = fcustomvalue;
        }

        public String getFvalid() {
            return fvalid;
        }

        public void setFvalid(String fvalid) {
            this.fvalid = fvalid;
        }

        public String getFvalueorder() {
            return fvalueorder;
        }

        public void setFvalueorder(String fvalueorder) {
            this.fvalueorder = fvalueorder;
        }

        public int getFucfid() {
            return fucfid;
        }

        public void setFucfid(int fucfid) {
            this.fucfid = fucfid;
        }

        /**
         * Returns the int code unchanged; this class defines no meaning for any code.
         */
        public int getFvaluetype() {
            return fvaluetype;
        }

        public void setFvaluetype(int fvaluetype) {
            this.fvaluetype = fvaluetype;
        }
    }
}
