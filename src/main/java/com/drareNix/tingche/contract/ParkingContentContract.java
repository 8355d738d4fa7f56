/*
 * One Presenter overload of start takes a ckId and an int type. The View overloads show for a
 * MainParkLogEntity or a MapPark.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;

/**
 * 停车 加载内容
 */
public interface ParkingContentContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * type is an int, while ckId is a String.
         */
        void start(String ckId,int type);
    }

    interface View extends BaseView {
        void show(MainParkLogEntity entity);
        void show(MapPark park);
    }
}
