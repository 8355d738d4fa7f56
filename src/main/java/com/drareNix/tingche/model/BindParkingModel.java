package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**车牌绑定页**/
public interface BindParkingModel {

    /**
     * The result comes back through the callback as a Boolean. Arguments go in the order appkey,
     * userId, then vehicleId.
     */
    void loadDelVehicle(OnLoadListener<Boolean> callBack, String appkey, String userId, String vehicleId);

    /**
     * The list of UnBindVehicleBean comes back through the callback, not as a return value.
     */
    void startUnBindList(OnLoadListener<List<UnBindVehicleBean>> callBack, String appkey, String userId);

    /***
     * 删除绑定车辆
     * @param callBack
     * @param userId
     * @param deviceToken
     * @param vehicleId
     */
    void loading(OnLoadListener<String> callBack, Context context, String userId, String deviceToken, String vehicleId, String action);
    /***
     * 解绑车辆列表
     * @param callBack
     * @param userId
     * @param appkey
     */
    void Uploading(OnLoadListener<String> callBack, Context context, String userId, String appkey, String keyword, String action);
}
