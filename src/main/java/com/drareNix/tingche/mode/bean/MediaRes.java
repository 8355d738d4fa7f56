/*
 * An image entry whose path and type survive Java serialization, while its bitmap does not.
 */
package com.drareNix.tingche.mode.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 待上传或已上传的图片。页面保存状态时整个列表以 Serializable 存入 Bundle，
 * 预览图 coverImg 不参与序列化，恢复后按 filePath 重新加载。
 */
public class MediaRes implements Serializable {

    private int type;                   //类型 0图片
    private String filePath;            //本地路径或服务器图片地址
    /**
     * transient keeps the Bitmap out of serialization, since Bitmap is not Serializable; after
     * deserializing, coverImg is null until it is set again.
     */
    private transient Bitmap coverImg;  //预览图

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Bitmap getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(Bitmap coverImg) {
        this.coverImg = coverImg;
    }
}
