/*
 * An ORMLite row for one queried plate, adding plateNumber and updateTime columns to BaseModel's
 * id and userId. updateTime is a string in yyyy-MM-dd HH:mm:ss form, so sorting it as text matches
 * time order.
 */
package com.drareNix.tingche.mode.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 快捷缴费里查询过的车牌历史，按 updateTime 排序显示，同一车牌只保存一行。
 */
@DatabaseTable(tableName = "tb_park_plate")
public class ParkPlateBean extends BaseModel {

    @DatabaseField
    private String plateNumber;     //车牌号
    @DatabaseField
    private String updateTime;      //最近一次查询时间 yyyy-MM-dd HH:mm:ss

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
