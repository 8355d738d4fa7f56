/*
 * A complaint record carried between screens as a Parcelable. The Parcel constructor and
 * writeToParcel must list the six fields in the same order, because a parcel stores values without
 * names. CREATOR is what Android uses to rebuild the bean on the receiving side, and the class
 * exposes only getters.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投诉建议记录(/mobile/user/getUserComplaintList)，列表点击后以 "adviceBean" 传给详情页。
 */
public class ComplaintAdviceBean implements Parcelable {

    private String tsid;            //投诉编号
    private String cname;           //停车场名称
    private String time;            //投诉时间
    private String reason;          //投诉原因
    private String img;             //图片，多张以逗号分隔
    private String replyContent;    //回复内容

    /**
     * The no-argument constructor leaves every field null.
     */
    public ComplaintAdviceBean() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them.
     */
    protected ComplaintAdviceBean(Parcel in) {
        tsid = in.readString();
        cname = in.readString();
        time = in.readString();
        reason = in.readString();
        img = in.readString();
        replyContent = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the type, so renaming or
     * removing it makes unparceling fail.
     */
    public static final Creator<ComplaintAdviceBean> CREATOR = new Creator<ComplaintAdviceBean>() {
        @Override
        public ComplaintAdviceBean createFromParcel(Parcel in) {
            return new ComplaintAdviceBean(in);
        }

        @Override
        public ComplaintAdviceBean[] newArray(int size) {
            // Used when a whole array of these is read from a parcel.
            return new ComplaintAdviceBean[size];
        }
    };

    public String getTsid() {
        return tsid;
    }

    public String getCname() {
        return cname;
    }

    public String getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }

    public String getImg() {
        return img;
    }

    public String getReplyContent() {
        return replyContent;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; a new field has to go at the same position
        // in both.
        dest.writeString(tsid);
        dest.writeString(cname);
        dest.writeString(time);
        dest.writeString(reason);
        dest.writeString(img);
        dest.writeString(replyContent);
    }
}
