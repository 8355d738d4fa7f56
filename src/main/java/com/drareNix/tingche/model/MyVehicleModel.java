/*
 * Declares list, delete and detail calls for a member's vehicles, all keyed by hyid; delete and
 * detail also take plate_number, and the list takes paging Strings.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface MyVehicleModel {
    /** 我的车辆
     * @param hyid*/
    void onLoading(OnLoadListener<List<CarBean>> callBack, String hyid, String pageNo, String pageSize );
    /** 删除车辆
     * @param callBack*/
    void onLoadingDelete(OnLoadListener<String> callBack,String hyid,String plate_number);
    /**
     * 获取详情车辆
     * @param hyid*/
    void onLoadingDetain(OnLoadListener<CarBean> callBack, String hyid,String plate_number);
}
