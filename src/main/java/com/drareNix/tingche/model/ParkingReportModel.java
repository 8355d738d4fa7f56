package com.drareNix.tingche.model;

import com.drareNix.tingche.model.entity.ParkReportEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * In the first overload park_id comes before appKey. The second takes appKey first, then latitude
 * before longitude.
 */
public interface ParkingReportModel {
    /**删除车位上报
     * @param hyid
     * @param reportId*/
    void load(OnLoadListener<String> callBack, String hyid, String reportId);
    /**获取车位上报列表
     * @param hyid
     * @param pageNo
     * @param pageSize*/
    void load(OnLoadListener<ParkReportEntity> callBack, String hyid, String pageNo, String pageSize);
}
