/*
 * Wraps a list of MapPark entries, held by reference and null until setParks is called.
 */
package com.drareNix.tingche.model.entity.mainEntity;

import com.drareNix.tingche.mode.bean.MapPark;

import java.util.List;

public class MainMapParkEntity {
    private List<MapPark> parks;

    public List<MapPark> getParks() {
        return parks;
    }

    public void setParks(List<MapPark> parks) {
        this.parks = parks;
    }
}
