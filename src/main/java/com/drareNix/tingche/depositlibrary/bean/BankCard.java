/*
 * Carries one bound bank card as four strings and moves it between screens as a Parcelable.
 * writeToParcel writes the strings in a fixed order. CREATOR rebuilds the card through the Parcel
 * constructor, which reads them back in that same order.
 */
package com.drareNix.tingche.depositlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已绑定的银行卡(/mobile/bankcard/selectAllInfo)，选中后以 "bankCard" 传给提现页面。
 */
public class BankCard implements Parcelable {

    /**
     * 银行卡号
     */
    private String bankcard;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 持卡人姓名
     */
    private String realname;

    /**
     * 开户行
     */
    private String accountbank;

    public BankCard() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them.
     */
    protected BankCard(Parcel in) {
        // Parcel strings carry no names, so reordering these reads without changing writeToParcel
        // would swap the values.
        bankcard = in.readString();
        bankName = in.readString();
        realname = in.readString();
        accountbank = in.readString();
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    public String getBankcard() {
        return bankcard;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRealname() {
        return realname;
    }

    public String getAccountbank() {
        return accountbank;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankcard);
        dest.writeString(bankName);
        dest.writeString(realname);
        dest.writeString(accountbank);
    }
}
