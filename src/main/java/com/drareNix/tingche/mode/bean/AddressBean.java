package com.drareNix.tingche.mode.bean;

/**
 * 下单时的收货地址。PlaceOrder 只保存它的列表，不读取其中的字段。
 */
public class AddressBean {
}
