/*
 * Runs three requests through one ReleaseParkingImpl: a lot lookup by city and area, an array of
 * name and file pairs whose String result goes to showImgUrl, and a url with a parameter map whose
 * String result goes to show. Each method selects the model's load overload by its argument types.
 */
package com.drareNix.tingche.presenter;

import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ReleaseParkContract;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.io.File;
import java.util.HashMap;

public class ReleaseParkPresenter extends MvPresenter<ReleaseParkContract.View> implements ReleaseParkContract.Presenter {

    private ReleaseParkingImpl releaseParking;

    public ReleaseParkPresenter() {
        releaseParking = new ReleaseParkingImpl();
    }

    @Override
    public void startParking(String city, String area) {
        // The first two methods show loading before the request and need an attached view, because
        // loading is called without a null check.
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
        releaseParking.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if(getView() != null){
                    getView().showImgUrl(success);
                }
            }
        },pairs);
    }

    @Override
    public void start(String url, HashMap<String, String> params) {
        // The url and params map are passed to the model as given, with no loading state first.
        releaseParking.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        }, url, params);
    }
}
