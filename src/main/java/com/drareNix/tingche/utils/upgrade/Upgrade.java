/*
 * Holds the details of one app update: its version code and name, download address and checksum,
 * upgrade type, required network, title, file size and description. The fields are read only
 * through getters, and nothing here sets them.
 */
package com.drareNix.tingche.utils.upgrade;

/**
 * 版本升级
 */
public class Upgrade {

    private String uptime;
    private int version;
    private String versionName;
    private String downloadUrl;
    private String md5_val;
    private int upType;
    private int upNetwork;
    private String upTitle;
    private int fileSize;
    private String describe;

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
