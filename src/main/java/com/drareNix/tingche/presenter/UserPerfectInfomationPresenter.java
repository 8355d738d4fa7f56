/*
 * Drives the profile-completion screen: uploading vehicle photos, committing vehicle details and
 * committing personal details. Each method first calls getView().loading(), so a view must be
 * attached before it is called, and then hands a listener to a model. The success handlers call
 * super.onSuccess to hide loading before they report the result. Failures go through the base
 * listener, which hides loading and shows the message.
 */
package com.drareNix.tingche.presenter;

import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.UserPerfectInformationConstract;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.model.impl.UserPerfectInformationImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.io.File;
import java.util.HashMap;

/**
 * UserPerfectInfomationPresenter用于个人信息完善更新，包括两个功能，1.车辆信息 2.个人信息
 */

public class UserPerfectInfomationPresenter extends MvPresenter<UserPerfectInformationConstract.View>
        implements UserPerfectInformationConstract.Presenter {

    private ReleaseParkingImpl releaseParking;
    private UserPerfectInformationImpl information;

    public UserPerfectInfomationPresenter() {
        releaseParking = new ReleaseParkingImpl();
        information = new UserPerfectInformationImpl();
    }

    @Override
    public void startUploadVehicleImages(String hyid, Pair<String, File>[] vehicles) {
        // Photos are sent as name-file pairs through the parking-release model, and the server's
        // string reply is passed to the view unchanged.
        getView().loading();
        releaseParking.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                if (mView != null) {
                    getView().uploadVehicleImageResult(success);
                }
            }
        }, vehicles);
    }

    @Override
    public void startCommitVehicleMsg(String param) {
        getView().loading();
        information.loadingVehicleDetail(new MyOnLoadListener<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean success) {
                super.onSuccess(success);
                if (mView != null) {
                    getView().commitVehicleMsgResult(success);
                }
            }
        }, param);
    }

    @Override
    public void startCommitUserMsg(String url, HashMap<String, String> maps) {
        getView().loading();
        // Uses the same model as the photo upload but its url-and-map overload; the reply string
        // is discarded, and the view always receives true once the request succeeds.
        releaseParking.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                if (mView != null) {
                    getView().commitPersonMsgResult(true);
                }
            }
        }, url, maps);
    }
}
