/*
 * Contract whose View overloads showParking and showParkingDetain by argument type. The Presenter
 * overloads start by parameter list.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;

import java.util.List;

/**
 * 主页控制器接口
 */
public interface MainContract {
    interface View extends BaseView {
        /**
         * MainMapParkEntity and MainParkLogEntity select different overloads at compile time.
         */
        void showParking(MainMapParkEntity entity);
        void showParking(MainParkLogEntity entity);
        void showParkingDetain(List<MapParkDetainEntity> list);
        void showParkingDetain(MapPark park);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * Takes two LatLng points, then isList as a String, scope as an int and cName.
         */
        void start(LatLng current,LatLng xzLatLng,String isList,int scope,String cName);
        /**
         * start(String) and start(String, int) differ only by the trailing int, so dropping the
         * int selects the other overload.
         */
        void start(String ckids);
        void start(String ckId,int type);//ckId（停车场编号）
    }
}
