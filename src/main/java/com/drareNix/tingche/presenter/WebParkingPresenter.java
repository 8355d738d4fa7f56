/*
 * Reports a banner by ID through the web-parking model. On success the reply string is dropped and
 * the view is only told that the call finished, while errors go through MyOnLoadListener, which
 * hides loading and shows the message.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.WebParkingConstract;
import com.drareNix.tingche.model.impl.WebParkingImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

/**
 * WebParkingPresenter停车广告界面更新
 */

public class WebParkingPresenter extends MvPresenter<WebParkingConstract.View> implements WebParkingConstract.Presenter {

    private WebParkingImpl parking;

    public WebParkingPresenter() {
        parking = new WebParkingImpl();
    }

    @Override
    public void startAdsResult(String banner_id) {
        parking.loading(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (mView != null) {
                    getView().showAdsResult();
                }
            }
        }, banner_id);
    }
}
