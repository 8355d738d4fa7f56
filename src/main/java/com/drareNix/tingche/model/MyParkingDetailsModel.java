/*
 * Declares three load overloads for parking history detail, told apart by callback type and
 * argument count.
 */
package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.presenter.OnLoadListener;

/**停车历史详情
*/

public interface MyParkingDetailsModel {
    /**
     * Loads a ParkdetailsBean for hyid and shareid.
     */
    void load(OnLoadListener<ParkdetailsBean> callBack, Context context, String hyid, String shareid);

    /**删除泊位*/
    void load(OnLoadListener<String> callBack, Context context, String id);

    /**更新共享状态*/
    void load(OnLoadListener<String> callBack, Context context, String shareid, String parkingNumber, String ckid);
}
