/*
 * Wraps a list of ParkdetailsBean entries. The setter stores the caller's list itself, so later
 * changes to that list show through the getter.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.ParkdetailsBean;

import java.util.List;

public class ParkDetailEntity {

    private List<ParkdetailsBean> parkdetailsBeans;

    public List<ParkdetailsBean> getParkdetailsBeans() {
        return parkdetailsBeans;
    }

    public void setParkdetailsBeans(List<ParkdetailsBean> parkdetailsBeans) {
        this.parkdetailsBeans = parkdetailsBeans;
    }
}
