/*
 * Declares three calls for quick payment: a CarBean plate list by hyid, arrears for one plate
 * number, and a commit by hyid and plate, the last two returning VehicleBean.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

public interface QuickPaymentModel {
    /**       加载车牌
     * @param callBack*/
    void loadPlateList(OnLoadListener<List<CarBean>> callBack, String hyid);
    /**获取欠费信息
     * @param  plateNum
     *  */
    void loadPaymentArrearage(OnLoadListener<VehicleBean> callBack, String  plateNum);
    /*** 预约缴费*/
    void loadCommit(OnLoadListener<VehicleBean> callBack, String hyid ,String plateNumber);
}
