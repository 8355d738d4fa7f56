/*
 * Pairs an int id, which reads as 0 when unset, with an address string, which is null when unset.
 */
package com.drareNix.tingche.mode.bean;

public class Area {
    private int faiId;
    private String fAddress;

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
