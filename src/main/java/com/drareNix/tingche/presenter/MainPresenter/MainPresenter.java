/*
 * Turns map-screen requests into model calls and pushes each reply to the view. The map search
 * goes to one model, while park detail, park log and multi-park lookups all go to a second model,
 * keyed by ID strings. Each call passes a MyOnLoadListener subclass built around mView, so a
 * failed request hides loading and shows the message through the base class. A successful reply is
 * handed to the view only if getView() still returns one at that moment.
 */
package com.drareNix.tingche.presenter.MainPresenter;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.MainContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.model.impl.MainImpl.MainDetainModelImpl;
import com.drareNix.tingche.model.impl.MainImpl.MainModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

/**
 * 地图界面P层，用来更新地图界面
 */

public class MainPresenter extends MvPresenter<MainContract.View> implements MainContract.Presenter {

    private MainModelImpl model;
    private MainDetainModelImpl detainModel;

    public MainPresenter() {
        model = new MainModelImpl();
        detainModel = new MainDetainModelImpl();

    }
    /**
     * 接口回调
     *
     * @param current   台上经纬度
     * @param xzLatLng  图心经纬度
     * @param isList   是否加载列表
     * @param scope     搜索半径
     * @Title start
     */
    @Override
    public void start(LatLng current, LatLng xzLatLng, String isList, int scope, String cName) {
        // All five arguments go straight to the model, and the reply is shown through showParking;
        // errors fall through to MyOnLoadListener.onError, which hides loading and shows the
        // message.
        model.load(new MyOnLoadListener<MainMapParkEntity>(mView) {
            @Override
            public void onSuccess(MainMapParkEntity success) {
                if (getView() != null) {
                    getView().showParking(success);
                }
            }
        },current,xzLatLng,isList,scope,cName);
    }

    @Override
    public void start(String ckId, int type) {
        mView.loading();//避免网络问题给予用户视觉误导，展示loading状态
        // Type 1 loads a single park's detail as MapPark; any other value, such as 0 or 2, loads a
        // MainParkLogEntity and sends it to the showParking overload instead.
        if (type == 1) {
            detainModel.loadDetain(new MyOnLoadListener<MapPark>(mView) {
                @Override
                public void onSuccess(MapPark success) {
                    if (getView() != null) {
                        getView().showParkingDetain(success);
                    }
                }
            }, ckId);
        } else {
            detainModel.load(new MyOnLoadListener<MainParkLogEntity>(mView) {
                @Override
                public void onSuccess(MainParkLogEntity success) {
                    if (getView() != null) {
                        getView().showParking(success);
                    }
                }
            }, ckId);
        }

    }

    @Override
    public void start(String ckids) {
        // ckids is passed as one string, the reply arrives as a list, and it is shown through the
        // list overload of showParkingDetain.
        detainModel.loadParking(new MyOnLoadListener<List<MapParkDetainEntity>>(mView) {
            @Override
            public void onSuccess(List<MapParkDetainEntity> success) {
                if (getView() != null) {
                    getView().showParkingDetain(success);
                }
            }
        }, ckids);
    }
}
