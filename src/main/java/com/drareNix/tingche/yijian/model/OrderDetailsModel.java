package com.drareNix.tingche.yijian.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

/**
 * Loads or deletes one order identified by hyid and id.
 */
public interface OrderDetailsModel {

    // 加载
    void loading(OnLoadListener<RecoCenterModel> onLoadListener, Context mContext, String hyid, String id);

    void loadingDel(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String id);
}
