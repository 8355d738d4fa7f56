/*
 * Wraps a list of ParkReportBean entries, stored by reference through the setter and null until it
 * is set.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.ParkReportBean;

import java.util.List;

public class ParkReportEntity {
    private List<ParkReportBean> parkReportBeans;

    public List<ParkReportBean> getParkReportBeans() {
        return parkReportBeans;
    }

    public void setParkReportBeans(List<ParkReportBean> parkReportBeans) {
        this.parkReportBeans = parkReportBeans;
    }
}
