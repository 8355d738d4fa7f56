package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * Arguments go in the order park_id, then appKey, both as Strings.
 */
public interface ParkingReportDetainModel {
    /**获取停车场选择已代扣的车牌
     * @param appKey
     * @param park_id*/
    void load(OnLoadListener<ParkReportDetainBean> callBack, String park_id, String appKey);
}
