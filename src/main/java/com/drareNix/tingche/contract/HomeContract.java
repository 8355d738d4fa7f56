/*
 * Contract for the home screen. The View exposes overloads of show, one each for HomeCenter,
 * HomeTop, HomeBottom and DataCacheModel, so the argument's static type picks the overload. The
 * Presenter likewise overloads start by parameter list.
 */
package com.drareNix.tingche.contract;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.entity.DataCacheModel;
import com.drareNix.tingche.model.entity.HomeCenter;
import com.drareNix.tingche.model.entity.HomeTop;

/**
 * 主页控制接口
 */
public interface HomeContract {
    interface View extends BaseView {
        void show(HomeCenter center);//NestedScrollView网络请求
        void show(HomeTop top);//顶部网络请求
        void show(HomeBottom bottom);//底部网络请求
        void show(DataCacheModel data);//缓存内容
        void loginState();
        void showPaymentDetain(VehicleBean vehicle);//显示防盗确认页
    }
    interface Presenter extends BasePresenter<View> {
        /**
         * The compiler picks among the start overloads by their parameters: (LatLng, int),
         * (String, int, int) and (int).
         */
        void start(LatLng latLng,int scope);
        /**
         * In start("x", 10, 1), pageSize is 10 and page is 1; swapping the two ints still
         * compiles.
         */
        void start(String orderType, int pageSize,int page);
        void start(int type);
        void startPaymentDetain(String plateNumber);//车辆防盗验证
        void startDeployList();//新版下拉
    }
}
