/*
 * Holds an uploaded file's path and name as two strings that stay null until set, with no check on
 * either value.
 */
package com.drareNix.tingche.mode.bean;

public class Picture {
    private String   upfileFilePath;
    private  String  upfileFileName;

    public String getUpfileFilePath() {
        return upfileFilePath;
    }

    public void setUpfileFilePath(String upfileFilePath) {
        this.upfileFilePath = upfileFilePath;
    }

    public String getUpfileFileName() {
        return upfileFileName;
    }

    public void setUpfileFileName(String upfileFileName) {
        this.upfileFileName = upfileFileName;
    }
}
