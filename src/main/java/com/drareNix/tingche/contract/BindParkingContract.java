/*
 * Declares the Presenter and View pair for binding and unbinding vehicles. Every Presenter method
 * returns void and takes plain Strings or an array of name-File pairs. The View declares methods
 * that accept a UnBindVehicleBean list, a String, a boolean or no argument. Presenter names this
 * View as the type argument of BasePresenter.
 */
package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;

import java.io.File;
import java.util.List;

public interface BindParkingContract {
    interface Presenter extends BasePresenter<View> {
        void startUnBindListResult(String userId, String plateNumber);

        /**
         * Each Pair holds a String with a File, so one call can carry several files.
         */
        void startUpload(Pair<String, File>[] files);

        /**
         * All four arguments are Strings, so a swapped order still compiles; img and faceImg are
         * each passed as one String.
         */
        void startCommit(String userId, String plateNumber, String img, String faceImg);

        void startDelVehicle(String plateId, String userId, String plateNumber);

        /**
         * Takes userId before plateId, the reverse of startDelVehicle's plateId-then-userId order.
         */
        void startUpdateImg(String userId, String plateId, String img, String faceImg);
    }

    interface View extends BaseView {
        void getUnBindViewList(List<UnBindVehicleBean> list);

        void showUpload(String result);

        void showCommit(String result);

        void getDelVehicleResult(boolean isResult);

        void showUpdateImg(String result);

        void showDetain();

        void choiceModel();//选择绑定车牌模式
    }
}
