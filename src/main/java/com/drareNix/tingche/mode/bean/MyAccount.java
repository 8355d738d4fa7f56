/*
 * Holds a user's account summary: three account identifiers and a balance, all as strings, plus a
 * list of AccountBean entries under bankWithdrawals. Each AccountBean holds an id, an account
 * type, a number and a name, plus an isSelect flag that starts false and changes only through
 * setSelect. Every member is a plain accessor, so no value is checked or converted.
 */
package com.drareNix.tingche.mode.bean;

import java.util.List;

public class MyAccount {
    private String   payAcount;
    private String   weixingAcount;
    private String   bankNumber;
    /**
     * The balance is kept as a String, so callers must parse it before any arithmetic, and
     * failures on empty or non-numeric text surface there.
     */
    private  String  accountBalance;
    /**
     * Null until setBankWithdrawals is called; the getter returns the same list instance it was
     * given, so edits made through it change this object.
     */
    private List<AccountBean> bankWithdrawals;

    public List<AccountBean> getBankWithdrawals() {
        return bankWithdrawals;
    }

    public void setBankWithdrawals(List<AccountBean> bankWithdrawals) {
        this.bankWithdrawals = bankWithdrawals;
    }

    public String getPayAcount() {
        return payAcount;
    }

    public void setPayAcount(String payAcount) {
        this.payAcount = payAcount;
    }

    public String getWeixingAcount() {
        return weixingAcount;
    }

    public void setWeixingAcount(String weixingAcount) {
        this.weixingAcount = weixingAcount;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Static nested, so instances can be created and listed without a MyAccount object.
     */
    public static class AccountBean {
        private String id;
        private String accountType;

        private String brankNumber;

        private String  brankName;

        private  boolean isSelect;
        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getBrankNumber() {
            return brankNumber;
        }

        public void setBrankNumber(String brankNumber) {
            this.brankNumber = brankNumber;
        }

        public String getBrankName() {
            return brankName;
        }

        public void setBrankName(String brankName) {
            this.brankName = brankName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }





}
