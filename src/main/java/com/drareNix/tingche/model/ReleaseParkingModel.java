package com.drareNix.tingche.model;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.io.File;
import java.util.HashMap;

/**发布停车场*/
public interface ReleaseParkingModel {
    /**
     * The load overloads take either a url with params, city with area, or file pairs.
     */
    void load(OnLoadListener<String> callBack, String url, HashMap<String, String> params);
    //判断是否已经提交过举报
    void loadReport(OnLoadListener<YardBean> callBack, String hyid, String id);
    /**
     * Takes two Strings like loadReport, but they are city and area, and the result type differs.
     */
    void load(OnLoadListener<YardEntity> callBack, String city, String area);
    void load(OnLoadListener<String> callBack, Pair<String, File>[] objects);
}
