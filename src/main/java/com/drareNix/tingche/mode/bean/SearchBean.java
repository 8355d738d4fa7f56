/*
 * Wraps one search text string in a plain getter and setter pair.
 */
package com.drareNix.tingche.mode.bean;

/**
 * 搜索封装类
 */
public class SearchBean{
    private String seachContext;

    public String getSeachContext() {
        return seachContext;
    }

    public void setSeachContext(String seachContext) {
        this.seachContext = seachContext;
    }
}
