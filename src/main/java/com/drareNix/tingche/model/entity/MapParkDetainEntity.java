/*
 * Carries a single MapParkingList result, which is null until setResult is called, through a plain
 * getter and setter.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.MapParkingList;

public class MapParkDetainEntity {

    private MapParkingList result;

    public MapParkingList getResult() {
        return result;
    }

    public void setResult(MapParkingList result) {
        this.result = result;
    }
}
