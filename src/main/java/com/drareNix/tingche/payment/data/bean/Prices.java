/*
 * One selectable amount, kept as text. isSelect marks the option currently chosen, and setSelect
 * is its setter despite the differing name.
 */
package com.drareNix.tingche.payment.data.bean;

/**
 * 充值页的一个金额选项。
 */
public class Prices {

    private String price;       //金额
    private boolean isSelect;   //是否选中

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
