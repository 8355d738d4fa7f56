/*
 * Holds one parking bill parsed from a server reply, with plate, order number, parking times,
 * duration, amount, payment time and car park fields, and lets it travel between Android
 * components as a Parcelable. writeToParcel and CREATOR move the twelve fields in one fixed order,
 * so adding or reordering a field means changing both together.
 */
package com.drareNix.tingche.yijian.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecoCenterModel implements Parcelable {
    private int id;               //	账单id

    private String platenumber;       // 车牌号
    private String accid;      //	订单号
    private int payStatus;        //	交易标识
    private String beginTime;		//账单停车开始时间
    private String endTime;		//账单停车结束时间
    private String tlsc;		//停车时长
    private String payment;		//付款金额
    private String transdate;		//	支付（交易）时间
    private String cname;		//	停车场名称
    private String address;		//	停车场地址
    private String ckid;		//	停车场唯一标识

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platnumber) {
        this.platenumber = platnumber;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTlsc() {
        return tlsc;
    }

    public void setTlsc(String tlsc) {
        this.tlsc = tlsc;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor, so no special parcel contents are
     * flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance through the setters, reading each value in exactly the order
     * writeToParcel wrote it. For example, id comes first via readInt, then platenumber and accid
     * via readString, then payStatus via readInt. Reading a string where an int was written would
     * shift every later field.
     */
    public static final Parcelable.Creator<RecoCenterModel> CREATOR = new Parcelable.Creator<RecoCenterModel>(){
        @Override
        public RecoCenterModel createFromParcel(Parcel parcel){
            RecoCenterModel mc = new RecoCenterModel();
            mc.setId(parcel.readInt());
            mc.setPlatenumber(parcel.readString());
            mc.setAccid(parcel.readString());
            mc.setPayStatus(parcel.readInt());
            mc.setBeginTime(parcel.readString());
            mc.setEndTime(parcel.readString());
            mc.setTlsc(parcel.readString());
            mc.setPayment(parcel.readString());
            mc.setTransdate(parcel.readString());
            mc.setCname(parcel.readString());
            mc.setAddress(parcel.readString());
            mc.setCkid(parcel.readString());
            return  mc;
        }
        // Lets the framework allocate a typed array for parcelled lists; its entries start as
        // null.
        @Override
        public RecoCenterModel[] newArray(int size){
            return new RecoCenterModel[size];
        }
    };

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    /**
     * Writes the two ints with writeInt and the ten strings with writeString, in the order CREATOR
     * reads them. A null string is written as null and comes back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.platenumber);
        parcel.writeString(this.accid);
        parcel.writeInt(this.payStatus);
        parcel.writeString(this.beginTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.tlsc);
        parcel.writeString(this.payment);
        parcel.writeString(this.transdate);
        parcel.writeString(this.cname);
        parcel.writeString(this.address);
        parcel.writeString(this.ckid);
    }
}
