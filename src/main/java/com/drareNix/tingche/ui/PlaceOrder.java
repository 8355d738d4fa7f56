/*
 * Holds order data: a business id, ids, an amount kept as text, shipping addresses and consumer
 * accounts that can be selected. Getters and setters store and return values without checking or
 * copying them, so the lists are shared with the caller. Every field starts null, except
 * AccountBean's isSelect, which starts false.
 */
package com.drareNix.tingche.ui;

import com.drareNix.tingche.mode.bean.AddressBean;

import java.util.List;

public class PlaceOrder {

    private String businessId;
    private String ids;
    /**
     * Kept as a String; nothing here parses or checks the amount.
     */
    private String moneyCount;
    private List<AddressBean> shippingAddressList;
    /**
     * Stored as given; the setter neither copies the list nor rejects null.
     */
    private List<AccountBean> consumersAccounts;

    public List<AddressBean> getShippingAddressList() {
        return shippingAddressList;
    }

    public void setShippingAddressList(List<AddressBean> shippingAddressList) {
        this.shippingAddressList = shippingAddressList;
    }

    public String getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public List<AccountBean> getConsumersAccounts() {
        return consumersAccounts;
    }

    public void setConsumersAccounts(List<AccountBean> consumersAccounts) {
        this.consumersAccounts = consumersAccounts;
    }

    /**
     * One consumer account with a user type and a selection flag, as held in consumersAccounts.
     */
    public static class AccountBean{

        private String userAccount;
        private String userType;
        /**
         * Read through isSelect() and written through setSelect(); starts false.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}
