/*
 * Contract whose Presenter asks for a page of parking near a LatLng. The View receives a
 * MainMapParkEntity or an error message.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;

/**
 * 车场列表界面
 */
public interface ParkingListContract {
    interface View extends BaseView {
        void show(MainMapParkEntity entity);

        /**
         * Redeclares BaseView's showError, so a single implementation serves both.
         */
        @Override
        void showError(String message);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * page and pageSize are both positional ints.
         */
        void start(LatLng latLng,String scope,String cname,int page,int pageSize);
    }
}
