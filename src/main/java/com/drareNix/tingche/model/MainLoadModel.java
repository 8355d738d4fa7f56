package com.drareNix.tingche.model;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**主页*/
public interface MainLoadModel {
    /**
     * Lots are searched around the map centre xzLatLng within the radius scope; the user's point
     * current, isList and cName are passed as well.
     */
    void load(OnLoadListener<MainMapParkEntity> callBack, LatLng current, LatLng xzLatLng, String isList, int scope, String cName);
}
