package com.drareNix.tingche.model;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * 主页*/
public interface ParkingListModel {
    /**
     * pageNo and pageSize are ints, and the result is a MainMapParkEntity.
     */
    void load(OnLoadListener<MainMapParkEntity> callBack, LatLng curLatLng, String scope, int pageNo, int pageSize);
}
