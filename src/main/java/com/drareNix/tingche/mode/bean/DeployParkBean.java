package com.drareNix.tingche.mode.bean;

/**
 * App 配置项(key=radius)的返回值，value 为首页搜索停车场的半径。
 */
public class DeployParkBean {

    private int value;  //配置值

    public int getValue() {
        return value;
    }
}
