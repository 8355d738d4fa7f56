/*
 * Carries one vehicle's parking and payment record between Android components through a Parcel:
 * twelve strings, one nested HavePaid amount and a list of arrearage entries. writeToParcel writes
 * them in a fixed order, and CREATOR rebuilds the object by making an empty instance through the
 * implicit no-argument constructor and feeding each read value to the matching setter in that same
 * order. HavePaid is itself Parcelable and travels through writeParcelable, while the list goes
 * through the generic writeList and readList pair.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VehicleBean implements Parcelable {

    private String platenumber;
    private String time;
    private String addr;
    private String payment;
    private String sc;
    private String ckid;
    private String accid;
    private String endTime;
    private String code;
    private String transid;
    private String yjpayment;
    private String type;
    private ArrayList<SubscribeBean> arrearageinfo;//订阅缴费临停订单列表
    private HavePaid havePaid;

    /**
     * The accessor pair is named for SubscribeBeans while the field is arrearageinfo; both refer
     * to the same list.
     */
    public ArrayList<SubscribeBean> getSubscribeBeans() {
        return arrearageinfo;
    }

    public void setSubscribeBeans(ArrayList<SubscribeBean> subscribeBeans) {
        this.arrearageinfo = subscribeBeans;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getYjpayment() {
        return yjpayment;
    }

    public void setYjpayment(String yjpayment) {
        this.yjpayment = yjpayment;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HavePaid getHavePaid() {
        return havePaid;
    }

    public void setHavePaid(HavePaid havePaid) {
        this.havePaid = havePaid;
    }

    /**
     * The anonymous creator sits inside VehicleBean, so it can assign the private arrearageinfo
     * field directly as well as use the setters.
     */
    public static final Parcelable.Creator<VehicleBean> CREATOR = new Parcelable.Creator<VehicleBean>() {
        @Override
        public VehicleBean createFromParcel(Parcel source) {
            VehicleBean vehicle = new VehicleBean();
            vehicle.setPlatenumber(source.readString());
            vehicle.setTime(source.readString());
            vehicle.setAddr(source.readString());
            vehicle.setPayment(source.readString());
            vehicle.setSc(source.readString());
            vehicle.setCkid(source.readString());
            vehicle.setAccid(source.readString());
            vehicle.setEndTime(source.readString());
            vehicle.setCode(source.readString());
            vehicle.setTransid(source.readString());
            vehicle.setYjpayment(source.readString());
            vehicle.setType(source.readString());
            // writeParcelable records the class name before the contents, or a null marker when
            // havePaid is null, so this read yields either a HavePaid built by its CREATOR or
            // null.
            vehicle.setHavePaid(source.readParcelable(HavePaid.class.getClassLoader()));
            // readList adds into an existing list rather than returning one, so a fresh ArrayList
            // must be in place before the call.
            vehicle.arrearageinfo = new ArrayList<>();
            // getClass() here is the anonymous creator class; its class loader is the app's, which
            // readList needs to look up the classes of the written elements.
            source.readList(vehicle.arrearageinfo, getClass().getClassLoader());
            return vehicle;
        }

        @Override
        public VehicleBean[] newArray(int size) {
            return new VehicleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror createFromParcel exactly: the twelve strings, then havePaid, then the
        // list; flags are passed on to the nested HavePaid write.
        dest.writeString(platenumber);
        dest.writeString(time);
        dest.writeString(addr);
        dest.writeString(payment);
        dest.writeString(sc);
        dest.writeString(ckid);
        dest.writeString(accid);
        dest.writeString(endTime);
        dest.writeString(code);
        dest.writeString(transid);
        dest.writeString(yjpayment);
        dest.writeString(type);
        dest.writeParcelable(havePaid, flags);
        dest.writeList(arrearageinfo);
    }

    /**
     * Wraps a single amount string; its parcel form is just that one string, and its creator
     * rebuilds it through the implicit constructor and setter.
     */
    public static class HavePaid implements Parcelable {
        //已缴金额
        private String havePaid;

        public String getHavePaid() {
            return havePaid;
        }

        public void setHavePaid(String havePaid) {
            this.havePaid = havePaid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(havePaid);
        }

        public static final Parcelable.Creator<HavePaid> CREATOR = new Parcelable.Creator<HavePaid>() {
            @Override
            public HavePaid createFromParcel(Parcel source) {
                HavePaid havePaid = new HavePaid();
                havePaid.setHavePaid(source.readString());
                return havePaid;
            }

            @Override
            public HavePaid[] newArray(int size) {
                return new HavePaid[size];
            }
        };
    }

}
