/*
 * Declares one call that fetches a ParkReportDetainBean for the given hyid and id through a
 * callback.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface ParkingReportDetainModel {
    /**获取车位上报详情
     * @param hyid
     * @param id*/
    void load(OnLoadListener<ParkReportDetainBean> callBack, String hyid, String id);
}
