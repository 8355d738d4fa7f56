/*
 * A container whose only member is the nested TransactionRecord type; the outer class carries no
 * data of its own.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 订单，评价页只用到其中的交易记录 TransactionRecord。
 */
public class OrderBean {

    /**
     * 一条交易记录，评价时提交其商品id和商品规格id。
     */
    public static class TransactionRecord {

        private String goodsId;         //商品id
        private String goodsUnitId;     //商品规格id

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsUnitId() {
            return goodsUnitId;
        }
    }
}
