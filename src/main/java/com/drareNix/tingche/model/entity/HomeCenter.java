/*
 * Carries a list of OrderCenterModel entries. The setter keeps the caller's list itself, and the
 * getter returns null until it is set.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.OrderCenterModel;

import java.util.List;

public class HomeCenter {
    private List<OrderCenterModel> orderCenters;

    public List<OrderCenterModel> getOrderCenters() {
        return orderCenters;
    }

    public void setOrderCenters(List<OrderCenterModel> orderCenters) {
        this.orderCenters = orderCenters;
    }
}
