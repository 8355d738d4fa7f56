/*
 * A list of parks plus a message, both set by the producer; only the list can be read back, since
 * msg has no getter.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

/**
 * 首页、共享停车地图底部的停车场列表，由 model 层填好后交给 presenter。
 */
public class HomeBottom {

    private List<MapPark> data;     //停车场列表
    private String msg;             //数据来源说明

    public List<MapPark> getData() {
        return data;
    }

    public void setData(List<MapPark> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
