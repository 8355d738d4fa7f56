/*
 * Write-only, with three setters and no getters, so its fields can only be reached by serializing
 * the object.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 上传到高德云图的一个点，字段名即云图数据的 _name、_address、_location。
 */
public class UpdateAMapBean {

    private String _name;       //名称
    private String _address;    //地址
    /**
     * Longitude comes first, as in "116.39,39.90".
     */
    private String _location;   //经纬度 "经度,纬度"

    public void set_name(String _name) {
        this._name = _name;
    }

    public void set_address(String _address) {
        this._address = _address;
    }

    public void set_location(String _location) {
        this._location = _location;
    }
}
