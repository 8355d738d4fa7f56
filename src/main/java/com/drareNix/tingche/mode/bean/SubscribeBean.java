/*
 * Holds six String fields and lets Android pass the object between components as a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds a new bean by reading
 * them back in that same order, since a Parcel carries no field names.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeBean implements Parcelable {
    private String cname;
    private String nonPayment;
    private String beginTime;
    private String endTime;
    private String tlsc;
    private String accid;

    /**
     * Android looks up this static field by the name CREATOR when unmarshalling the class, so
     * renaming it or making it non-public breaks unparceling.
     */
    public static final Parcelable.Creator<SubscribeBean> CREATOR = new Parcelable.Creator<SubscribeBean>() {

        @Override
        public SubscribeBean createFromParcel(Parcel source) {
            // 读取顺序须与writeToParcel中的写入顺序一致
            SubscribeBean bean = new SubscribeBean();
            bean.setCname(source.readString());
            bean.setNonPayment(source.readString());
            bean.setBeginTime(source.readString());
            bean.setEndTime(source.readString());
            bean.setTlsc(source.readString());
            bean.setAccid(source.readString());
            return bean;
        }

        // Returns an array of the requested size filled with nulls; Parcel uses it when reading
        // arrays of this type.
        @Override
        public SubscribeBean[] newArray(int size) {
            return new SubscribeBean[size];
        }
    };

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getNonPayment() {
        return nonPayment;
    }

    public void setNonPayment(String nonPayment) {
        this.nonPayment = nonPayment;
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

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序须与createFromParcel中的读取顺序一致
        dest.writeString(cname);
        // A mismatch between write and read positions does not fail; it shifts every later value
        // into the wrong setter.
        dest.writeString(nonPayment);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(tlsc);
        dest.writeString(accid);
    }
}
