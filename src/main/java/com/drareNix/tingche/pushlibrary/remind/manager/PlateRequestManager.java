package com.drareNix.tingche.pushlibrary.remind.manager;

import android.content.Context;

import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.db.manager.BaseModelManager;

import java.util.List;

public class PlateRequestManager extends BaseModelManager {
    private static PlateRequestManager parkPlateManager;


    public static PlateRequestManager getInstance() {
        if (parkPlateManager == null) {
            parkPlateManager = new PlateRequestManager();
        }
        return parkPlateManager;

    }

    public List<PlateRequest> getModelsByTime(Context mContext, boolean ascending) {
        return super.getPageModels(PlateRequest.class, DBOpenHelper.class, mContext, "id", ascending);
    }


    public void saveModel(Context mContext, PlateRequest parkPlateBean) {
        saveOrUpdateModel(PlateRequest.class, mContext, parkPlateBean, DBOpenHelper.class, "plateNumber", parkPlateBean.getPlateNumber());
    }

    public void deleteModel(Context mContext, PlateRequest parkPlateBean) {
        delModels(PlateRequest.class, DBOpenHelper.class, mContext, "plateNumber", parkPlateBean.getPlateNumber());
    }

    public void deleteModel(Context mContext) {
        delModels(PlateRequest.class, DBOpenHelper.class, mContext);
    }
}
