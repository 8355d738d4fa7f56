/*
 * Drives the vehicle-binding screen by pairing each start method with one model call and one view
 * method. File uploads go through ReleaseParkingImpl, while plate binding, image updates, the
 * unbind list and vehicle deletion go through BindParkingImpl. The Context given to the
 * constructor is passed only to the bind and image-update calls. Each callback rechecks getView()
 * before using it, so a result that arrives after the view is gone is dropped. The start methods
 * call loading() without a check, so a view must be attached when they are called.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;
import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.BindParkingContract;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.model.impl.BindParkingImpl;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.io.File;
import java.util.List;

public class BindParkingPresenter extends MvPresenter<BindParkingContract.View> implements BindParkingContract.Presenter {

    /**
     * Used only to upload file pairs; every other request goes through bindParking.
     */
    private ReleaseParkingImpl parkingImpl;
    private BindParkingImpl bindParking;
    /**
     * Kept for the two model calls that take a Context: loadUpdateCar and loadBindPlate.
     */
    private Context mContext;

    public BindParkingPresenter(Context context) {
        this.mContext = context;
        parkingImpl = new ReleaseParkingImpl();
        bindParking = new BindParkingImpl();

    }

    @Override
    public void startUpload(Pair<String, File>[] pairs) {
        getView().loading();
        parkingImpl.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (BindParkingPresenter.this.getView() != null) {
                    BindParkingPresenter.this.getView().showUpload(success);
                }
            }
        }, pairs);
    }

    @Override
    public void startUpdateImg(String hyid, String plateId, String imags, String faceImg) {
        getView().loading();
        bindParking.loadUpdateCar(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (BindParkingPresenter.this.getView() != null) {
                    BindParkingPresenter.this.getView().showUpdateImg(success);
                }
            }},mContext, hyid,plateId,imags,faceImg);
    }

    @Override
    public void startCommit(String hyid, String platNumber, String imags, String faceImg) {
        getView().loading();
        bindParking.loadBindPlate(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (BindParkingPresenter.this.getView() != null) {
                    BindParkingPresenter.this.getView().showCommit(success);

                }
            }
        },mContext,hyid,platNumber,imags,faceImg);
    }

    public void startUnBindListResult(String id,String platNumber) {
        getView().loading();
        bindParking.startUnBindList(new MyOnLoadListener<List<UnBindVehicleBean>>(mView) {
            @Override
            public void onSuccess(List<UnBindVehicleBean> success) {
                // This list callback calls super.onSuccess before forwarding, which the String
                // callbacks above do not.
                super.onSuccess(success);
                if (BindParkingPresenter.this.getView() != null) {
                    BindParkingPresenter.this.getView().getUnBindViewList(success);
                }
            }
        },id, platNumber);
    }


    /**
     * The three ids go to the model in the order id, hyid, plateNumber, and the Boolean outcome
     * reaches getDelVehicleResult unchanged.
     */
    public void startDelVehicle(String id,String hyid,String plateNumber) {
        getView().loading();
        bindParking.loadDelVehicle(new MyOnLoadListener<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean success) {
                if (BindParkingPresenter.this.getView() != null) {
                    BindParkingPresenter.this.getView().getDelVehicleResult(success);
                }
            }
        },id,hyid, plateNumber);
    }

}
