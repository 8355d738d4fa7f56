package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**
 * status is passed as a String. Deletion answers with a String, and details answer with one
 * CarBean.
 */
public interface MyVehicleModel {
    /** 我的车辆
     * @param appKey*/
    void onLoading(OnLoadListener<List<CarBean>> callBack, String appKey, String userId, String status );
    /** 删除车辆
     * @param callBack*/
    void onLoadingDelete(OnLoadListener<String> callBack,String appKey,String vehicleId);
    /**
     * 获取详情车辆
     * @param appKey*/
    void onLoadingDetain(OnLoadListener<CarBean> callBack, String appKey,String plate);
}
