package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**
 * Both calls answer through OnLoadListener. loadComplaintCommit takes content before parkid and
 * plate, so String arguments must keep this order.
 */
public interface ComplaintCommitModel {
    /**加载车牌
     * @param callBack*/
    void loadVehicleList(OnLoadListener<List<CarBean>> callBack, String hyid);
    /**提交投诉
     * @param callBack* @param plateNumber* @param content*/
    void loadComplaintCommit(OnLoadListener<Boolean> callBack, String hyid, String plateNumber, String content, String img);
}
