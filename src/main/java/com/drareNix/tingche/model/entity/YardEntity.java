/*
 * Wraps a list of YardBean entries, held by reference and null until the setter runs.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.YardBean;

import java.util.List;

public class YardEntity {
    private List<YardBean> yardBeans;

    public List<YardBean> getYardBeans() {
        return yardBeans;
    }

    public void setYardBeans(List<YardBean> yardBeans) {
        this.yardBeans = yardBeans;
    }
}
