/*
 * Contract for quick payment. Remote plate lookups take a userId or plateNumber. The plate history
 * calls save, delete or clear entries and take a Context. The View receives CarBean and
 * ParkPlateBean lists, VehicleBean results and argument-free confirmations.
 */
package com.drareNix.tingche.contract;

import android.content.Context;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.ParkPlateBean;
import com.drareNix.tingche.mode.bean.VehicleBean;

import java.util.List;

public interface QuickPaymentConstract {
    interface Presenter extends BasePresenter<View> {
        void startPlateNumber(String userId);

        /**
         * Unlike the remote calls, every plate history call takes a Context.
         */
        void startPlateHis(Context context);
        /**
         * startSavePlateNumber is overloaded: pass a ParkPlateBean or a plain plate String.
         */
        void startSavePlateNumber(Context context, ParkPlateBean bean);

        void startSavePlateNumber(Context context, String plate);

        void deletePlateNumber(Context context, ParkPlateBean bean);

        /**
         * Takes no bean, unlike deletePlateNumber, which removes one given entry.
         */
        void deleteAllPlateNumber(Context context);

        /**
         * Both userId and plateNumber are Strings and positional.
         */
        void startComResult(String userId, String plateNumber);

        void startPaymentArrearage(String plateNumber);
    }

    interface View extends BaseView {
        /**
         * showPaymentArea and showComResult both take a VehicleBean.
         */
        void showPaymentArea(VehicleBean vehicle);
        void showPlateNumber(List<CarBean> list);
        void showPlateHis(List<ParkPlateBean> list);
        void showSave();
        void showPlateDel();
        void showPlateUpdate();
        void showComResult(VehicleBean vehicle);//通用服务
    }
}
