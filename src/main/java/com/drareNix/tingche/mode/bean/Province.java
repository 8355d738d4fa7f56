/*
 * Represents one province: its id, its name and the list of City entries nested under it as node.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

/**
 * 省
 **/
public class Province {

    private int faiId;//省级id
    private String fAddress;//名称
    private List<City> node;

    public List<City> getNode() {
        return node;
    }

    public void setNode(List<City> node) {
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

    /**
     * The text form shows only the name and the nested cities; faiId is left out, so two provinces
     * with the same name print alike.
     */
    @Override
    public String toString() {
        return "Province{" +
                "fAddress='" + fAddress + '\'' +
                ", node=" + node +
                '}';
    }
}
