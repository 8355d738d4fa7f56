/*
 * Plain holder of an int id and three text values (hyid, phonenum, plate_number), each reached
 * through a getter and setter pair.
 */
package com.drareNix.tingche.mode.bean;

public class UnBindVehicleBean {

    /**
     * As a primitive, id reads as 0 until setId is called, so 0 cannot be told apart from an unset
     * id.
     */
    private int id;
    private String hyid;
    private String phonenum;
    private String plate_number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }
}
