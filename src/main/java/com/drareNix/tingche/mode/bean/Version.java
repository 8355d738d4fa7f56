/*
 * Only a getter is given; nothing in the class sets appversion.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 服务器上的最新版本。
 */
public class Version {

    private String appversion;  //版本名称

    public String getAppversion() {
        return appversion;
    }
}
