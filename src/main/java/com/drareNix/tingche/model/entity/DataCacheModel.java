/*
 * Wraps a list of DataCacheBean entries. The setter keeps the caller's list itself, and the field
 * has package access.
 */
package com.drareNix.tingche.model.entity;

import com.drareNix.tingche.mode.bean.DataCacheBean;

import java.util.List;

public class DataCacheModel {
    List<DataCacheBean> cacheBeans;

    public List<DataCacheBean> getCacheBeans() {
        return cacheBeans;
    }

    public void setCacheBeans(List<DataCacheBean> cacheBeans) {
        this.cacheBeans = cacheBeans;
    }
}
