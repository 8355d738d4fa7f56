package com.drareNix.tingche.mode.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 本地数据库表的公共父类。每张表都有自增主键 id 和所属用户 userId 两列，
 * 子类用 @DatabaseTable 声明自己的表名和其余列。
 */
public class BaseModel {

    @DatabaseField(generatedId = true)
    private int id;         //自增主键
    @DatabaseField
    private String userId;  //所属用户(hyid)，不区分用户的数据为空

    public int getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
