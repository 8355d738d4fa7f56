/*
 * Holds the same two upload fields as Picture, a file name and a path, in the opposite declaration
 * order; the two classes are not related by type.
 */
package com.drareNix.tingche.mode.bean;

public class PictureBean {
    private  String  upfileFileName;
    private  String   upfileFilePath;

    public String getUpfileFileName() {
        return upfileFileName;
    }

    public void setUpfileFileName(String upfileFileName) {
        this.upfileFileName = upfileFileName;
    }

    public String getUpfileFilePath() {
        return upfileFilePath;
    }

    public void setUpfileFilePath(String upfileFilePath) {
        this.upfileFilePath = upfileFilePath;
    }
}
