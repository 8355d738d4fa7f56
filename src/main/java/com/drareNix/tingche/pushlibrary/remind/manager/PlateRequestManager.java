/*
 * Singleton wrapper over BaseModelManager that reads, saves and deletes PlateRequest rows through
 * DBOpenHelper. Every call passes the same bean and helper classes; saving and the single-row
 * delete match rows on the plateNumber column.
 */
package com.drareNix.tingche.pushlibrary.remind.manager;

import android.content.Context;

import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.db.manager.BaseModelManager;

import java.util.List;

public class PlateRequestManager extends BaseModelManager {
    private static PlateRequestManager instance;


    /**
     * The instance is created on the first call and reused after that.
     */
    public static PlateRequestManager getInstance() {
        if (instance == null) {
            instance = new PlateRequestManager();
        }
        return instance;

    }

    /**
     * Despite the method name, rows are ordered by the id column; ascending picks the direction.
     */
    public List<PlateRequest> getModelsByTime(Context mContext, boolean ascending) {
        return super.getPageModels(PlateRequest.class, DBOpenHelper.class, mContext, "id", ascending);
    }


    public void saveModel(Context mContext, PlateRequest plateRequest) {
        saveOrUpdateModel(PlateRequest.class, mContext, plateRequest, DBOpenHelper.class, "plateNumber", plateRequest.getPlateNumber());
    }

    public void deleteModel(Context mContext, PlateRequest plateRequest) {
        delModels(PlateRequest.class, DBOpenHelper.class, mContext, "plateNumber", plateRequest.getPlateNumber());
    }

    public void deleteModel(Context mContext) {
        delModels(PlateRequest.class, DBOpenHelper.class, mContext);
    }
}
