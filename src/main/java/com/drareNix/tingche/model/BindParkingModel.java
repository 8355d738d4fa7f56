package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**车牌绑定页**/
public interface BindParkingModel {

    /**
     * The result comes back through the callback as a Boolean. Arguments go in the order id,
     * hyid, then plateNumber.
     */
    void loadDelVehicle(OnLoadListener<Boolean> callBack, String id, String hyid, String plateNumber);

    /**
     * The list of UnBindVehicleBean comes back through the callback, not as a return value.
     */
    void startUnBindList(OnLoadListener<List<UnBindVehicleBean>> callBack, String hyid, String plateNumber);

    /***
     * 绑定车辆
     * @param callBack
     * @param hyid
     * @param platNumber
     * @param imageName
     */
    void loadBindPlate(OnLoadListener<String> callBack, Context context, String hyid, String platNumber, String imageName, String faceImg);
    /***
     * 更新车辆照片
     * @param callBack
     * @param hyid
     * @param platId
     */
    void loadUpdateCar(OnLoadListener<String> callBack, Context context, String hyid, String platId, String imageName, String faceImg);
}
