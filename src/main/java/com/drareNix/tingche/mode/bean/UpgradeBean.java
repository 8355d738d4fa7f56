/*
 * Holds the description of an available app upgrade and carries it between components through a
 * Parcel. Outside code can only read its values, since it has getters but no setters, and its only
 * declared constructor fills every field from a Parcel in the order writeToParcel writes them.
 */
package com.drareNix.tingche.mode.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeBean implements Parcelable {

    private String uptime;
    private int version;
    private String versionName;
    private String downloadUrl;
    private String md5_val;
    private int upType;
    private int upNetwork;
    private String upTitle;
    /**
     * As an int, fileSize can hold at most 2147483647 in whatever unit the sender uses.
     */
    private int fileSize;
    private String describe;

    /**
     * Strings and ints are interleaved, so a swapped readInt and readString would misinterpret the
     * raw bytes and shift every later field.
     */
    protected UpgradeBean(Parcel in) {
        uptime = in.readString();
        version = in.readInt();
        versionName = in.readString();
        downloadUrl = in.readString();
        md5_val = in.readString();
        upType = in.readInt();
        upNetwork = in.readInt();
        upTitle = in.readString();
        fileSize = in.readInt();
        describe = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uptime);
        dest.writeInt(version);
        dest.writeString(versionName);
        dest.writeString(downloadUrl);
        dest.writeString(md5_val);
        dest.writeInt(upType);
        dest.writeInt(upNetwork);
        dest.writeString(upTitle);
        dest.writeInt(fileSize);
        dest.writeString(describe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android runtime finds this by name when unmarshalling; it simply delegates to the Parcel
     * constructor.
     */
    public static final Creator<UpgradeBean> CREATOR = new Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel in) {
            return new UpgradeBean(in);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };

    public String getUptime() {
        return uptime;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMd5_val() {
        return md5_val;
    }

    public int getUpType() {
        return upType;
    }

    public int getUpNetwork() {
        return upNetwork;
    }

    public String getUpTitle() {
        return upTitle;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getDescribe() {
        return describe;
    }
}
