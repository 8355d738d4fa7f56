/*
 * Caches data per url in the DBOpenHelper database by handing every query, update, delete and save
 * to the generic BaseModelManager methods, with DataCacheBean as the model class. Callers share
 * one instance from getInstance, and each method skips the database when given an empty url or a
 * null bean.
 */
package com.drareNix.tingche.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.mode.bean.DataCacheBean;

import java.util.List;

public class DataCacheManager extends BaseModelManager {

    private static DataCacheManager manager;
    /**
     * Created on the first call and reused afterwards, so all callers go through the same manager.
     */
    public static DataCacheManager getInstance(){
        if(manager == null){
            manager = new DataCacheManager();
        }
        return manager;
    }
    /**
     * 查询本地缓存dao
     * @param mContext
     * @param url
     * @return
     */
    public DataCacheBean getDataCacheDao(Context mContext, String url) {
        DataCacheBean result = null;
        // An empty or null url returns null without querying; if several rows share the url, only
        // the first one is returned.
        if (!TextUtils.isEmpty(url)) {
            List<DataCacheBean> dataCacheBeans = super.getModelsByAttributeNoUser(DataCacheBean.class, DBOpenHelper.class, mContext, "url", url);
            if(dataCacheBeans != null && dataCacheBeans.size() > 0){
                result = dataCacheBeans.get(0);
            }
        }
        return result;
    }

    /**
     * 更新本地缓存数据dao
     * @param mContext
     * @param dataCacheBean 本地缓存数据对象
     */
    public void updateDataCacheDao(Context mContext, DataCacheBean dataCacheBean) {
        if(dataCacheBean != null){
            // Passes the bean's url together with its base value, so only these two fields reach
            // the update.
            super.updateModels(DataCacheBean.class, DBOpenHelper.class, mContext,
                    "url", dataCacheBean.getUrl(), "base", dataCacheBean.getBase());
        }
    }

    /**
     * 删除本地缓存数据
     * @param mContext
     * @param dataCacheBean 本地缓存数据对象
     */
    public void deleteDataCacheDao(Context mContext, DataCacheBean dataCacheBean) {
        if(dataCacheBean != null){
            super.delModels(DataCacheBean.class, DBOpenHelper.class, mContext,
                    "url", dataCacheBean.getUrl());
        }
    }


    /**
     * 保存本地缓存数据dao
     * @param mContext
     * @param dataCacheBean 本地缓存数据对象
     */
    public void saveDataCacheDao(Context mContext, DataCacheBean dataCacheBean) {
        if (dataCacheBean != null) {
            super.saveOrUpdateModel(DataCacheBean.class, mContext, dataCacheBean,
                    DBOpenHelper.class);
        }
    }

}
