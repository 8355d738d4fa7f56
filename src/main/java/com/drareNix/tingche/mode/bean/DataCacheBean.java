/*
 * An ORMLite table row for cached responses. It inherits the generated id and userId columns from
 * BaseModel, and each getter and setter pair maps one extra column.
 */
package com.drareNix.tingche.mode.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 接口数据的本地缓存，一行对应一个请求地址。base 存整段服务器返回的 JSON，
 * time 为保存时间("yyyy-MM-dd HH:mm")，用来判断缓存是否过期。
 */
@DatabaseTable(tableName = "tb_data_cache")
public class DataCacheBean extends BaseModel {

    @DatabaseField
    private String url;     //请求地址，作为缓存的键
    /**
     * LONG_STRING stores the text in a long-text column instead of ORMLite's default string
     * column, which is limited to 255 characters; a whole response body can exceed that.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    private String base;    //服务器返回的原始数据
    @DatabaseField
    private String time;    //保存时间

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
