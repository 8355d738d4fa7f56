/*
 * Loads map parking lots, one lot's plate log and a bind request through a single BindPlateImpl.
 * Each start method shows the view's loading state, then passes the typed result to a matching
 * view getter. All three callbacks call super.onSuccess and then check mView before using it. The
 * start methods call mView.loading() without a check, so the view must be attached when they run.
 */
package com.drareNix.tingche.presenter;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.BindPlateConstract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.impl.BindPlateImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class BindPlatePresenter extends MvPresenter<BindPlateConstract.View> implements BindPlateConstract.Presenter {

    private BindPlateImpl plate;

    public BindPlatePresenter() {
        plate = new BindPlateImpl();
    }

    /**
     * xzLatLng is the centre point, passed with the scope and type strings, and the resulting
     * MapPark list goes to getParkingList.
     */
    public void startParkingList(LatLng xzLatLng,String scope,String type) {
        mView.loading();
        plate.loadParkingList(new MyOnLoadListener<List<MapPark>>(mView) {
            @Override
            public void onSuccess(List<MapPark> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getParkingList(success);
                }
            }
        },xzLatLng,scope,type);
    }

    /**
     * ckid selects which lot's ParkLogBean entries are fetched.
     */
    public void startPlateList(String ckid) {
        mView.loading();
        plate.loadPlateList(new MyOnLoadListener<List<ParkLogBean>>(mView) {
            @Override
            public void onSuccess(List<ParkLogBean> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getPlateList(success);
                }
            }
        },ckid);
    }

    /**
     * Sends lot, lot number and plate in that order, and the Boolean outcome reaches
     * getBindParkingResult.
     */
    public void startBindParking(String parkingLot,String parkingLotNumber,String plateNumber) {
        mView.loading();
        plate.loadBindPlate(new MyOnLoadListener<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getBindParkingResult(success);
                }
            }
        },parkingLot,parkingLotNumber, plateNumber);
    }
}
