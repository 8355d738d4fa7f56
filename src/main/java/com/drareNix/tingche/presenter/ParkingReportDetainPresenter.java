/*
 * Combines two models. ReleaseParkingImpl serves the city and area lot lookup, the array of name
 * and file pairs whose String result goes to showImgUrl, and the url-plus-params request.
 * ParkingReportDetainImpl loads a ParkReportDetainBean by member id and id. Each method is routed
 * to the model load overload that matches its argument types, and each success reaches the view
 * only when one is attached.
 */
package com.drareNix.tingche.presenter;

import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ParkingReportDetainContract;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.model.impl.ParkingReportDetainImpl;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.io.File;
import java.util.HashMap;

public class ParkingReportDetainPresenter extends MvPresenter<ParkingReportDetainContract.View> implements ParkingReportDetainContract.Presenter {

    /**
     * Shared by three of the four methods; its load overloads are told apart by argument types
     * alone.
     */
    private ReleaseParkingImpl releaseParking;

    private ParkingReportDetainImpl reportDetain;

    public ParkingReportDetainPresenter() {
        releaseParking = new ReleaseParkingImpl();
        reportDetain = new ParkingReportDetainImpl();
    }

    @Override
    public void startParking(String city, String area) {
        getView().loading();
        releaseParking.load(new MyOnLoadListener<YardEntity>(getView()) {
            @Override
            public void onSuccess(YardEntity success) {
                if (getView() != null) {
                    getView().showParking(success);
                }
            }
        }, city, area);
    }

    @Override
    public void startImg(Pair<String, File>[] pairs) {
        getView().loading();

        // Shows loading first; the pairs array is passed to the model unchanged, and the returned
        // String is shown with showImgUrl.
        releaseParking.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().showImgUrl(success);
                }
            }
        }, pairs);
    }

    @Override
    public void start(String url, HashMap<String, String> params) {

        // Unlike the lot and file calls, no loading state is shown before this request.
        releaseParking.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        }, url, params);
    }

    /*获取车位上报详情*/
    @Override
    public void start(String hyid, String id) {
       reportDetain.load(new MyOnLoadListener<ParkReportDetainBean>(getView()){
           @Override
           public void onSuccess(ParkReportDetainBean success) {
               if(getView() != null){
                   getView().showReportDetain(success);
               }
           }
       },hyid,id);
    }
}
