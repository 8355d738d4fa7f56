/*
 * Groups one date string with a list of DayRebateList entries, each holding a consumer name, a
 * bonus amount as text and a photo reference. The list is stored and returned by reference and
 * starts null.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class DayRebate {
    private String date;
    private List<DayRebateList> orderList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DayRebateList> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<DayRebateList> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested, so entries can be built on their own, for example by a JSON mapper.
     */
    public static class DayRebateList{
        private String consumersName;
        /**
         * Bonus kept as a String; summing or comparing amounts requires callers to parse it, and
         * it is null if absent.
         */
        private String localBonus;
        private String personPhoto;

        public String getConsumersName() {
            return consumersName;
        }

        public void setConsumersName(String consumersName) {
            this.consumersName = consumersName;
        }

        public String getLocalBonus() {
            return localBonus;
        }

        public void setLocalBonus(String localBonus) {
            this.localBonus = localBonus;
        }

        public String getPersonPhoto() {
            return personPhoto;
        }

        public void setPersonPhoto(String personPhoto) {
            this.personPhoto = personPhoto;
        }
    }
}
