/*
 * Contract whose Presenter start takes a LatLng and an int zoom. The View receives a HomeBottom or
 * a no-argument callback.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.HomeBottom;

/**
 * 分时泊路 界面
 */
public interface ShareParkingModelContract {
    interface View extends BaseView {
        void show(HomeBottom bottom);
        /**
         * Takes no arguments, so the View decides what follows on its own.
         */
        void choiseType();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * mapZoom is an int.
         */
        void start(LatLng latLng,int mapZoom);
    }
}
