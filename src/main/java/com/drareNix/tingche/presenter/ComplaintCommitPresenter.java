/*
 * Backs the complaint form with three requests. startVehicleList fetches the member's cars,
 * startUpload sends image pairs through ReleaseParkingImpl, and startComplaintCommit submits
 * plate, text and an image string through ComplaintCommitImpl. Each request calls
 * getView().loading() first, so a view must be attached. Each callback calls super.onSuccess and
 * forwards to the view only while mView is non-null. The order of upload and commit is left to the
 * caller.
 */
package com.drareNix.tingche.presenter;

import android.util.Pair;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ComplaintCommitConstract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.model.impl.ComplaintCommitImpl;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class ComplaintCommitPresenter extends MvPresenter<ComplaintCommitConstract.View> implements ComplaintCommitConstract.Presenter {

    private ComplaintCommitImpl complaintCommit;
    /**
     * Only its load(listener, pairs) path is used here.
     */
    private ReleaseParkingImpl parking;

    public ComplaintCommitPresenter() {
        complaintCommit = new ComplaintCommitImpl();
        parking = new ReleaseParkingImpl();
    }


    public void startVehicleList(String hyid) {
        getView().loading();
        complaintCommit.loadVehicleList(new MyOnLoadListener<List<CarBean>>(mView) {
            @Override
            public void onSuccess(List<CarBean> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getVehicleListResult(success);
                }
            }
        },hyid);
    }


    /**
     * img is a single string sent with the complaint text, and the Boolean outcome goes to
     * getCommitResult.
     */
    public void startComplaintCommit(String hyid,String platNumber,String complasintContent,String img) {
        getView().loading();
        complaintCommit.loadComplaintCommit(new MyOnLoadListener<Boolean>(mView) {
            @Override
            public void onSuccess(Boolean success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getCommitResult(success);
                }
            }
        },hyid,platNumber,complasintContent,img);
    }


    /**
     * Takes a raw Pair array, so element types are not checked at compile time; the upload reply
     * string reaches getUploadResult.
     */
    public void startUpload(Pair[] pair) {
        getView().loading();
        parking.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getUploadResult(success);
                }
            }
        },pair);
    }
}
