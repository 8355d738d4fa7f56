package com.drareNix.tingche.model;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**主页*/
public interface MainLoadModel {
    /**
     * The area is given by its top-left and bottom-right corners, plus zoomLevel and markerType.
     */
    void load(OnLoadListener<MainMapParkEntity> callBack, LatLng topLeftLatLng, LatLng bottomRightLatLng, String cityCode, int zoomLevel, String markerType);
}
