package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**主页*/
public interface MainDetainLoadModel {
    /**
     * All three take one String: a ckid, or for loadParking the allParams JSON body. They differ
     * in method name and result type.
     */
    void loadDetain(OnLoadListener<MapPark> callBack, String ckid);
    void loadParking(OnLoadListener<List<MapParkDetainEntity>> callBack, String allParams);
    void load(OnLoadListener<MainParkLogEntity> callBack, String ckid);
}
