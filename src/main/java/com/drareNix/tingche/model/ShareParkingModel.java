package com.drareNix.tingche.model;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface ShareParkingModel {
    /**
     * mapZoom is an int, and Context comes last here.
     */
    void load(OnLoadListener<HomeBottom> callBack, LatLng latLng, int mapZoom, Context context);
}
