/*
 * An invoice record that travels to its detail screen as a Parcelable. writeToParcel and the
 * Parcel constructor handle the six strings in one shared order, and that shared order is what
 * lets the receiving side rebuild the bean. Any change to the fields must be made identically in
 * both, and dates stay as strings in the server's format.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票记录(/mobile/user/queryInvoiceInfo)，列表点击后以 "invoice" 传给发票详情页。
 */
public class Invoice implements Parcelable {

    private String id;          //发票代码
    private String title;       //发票抬头
    private String payment;     //发票金额
    private String state;       //状态 1已开具
    private String time;        //开具时间 yyyy-MM-dd HH:mm:ss
    private String applytime;   //申请时间 yyyy-MM-dd HH:mm:ss

    /**
     * Leaves all fields null.
     */
    public Invoice() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them.
     */
    protected Invoice(Parcel in) {
        id = in.readString();
        title = in.readString();
        payment = in.readString();
        state = in.readString();
        time = in.readString();
        applytime = in.readString();
    }

    /**
     * The public static CREATOR that Parcelable requires; it delegates to the Parcel constructor.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPayment() {
        return payment;
    }

    public String getState() {
        return state;
    }

    public String getTime() {
        return time;
    }

    public String getApplytime() {
        return applytime;
    }

    @Override
    public int describeContents() {
        // Returns 0, since nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor's read order.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(payment);
        dest.writeString(state);
        dest.writeString(time);
        dest.writeString(applytime);
    }
}
