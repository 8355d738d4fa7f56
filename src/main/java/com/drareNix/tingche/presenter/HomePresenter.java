/*
 * Feeds the home screen from HomeModelImpl through three start overloads. One fetches the top
 * section by type, one a paged centre list by order type, and one nearby bottom data by location
 * and range. Each result goes to an overloaded show method on the view. init must run before any
 * start call, because it creates both models and stores the Context they receive. Only the
 * location query and startPaymentDetain show the loading state first.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.HomeContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.HomeCenter;
import com.drareNix.tingche.model.entity.HomeTop;
import com.drareNix.tingche.model.impl.DeployParkingImpl;
import com.drareNix.tingche.model.impl.HomeModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class HomePresenter extends MvPresenter<HomeContract.View> implements HomeContract.Presenter {

    private DeployParkingImpl deployParking;
    private HomeModelImpl loadModel;
    private Context context;

    /**
     * Until this runs, loadModel and deployParking are null and any start method would throw
     * NullPointerException.
     */
    public void init(Context mContext){
        loadModel = new HomeModelImpl();
        deployParking = new DeployParkingImpl();
        context = mContext;
    }

    @Override
    public void start(int type) {
        // No loading() here; the HomeTop result goes to show(HomeTop).
        loadModel.load(new MyOnLoadListener<HomeTop>(mView) {
            @Override
            public void onSuccess(HomeTop success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        },context,type);
    }

    @Override
    public void start(String orderType,int pageSize, int page) {
        loadModel.load(new MyOnLoadListener<HomeCenter>(mView) {
            @Override
            public void onSuccess(HomeCenter success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        },context,orderType,pageSize,page);
    }

    @Override
    public void start(LatLng xzlatLng,int scope) {
        getView().loading();
        loadModel.load(new MyOnLoadListener<HomeBottom>(getView()) {
            @Override
            public void onSuccess(HomeBottom success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        },context,xzlatLng,scope);
    }



    /**
     * Uses the model's loading method rather than load, passing the plate number, and the
     * VehicleBean result goes to showPaymentDetain.
     */
    public void startPaymentDetain(String plateNumber) {
        getView().loading();
        loadModel.loading(new MyOnLoadListener<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean success) {
                if (getView() != null) {
                    getView().showPaymentDetain(success);
                }
            }
        },context,plateNumber);
    }


    public void startDeployList() {
        deployParking.loadDeploy(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {

            }
        });
    }
}
