package com.drareNix.tingche.model;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.DataCacheModel;
import com.drareNix.tingche.model.entity.HomeCenter;
import com.drareNix.tingche.model.entity.HomeTop;
import com.drareNix.tingche.presenter.OnLoadListener;

/**主页*/

public interface HomeLoadModel {
    /**
     * These overloads are told apart by the callback's type and the extra arguments. pageSize and
     * page are ints here.
     */
    void load(OnLoadListener<HomeCenter> callBack, Context context, String orderType, int pageSize, int page);
    void load(OnLoadListener<HomeTop> callBack, Context context, int type);
    void load(OnLoadListener<HomeBottom> callBack, Context context, LatLng latLng, int scope);
    /**
     * Takes only a Context and yields a DataCacheModel.
     */
    void load(OnLoadListener<DataCacheModel> callBack, Context context);
    void loading(OnLoadListener<VehicleBean> callBack, Context context, String platNumber);
}
