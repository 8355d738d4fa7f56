/*
 * Contract whose View receives an AMap PoiResult, loading and dismiss signals, a network error
 * signal and a failure message. The Presenter start takes no arguments.
 */
package com.drareNix.tingche.contract;

import com.amap.api.services.poisearch.PoiResult;
import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

/**
 * 车主服务页控制器接口
 */
public interface PerServiceContract {
    interface View extends BaseView {
        void show(PoiResult result);

        void networkError();

        /**
         * Overrides BaseView's loading; disLoading below has no BaseView counterpart here.
         */
        @Override
        void loading();

        void disLoading();

        void showFailed(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void start();
    }
}
