/*
 * An appeal record passed to its detail screen as a Parcelable. The six string fields travel in
 * one fixed order: writeToParcel writes them and the Parcel constructor reads them back in the
 * same sequence, so the two must always change together.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 申诉记录(/mobile/user/getAppeal)，列表点击后以 "complaintBean" 传给详情页。
 */
public class ComplaintBean implements Parcelable {

    private String plate_number;    //车牌号
    private String status;          //处理状态 0未处理 1已处理
    private String createtime;      //申诉时间
    private String img;             //申诉图片
    private String content;         //申诉内容
    private String reason;          //处理结果(回复)

    /**
     * Leaves every field null.
     */
    public ComplaintBean() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them.
     */
    protected ComplaintBean(Parcel in) {
        plate_number = in.readString();
        status = in.readString();
        createtime = in.readString();
        img = in.readString();
        content = in.readString();
        reason = in.readString();
    }

    /**
     * Parcelable requires a field with exactly this name; it rebuilds the bean from the parcel
     * through the protected constructor.
     */
    public static final Creator<ComplaintBean> CREATOR = new Creator<ComplaintBean>() {
        @Override
        public ComplaintBean createFromParcel(Parcel in) {
            return new ComplaintBean(in);
        }

        @Override
        public ComplaintBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ComplaintBean[size];
        }
    };

    public String getPlate_number() {
        return plate_number;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public int describeContents() {
        // Zero, because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: plate, status, createtime, img, content, reason.
        dest.writeString(plate_number);
        dest.writeString(status);
        dest.writeString(createtime);
        dest.writeString(img);
        dest.writeString(content);
        dest.writeString(reason);
    }
}
