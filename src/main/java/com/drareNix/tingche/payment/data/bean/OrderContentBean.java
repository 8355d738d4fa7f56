/*
 * Carries one order's details (plate, amounts, payment method, parking name, times, invoice state)
 * between Android components as a Parcelable. Every field has a plain getter and setter.
 * writeToParcel flattens the fields, and CREATOR rebuilds a new instance by reading them back in
 * the same sequence. The two methods therefore form one contract that must change together.
 */
package com.drareNix.tingche.payment.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单基本内容
 */

public class OrderContentBean implements Parcelable{
    /**
     * zffs : 支付方式
     * entryTime:"入场时间"
     * duration:"停车时长"
     * parkingName:"车场名"
     */

    private int id;
    private String accid;
    private String transdate;
    private String payment;
    private String zffs;
    private String plateNumber;
    private String operator;
    private String invoicestate;
    private String setvicecharge;
    /**
     * entryTime, duration and parkingName are declared last but are parceled right after
     * transdate; declaration order does not matter, parcel order does.
     */
    private String entryTime;
    private String duration;
    private String parkingName;

    /**
     * createFromParcel uses this empty constructor and then fills each field directly.
     */
    public OrderContentBean() { }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getInvoicestate() {
        return invoicestate;
    }

    public void setInvoicestate(String invoicestate) {
        this.invoicestate = invoicestate;
    }

    public String getSetvicecharge() {
        return setvicecharge;
    }

    public void setSetvicecharge(String setvicecharge) {
        this.setvicecharge = setvicecharge;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, accid, transdate, entryTime, duration, parkingName, payment, zffs,
        // plateNumber, operator, invoicestate, setvicecharge. Adding or moving a field needs the
        // same change in createFromParcel, or values shift into the wrong fields.
        dest.writeInt(id);
        dest.writeString(accid);
        dest.writeString(transdate);
        dest.writeString(entryTime);
        dest.writeString(duration);
        dest.writeString(parkingName);
        dest.writeString(payment);
        dest.writeString(zffs);
        dest.writeString(plateNumber);
        dest.writeString(operator);
        dest.writeString(invoicestate);
        dest.writeString(setvicecharge);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the bean from a Parcel, for
     * example when it is read back out of an Intent or Bundle.
     */
    public static Creator<OrderContentBean> CREATOR = new Creator<OrderContentBean>() {
        @Override
        public OrderContentBean createFromParcel(Parcel source) {
            OrderContentBean orderContentBean = new OrderContentBean();
            // Reads mirror writeToParcel step for step: the int id first, then the eleven strings
            // in the written order. Null strings come back as null.
            orderContentBean.id = source.readInt();
            orderContentBean.accid = source.readString();
            orderContentBean.transdate = source.readString();
            orderContentBean.entryTime = source.readString();
            orderContentBean.duration = source.readString();
            orderContentBean.parkingName = source.readString();
            orderContentBean.payment = source.readString();
            orderContentBean.zffs = source.readString();
            orderContentBean.plateNumber = source.readString();
            orderContentBean.operator = source.readString();
            orderContentBean.invoicestate = source.readString();
            orderContentBean.setvicecharge = source.readString();
            return orderContentBean;
        }

        @Override
        public OrderContentBean[] newArray(int size) {
            // Sized array for Parcelable array unmarshalling; its elements start as null.
            return new OrderContentBean[size];
        }
    };
}
