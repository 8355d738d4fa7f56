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
    void loadPlateList(OnLoadListener<List<ParkLogBean>> callBack, String appkey);
    /**
     * 加载车牌数据
     * @param callBack
     * @param appkey
     * @param userId
     * @param entrance_time
     */
    void   loadBindPlate(OnLoadListener<Boolean> callBack, String appkey,String userId, String entrance_time);
    /**
     * 加载停车场列表
     * @param callBack
     * @param latlon
     * @param userId
     * @param appkey
     */
    void  loadParkingList(OnLoadListener<List<MapPark>> callBack, LatLng latlon, String userId ,String appkey);
}
