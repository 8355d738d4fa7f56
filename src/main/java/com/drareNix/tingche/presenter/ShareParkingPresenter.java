/*
 * Loads HomeBottom data for a map position and zoom level through ShareParkingModelImpl and
 * forwards it to the view's show method. The Context fixed at construction is passed last on every
 * call.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ShareParkingModelContract;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.model.impl.ShareParkingModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ShareParkingPresenter extends MvPresenter<ShareParkingModelContract.View> implements ShareParkingModelContract.Presenter {
    private ShareParkingModelImpl parkingModelImpl;
    private final Context context;

    public ShareParkingPresenter(Context mContext) {
        this.context = mContext;
        parkingModelImpl = new ShareParkingModelImpl();
    }

    @Override
    public void start(LatLng xzLatlng, int mapZoom) {
        // No loading state is shown first; the success result reaches the view only when one is
        // attached.
        parkingModelImpl.load(new MyOnLoadListener<HomeBottom>(getView()) {
            @Override
            public void onSuccess(HomeBottom success) {
                if (getView() != null) {
                    getView().show(success);
                }

            }
        }, xzLatlng, mapZoom, context);

    }
}
