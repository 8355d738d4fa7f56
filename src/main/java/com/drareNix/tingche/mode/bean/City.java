/*
 * Holds a place id and address plus a list of child Area entries in node, which have the same
 * id/address shape. The list is stored and returned by reference.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class City {

    /**
     * node : [{"faiId":12,"fAddress":"东城区"},{"faiId":13,"fAddress":"丰台区"},{"faiId":14,"fAddress":"海淀区"},{"faiId":10,"fAddress":"昌平区"},{"faiId":15,"fAddress":"朝阳区"},{"faiId":17,"fAddress":"石景山区"}]
     * faiId : 1
     * fAddress : 北京
     */

    private int faiId;
    private String fAddress;
    /**
     * Null until set, so callers iterating it must guard against null.
     */
    private List<Area> node;

    public List<Area> getNode() {
        return node;
    }

    public void setNode(List<Area> node) {
        this.node = node;
    }

    public int getFaiId() {
        return faiId;
    }

    public void setFaiId(int faiId) {
        this.faiId = faiId;
    }

    public String getfAddress() {
        return fAddress;
    }

    public void setfAddress(String fAddress) {
        this.fAddress = fAddress;
    }
}
