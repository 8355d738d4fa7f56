package com.drareNix.tingche.model;

import com.drareNix.tingche.model.entity.ParkReportEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * In the first overload park_id comes before appKey. The second takes appKey first, then latitude
 * before longitude.
 */
public interface ParkingReportModel {
    /**提交停车场车牌
     * @param appKey
     * @param park_id*/
    void load(OnLoadListener<String> callBack, String park_id, String appKey);
    /**获取停车场列表
     * @param appKey
     * @param longitude
     * @param latitude*/
    void load(OnLoadListener<ParkReportEntity> callBack, String appKey, String latitude, String longitude);
}
