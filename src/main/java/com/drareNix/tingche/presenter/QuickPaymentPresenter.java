/*
 * Mixes network calls with a local plate history. QuickPaymentImpl handles the plate-based lookups
 * and the list of the member's cars, while ParkPlateManager reads, saves and deletes stored
 * ParkPlateBean entries. Local operations call the manager and then notify the view within the
 * same method. Network operations pass a MyOnLoadListener and report to the view only on success.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.QuickPaymentConstract;
import com.drareNix.tingche.db.manager.ParkPlateManager;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.impl.QuickPaymentImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;
import com.drareNix.tingche.utils.DateUtils;

import java.util.List;

public class QuickPaymentPresenter extends MvPresenter<QuickPaymentConstract.View> implements QuickPaymentConstract.Presenter {
    private QuickPaymentImpl payment;

    /**
     * Taken from ParkPlateManager.getInstance rather than created here.
     */
    private ParkPlateManager manager ;


    public QuickPaymentPresenter() {
        payment = new QuickPaymentImpl();
        manager= ParkPlateManager.getInstance();

    }

    @Override
    public void startPlateHis(Context mContext) {
        // Both arguments after the Context are passed to getModelsByTime as given, and the
        // returned list goes to showPlateHis unchanged.
        List<ParkPlateBean> parkPlateBeans = manager.getModelsByTime(mContext, 0, false);
        if (getView() != null) {
            getView().showPlateHis(parkPlateBeans);
        }
    }

    @Override
    public void startComResult(String hyid,String plateNumber) {
        getView().loading();

        payment.loadCommit(new MyOnLoadListener<VehicleBean>(getView()) {
            @Override
            public void onSuccess(VehicleBean success) {
                if (getView() != null) {
                    getView().showComResult(success);
                }
            }
        }, hyid,plateNumber);
    }

    @Override
    public void startPlateNumber(String id) {

        // No loading state is shown before this list request, unlike the plate commit and
        // arrearage calls.
        payment.loadPlateList(new MyOnLoadListener<List<CarBean>>(mView) {
            @Override
            public void onSuccess(List<CarBean> success) {
                if (getView() != null) {
                    getView().showPlateNumber(success);
                }
            }
        }, id);
    }

    @Override
    public void startSavePlateNumber(Context mContext,String plateNumber) {
        // Builds a new entry from the plate number and stamps it with the current time, formatted
        // with the pattern yyyy-MM-dd HH:mm:ss. It is tagged with the current user id from the
        // application context before saving.
        ParkPlateBean bean = new ParkPlateBean();
        bean.setPlateNumber(plateNumber);
        bean.setUpdateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        bean.setUserId(NMApplicationContext.getInstance().getCurrentUserId());
        manager.saveModel(mContext,bean);
        if(getView() != null){
            getView().showSave();
        }
    }

    @Override
    public void startSavePlateNumber(Context mContext, ParkPlateBean bean) {
        // This overload keeps the caller's bean and its user id, replacing only the update time,
        // so the caller's object is changed in place.
        bean.setUpdateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        manager.saveModel(mContext,bean);
        if(getView() != null){
            getView().showSave();
        }
    }

    @Override
    public void deletePlateNumber(Context mContext, ParkPlateBean parkPlateBean) {
        manager.deleteModel(mContext,parkPlateBean);
        if(getView() != null){
            getView().showPlateDel();
        }
    }

    @Override
    public void deleteAllPlateNumber(Context mContext) {
        // The Context-only delete overload is used here, while deletePlateNumber passes a single
        // bean; both end in showPlateDel.
        manager.deleteModel(mContext);
        if(getView() != null){
            getView().showPlateDel();
        }
    }

    @Override
    public void startPaymentArrearage(String plateNumber) {
        getView().loading();

        payment.loadPaymentArrearage(new MyOnLoadListener<VehicleBean>(mView) {
            @Override
            public void onSuccess(VehicleBean success) {
                super.onSuccess(success);
                if (getView() != null) {
                    getView().showPaymentArea(success);
                }
            }
        }, plateNumber);
    }
}
