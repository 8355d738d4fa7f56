package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.model.entity.YardEntity;

import java.io.File;
import java.util.HashMap;

/**
 * 发布泊位
 */
public interface ReleaseParkContract {

    interface View extends BaseView {
        void showParking(YardEntity yard);
        void showImgUrl(String img);
        void show(String str);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * city and area are Strings, unlike the LatLng used by the map-based contracts.
         */
        void startParking(String city,String area);
        void startImg(Pair<String, File>[] files);
        /**
         * Form fields travel as a String-to-String HashMap alongside the url.
         */
        void start(String url,HashMap<String,String> hashMap);
    }
}
