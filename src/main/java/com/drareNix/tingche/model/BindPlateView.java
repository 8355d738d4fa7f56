package com.drareNix.tingche.model;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**
 * All three loads answer through OnLoadListener. loadParkingList takes userId before appkey, but
 * loadBindPlate takes appkey first.
 */
public interface BindPlateView {
    /***
     * 加载二级车牌列表
     */
    void loadPlateList(OnLoadListener<List<ParkLogBean>> callBack, String ckid);
    /**
     * 绑定车牌
     * @param callBack
     * @param parkingLot
     * @param parkingLotNumber
     * @param plateNumber
     */
    void   loadBindPlate(OnLoadListener<Boolean> callBack, String parkingLot,String parkingLotNumber, String plateNumber);
    /**
     * 加载停车场列表
     * @param callBack
     * @param latlon
     * @param scope
     * @param type
     */
    void  loadParkingList(OnLoadListener<List<MapPark>> callBack, LatLng latlon, String scope ,String type);
}
