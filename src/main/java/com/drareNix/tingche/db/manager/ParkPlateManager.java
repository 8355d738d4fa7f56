/*
 * Stores parked-plate records (ParkPlateBean) in the DBOpenHelper database through
 * BaseModelManager. Update, save and delete all use plateNumber as the attribute, and pages are
 * ordered by updateTime. One shared instance comes from getInstance. No method here checks the
 * bean for null, so passing null throws a NullPointerException when its plate number is read.
 */
package com.drareNix.tingche.db.manager;

import android.content.Context;

import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.mode.bean.ParkPlateBean;

import java.util.List;

public class ParkPlateManager extends BaseModelManager {

    private static ParkPlateManager parkPlateManager;
    public static ParkPlateManager getInstance(){
        if(parkPlateManager == null){
            parkPlateManager = new ParkPlateManager();
        }
        return parkPlateManager;
    }


    public List<ParkPlateBean> getModelsByTime(Context mContext, int currentIndex, boolean reverTime) {
        // Page size is fixed at 5, and reverTime is passed on to choose the updateTime sort
        // direction.
        return super.getPageModels(ParkPlateBean.class, DBOpenHelper.class, mContext, currentIndex, 5, "updateTime", reverTime);
    }


    /**
     * 更新数据dao
     * @param mContext
     * @param parkPlateBean 车牌信息对象
     */
    public void updateModel(Context mContext, ParkPlateBean parkPlateBean) {
        super.updateModels(ParkPlateBean.class, DBOpenHelper.class, mContext,
                "plateNumber", parkPlateBean.getPlateNumber(), "updateTime", parkPlateBean.getUpdateTime());
    }





    /**
     * 保存数据
     * @param mContext
     * @param parkPlateBean 车牌信息dao
     */
    public void saveModel(Context mContext, ParkPlateBean parkPlateBean) {
        // Passes the plate number as an extra attribute pair, the same pair that updateModel and
        // deleteModel use to select rows.
        super.saveOrUpdateModel(ParkPlateBean.class, mContext, parkPlateBean,
                DBOpenHelper.class, "plateNumber", parkPlateBean.getPlateNumber());

    }

    /**
     * 删除数据
     * @param mContext
     * @param parkPlateBean
     */
    public void deleteModel(Context mContext, ParkPlateBean parkPlateBean) {
        super.delModels(ParkPlateBean.class, DBOpenHelper.class, mContext,
                "plateNumber", parkPlateBean.getPlateNumber());
    }

    public void deleteModel(Context mContext) {
        // No attribute pair is passed here, so the call is not narrowed by plate number.
        super.delModels(ParkPlateBean.class, DBOpenHelper.class, mContext);
    }

}
