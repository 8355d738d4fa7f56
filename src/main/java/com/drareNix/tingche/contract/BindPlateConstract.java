/*
 * Declares the Presenter and View for plate lists, nearby parking and binding a plate to a parking
 * lot. The void Presenter requests line up with View methods that take a ParkLogBean list, a
 * MapPark list and a boolean.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;

import java.util.List;

public interface BindPlateConstract {
    interface Presenter extends BasePresenter<View> {
        void startPlateList(String ckid);

        /**
         * The position is a LatLng, but scope and type are passed as Strings.
         */
        void startParkingList(LatLng latLng, String scope, String type);

        /**
         * Three positional Strings; mixing up parkingId, parkingLotNumber and plateNumber is not
         * caught by the compiler.
         */
        void startBindParking(String parkingId, String parkingLotNumber, String plateNumber);
    }

    interface View extends BaseView {
        void getPlateList(List<ParkLogBean> list);

        void getBindParkingResult(boolean isResult);

        void getParkingList(List<MapPark> list);
    }
}
