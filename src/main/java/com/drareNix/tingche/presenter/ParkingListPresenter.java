/*
 * Requests parking data around a map position through ParkingListImpl and passes the
 * MainMapParkEntity to the view's show method.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ParkingListContract;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.model.impl.ParkingListImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ParkingListPresenter extends MvPresenter<ParkingListContract.View> implements ParkingListContract.Presenter {


    /**
     * One model instance serves every start call of this presenter.
     */
    private ParkingListImpl mainSearch ;


    public ParkingListPresenter(Context mContext) {
        mainSearch = new ParkingListImpl();

    }

    @Override
    public void start(LatLng xzLatLng, String scope, String cname,int page,int pageSize) {

        // The model receives position, scope, page and pageSize in that order; paging values stay
        // ints here, while other presenters pass them as strings.
        this.mainSearch.load(new MyOnLoadListener<MainMapParkEntity>(getView()) {
            @Override
            public void onSuccess(MainMapParkEntity success) {
                if (getView() != null) {
                    getView().show(success);
                }
            }
        }, xzLatLng, scope,page,pageSize);


    }
}
