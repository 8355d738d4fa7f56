/*
 * Carries a price figure for today together with a list of share records, each pairing a fee with
 * a goods name.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class ProfitBean {

    /**
     * Amounts are Strings, so any summing or formatting is left to callers; the list stays null
     * until setShareRecordList is called.
     */
    private String todayPrice;
    private List<ShareRecord> shareRecordList;

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public List<ShareRecord> getShareRecordList() {
        return shareRecordList;
    }

    public void setShareRecordList(List<ShareRecord> shareRecordList) {
        this.shareRecordList = shareRecordList;
    }

    /**
     * Static, so records can be created without an enclosing ProfitBean instance.
     */
    public static class ShareRecord {

        private String shareFee;
        private String goodsName;

        public String getShareFee() {
            return shareFee;
        }

        public void setShareFee(String shareFee) {
            this.shareFee = shareFee;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
