/*
 * Contract whose Presenter uploads name-File pairs, commits a url with a String map and looks up
 * parking by city and area. Its View takes String results and a YardBean list.
 */
package com.drareNix.tingche.contract;

import android.util.Pair;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.YardBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 投诉建议接口
 */
public interface ComplaintAdviceContract {
    interface View extends BaseView {

        /**
         * Redeclares BaseView's showError on this View, so one implementation satisfies both.
         */
        @Override
        void showError(String message);

        @Override
        void loading();

        void initData();

        void showUploadImg(String result);

        void showParking(List<YardBean> list);

        void showCommit(String result);
    }

    interface Presenter extends BasePresenter<View> {
        void startImg(Pair<String, File>[] files);

        /**
         * Every field value must already be a String, because the map is HashMap<String, String>.
         */
        void startCommit(String url, HashMap<String, String> hashMap);

        void startParking(String city, String area);
    }
}
