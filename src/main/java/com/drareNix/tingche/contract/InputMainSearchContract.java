package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;

/**
 * 停车搜索界面
 */
public interface InputMainSearchContract {
    interface View extends BaseView {
        void showDB(MainMapParkEntity entity);//数据库读取信息
        void show(MainMapParkEntity entity);//搜索结果信息
        void initFooterView();//展示脚布局
        void refresh();//显示刷新结果
    }
    interface Presenter extends BasePresenter<View> {
        void start(int type);
        /**
         * page and pageSize are ints here, unlike the String paging values in other contracts.
         */
        void start(LatLng latLng,String scope,String yardName,int page,int pageSize);
    }
}
