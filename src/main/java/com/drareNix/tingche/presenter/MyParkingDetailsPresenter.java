/*
 * Runs three requests against one MyParkingDetailsImpl, one per start overload, and reports each
 * success to a different view method: show with the loaded ParkdetailsBean, showDelete, or
 * showCancel. Java picks the matching load overload of the model from each argument list at
 * compile time, so the count and types of arguments decide which request runs.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.MyParkingDetailsContract;
import com.drareNix.tingche.mode.bean.ParkdetailsBean;
import com.drareNix.tingche.model.impl.MyParkingDetailsImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class MyParkingDetailsPresenter extends MvPresenter<MyParkingDetailsContract.View> implements MyParkingDetailsContract.Presenter {

    /**
     * Stored once at construction and passed to every model call.
     */
    private Context mContext;

    private MyParkingDetailsImpl details;

    public MyParkingDetailsPresenter(Context mContext) {
        this.mContext = mContext;

        details = new MyParkingDetailsImpl();
    }

    @Override
    public void start(String hyid, String shareid) {
        getView().loading();

        details.load(new MyOnLoadListener<ParkdetailsBean>(getView()) {
            @Override
            public void onSuccess(ParkdetailsBean success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        }, mContext, hyid, shareid);
    }

    @Override
    public void start(String id) {
        // Loading is shown before the request; the String delivered on success is not forwarded,
        // and the view only receives showDelete.
        getView().loading();

        details.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().showDelete();
                }
            }
        },mContext,id);
    }

    @Override
    public void start(String ckid, String shareid, String parkingNumber) {

        // ckid is passed last, after shareid and parkingNumber, so the argument order differs from
        // this method's parameter order.
        details.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if(getView()!=null){
                    getView().showCancel();
                }
            }
        },mContext,shareid,parkingNumber,ckid);
    }


}
