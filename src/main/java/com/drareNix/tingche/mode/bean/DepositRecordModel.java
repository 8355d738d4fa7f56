/*
 * A withdrawal record handed to the detail page as a Parcelable. Its five string fields are
 * written by writeToParcel and read back by the Parcel constructor in the same order. Reordering
 * or adding a field in only one of them would shift every later value into the wrong field. The
 * bean offers getters only.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现记录，以 "depositRecord" 传给提现详情页。
 */
public class DepositRecordModel implements Parcelable {

    private String money;           //提现金额
    private String bankcard;        //到账银行卡号
    private String createTime;      //申请时间
    /**
     * Kept as a string, so comparisons must use string values such as "1", not ints.
     */
    private String status;          //状态 1、2、3、4
    private String remarks;         //备注(失败原因)

    /**
     * Every field starts null.
     */
    public DepositRecordModel() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them.
     */
    protected DepositRecordModel(Parcel in) {
        money = in.readString();
        bankcard = in.readString();
        createTime = in.readString();
        status = in.readString();
        remarks = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to turn a parcel back into the bean.
     */
    public static final Creator<DepositRecordModel> CREATOR = new Creator<DepositRecordModel>() {
        @Override
        public DepositRecordModel createFromParcel(Parcel in) {
            return new DepositRecordModel(in);
        }

        @Override
        public DepositRecordModel[] newArray(int size) {
            return new DepositRecordModel[size];
        }
    };

    public String getMoney() {
        return money;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: money, bankcard, createTime, status, remarks, the same as in the Parcel
        // constructor.
        dest.writeString(money);
        dest.writeString(bankcard);
        dest.writeString(createTime);
        dest.writeString(status);
        dest.writeString(remarks);
    }
}
