/*
 * ORMLite entity for the remind_vehicle table, holding a plate number and a day string as columns;
 * the shown code exposes both only through getters.
 */
package com.drareNix.tingche.db.bean;

import com.drareNix.tingche.mode.bean.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "remind_vehicle")
public class PlateRequest extends BaseModel {
    @DatabaseField
    private String plateNumber;//车牌号
    @DatabaseField
    private String day;//预约时间

    public PlateRequest() {
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getDay() {
        return day;
    }
}
