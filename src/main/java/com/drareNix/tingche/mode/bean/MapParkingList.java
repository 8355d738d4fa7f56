/*
 * Wraps a list of MapParkDetain entries; the list stays null until setList is called.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class MapParkingList {
    private List<MapParkDetain> list;

    public List<MapParkDetain> getList() {
        return list;
    }

    public void setList(List<MapParkDetain> list) {
        this.list = list;
    }
}
