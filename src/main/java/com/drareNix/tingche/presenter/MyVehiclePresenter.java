/*
 * Issues three vehicle requests through one MyVehicleModelImpl: a paged car list, a call keyed by
 * member id and plate number reported to showDelCar, and a CarBean lookup reported to
 * showDetainCar. Each success is forwarded to the attached view. Every success callback checks for
 * a view before using it.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.MyVehicleContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.impl.MyVehicleModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class MyVehiclePresenter extends MvPresenter<MyVehicleContract.View> implements MyVehicleContract.Presenter {

    private MyVehicleModelImpl vehicleModel;

    public MyVehiclePresenter() {
        vehicleModel = new MyVehicleModelImpl();
    }

    @Override
    public void startCarList(String hyid, String pageNo, String pageSize) {

        // The list request shows no loading state first, unlike the two plate-number calls; pageNo
        // and pageSize are passed through as strings unchanged.
        vehicleModel.onLoading(new MyOnLoadListener<List<CarBean>>(getView()) {
            @Override
            public void onSuccess(List<CarBean> success) {
                if (getView() != null) {
                    getView().showCarList(success);
                }
            }

        }, hyid, pageNo, pageSize);
    }

    @Override
    public void startDelCar(String hyid, String plat_number) {
        getView().loading();

        // Called with the member id and plate number; the String from the model is handed to
        // showDelCar as is.
        vehicleModel.onLoadingDelete(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().showDelCar(success);
                }
            }
        }, hyid, plat_number);
    }

    @Override
    public void startDetainCar(String hyid, String plate_number) {
        getView().loading();

        vehicleModel.onLoadingDetain(new MyOnLoadListener<CarBean>(getView()) {
            @Override
            public void onSuccess(CarBean success) {
                if (getView() != null) {
                    getView().showDetainCar(success);
                }
            }

        }, hyid, plate_number);
    }
}
