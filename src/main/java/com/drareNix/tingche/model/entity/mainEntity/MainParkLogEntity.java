/*
 * Wraps a list of ParkLogBean entries in a package-access field, held by reference and null until
 * set.
 */
package com.drareNix.tingche.model.entity.mainEntity;

import com.drareNix.tingche.mode.bean.ParkLogBean;

import java.util.List;

public class MainParkLogEntity {

    List<ParkLogBean> logBeans;

    public List<ParkLogBean> getLogBeans() {
        return logBeans;
    }

    public void setLogBeans(List<ParkLogBean> logBeans) {
        this.logBeans = logBeans;
    }
}
