package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.model.entity.YardEntity;

import java.io.File;
import java.util.HashMap;

/**
 * 泊位编辑 View-》Presenter
 */

public interface ParkingReportDetainContract {
    interface View extends BaseView {
        void showParking(YardEntity yard);
        void showImgUrl(String img);
        void show(String str);
        void showReportDetain(ParkReportDetainBean bean);
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * city and area arrive as Strings here rather than as a LatLng.
         */
        void startParking(String city,String area);//停车场 Entity
        void startImg(Pair<String, File>[] files);//Img
        /**
         * start(String, null) would be ambiguous between these two overloads, since HashMap and
         * String are both reference types.
         */
        void start(String url,HashMap<String,String> hashMap);//编辑泊位
        void start(String userId,String reportId);//View层需要转变
    }
}
