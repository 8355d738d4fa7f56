/*
 * An ORMLite row that adds license and time columns to BaseModel; the class has no accessors, so
 * the fields are reached only through ORMLite's field mapping.
 */
package com.drareNix.tingche.mode.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地保存的车辆，按车牌(license)查找、删除，按 time 排序。
 */
@DatabaseTable(tableName = "tb_vehicle")
public class Vehicle extends BaseModel {

    @DatabaseField
    private String license;     //车牌号
    @DatabaseField
    private String time;        //更新时间
}
