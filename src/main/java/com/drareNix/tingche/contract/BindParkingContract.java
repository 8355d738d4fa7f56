package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;

import java.io.File;
import java.util.List;

/**
 * Contract between the bind-parking screen and its presenter; the presenter is typed to the nested
 * View, so it can call only these callbacks.
 */
public interface BindParkingContract {
    interface Presenter extends BasePresenter<View> {
        void startUnBindListResult(String userId, String token);

        void startUpload(Pair<String, File>[] files);

        /**
         * All four arguments are Strings, so a swapped order still compiles; imgurls is passed as
         * one String.
         */
        void startCommit(String parkingId, String lotId, String userId, String imgurls);

        void startDelVehicle(String plateId, String userId, String token);

        void startUpdateImg(String plateId, String access_token, String userId, String imgUrl);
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
