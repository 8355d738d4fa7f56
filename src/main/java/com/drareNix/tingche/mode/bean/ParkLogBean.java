/*
 * Holds one parking record: lot, account, code, plate, time, flag and code-type values as strings,
 * ptype and floor as untyped Objects, and an in-memory isSelected flag that starts false. Each
 * accessor only reads or writes its matching field, so no value is checked or converted.
 */
package com.drareNix.tingche.mode.bean;

public class ParkLogBean {
    private String ckid;
    private String accid;
    private String code;
    private String cname;
    private String time;
    private String flag;
    private String codeType;

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String plate_number;
    private String id;
    // -1:未交费， 其他：已交费
    private Object ptype;
    /**
     * Declared as Object like ptype, so it keeps whatever type is set, and callers must check that
     * type before casting.
     */
    private Object floor;

    public Object getPtype() {
        return ptype;
    }

    public void setPtype(Object ptype) {
        this.ptype = ptype;
    }

    public Object getFloor() {
        return floor;
    }

    public void setFloor(Object floor) {
        this.floor = floor;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast or toString to use it as
     * text.
     */
    public Object getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    private  boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
