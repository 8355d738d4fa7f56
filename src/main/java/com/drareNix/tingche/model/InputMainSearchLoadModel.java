package com.drareNix.tingche.model;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * Input搜索界面
 */

public interface InputMainSearchLoadModel {
    /**
     * page and pageSize are ints. All three methods answer with a MainMapParkEntity.
     */
    void load(OnLoadListener<MainMapParkEntity> callBack, Context context, LatLng latLng, String scope, String cname, int page, int pageSize);
    void load(OnLoadListener<MainMapParkEntity> callBack, Context context);
    void delete(OnLoadListener<MainMapParkEntity> callBack, Context context);
}
