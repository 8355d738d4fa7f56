/*
 * Holds the withdrawal fee settings that the deposit screen receives through showExchange: a
 * service charge and a minimum charge, each a double with a plain getter and setter.
 */
package com.drareNix.tingche.depositlibrary.bean;

public class ExchangeBean {

    /**
     * 手续费
     */
    private double service_charge;

    /**
     * 最低提现费
     */
    private double min_charge;

    public double getService_charge() {
        return service_charge;
    }

    public void setService_charge(double service_charge) {
        this.service_charge = service_charge;
    }

    public double getMin_charge() {
        return min_charge;
    }

    public void setMin_charge(double min_charge) {
        this.min_charge = min_charge;
    }
}
