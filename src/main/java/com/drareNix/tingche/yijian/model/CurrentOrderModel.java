/*
 * Data source for order screens; each method starts a load and reports its result through the
 * given OnLoadListener. The two loading overloads fetch a paged OrderCenterModel list or a
 * VehicleBean for a plate, while loadingHis and loadingHisDetain fetch a page of RecoCenterModel
 * records or a single one.
 */
package com.drareNix.tingche.yijian.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.List;

public interface CurrentOrderModel {
    // 加载
    void loading(OnLoadListener<List<OrderCenterModel>> onLoadListener, Context mContext, String hyid, String page, String type);

    void loading(OnLoadListener<VehicleBean> onLoadListener, Context mContext, String platNumber);

    void loadingHis(OnLoadListener<List<RecoCenterModel>> onLoadListener, Context mContext, String hyid, String page, String type);

    void loadingHisDetain(OnLoadListener<RecoCenterModel> onLoadListener, Context mContext, String hyid, String id);
}
