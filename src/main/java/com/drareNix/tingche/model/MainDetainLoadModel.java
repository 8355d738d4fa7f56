package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**主页*/
public interface MainDetainLoadModel {
    /**
     * All three take only appkey. They differ only in method name and result type.
     */
    void loadDetain(OnLoadListener<MapPark> callBack, String appkey);
    void loadParking(OnLoadListener<List<MapParkDetainEntity>> callBack, String appkey);
    void load(OnLoadListener<MainParkLogEntity> callBack, String appkey);
}
