/*
 * Loads content for one lot id, choosing between two requests of the same model by a numeric type.
 * Both branches report to the view's show method, with a MapPark or a MainParkLogEntity.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ParkingContentContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.model.impl.MainImpl.MainDetainModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ParkingContentPresenter extends MvPresenter<ParkingContentContract.View> implements ParkingContentContract.Presenter {

    private MainDetainModelImpl mainDetainModel;

    public ParkingContentPresenter() {
        mainDetainModel = new MainDetainModelImpl();
    }

    public void start() {

    }

    @Override
    public void start(String ckId,int type) {
        // A view must be attached here, because loading is called without a null check.
        getView().loading();
        // Only type 1 takes the loadDetain path; any other value, for example 0 or 2, falls to
        // load, so the view receives a MainParkLogEntity instead of a MapPark.
        if(type == 1){
            mainDetainModel.loadDetain(new MyOnLoadListener<MapPark>(getView()) {

                @Override
                public void onSuccess(MapPark success) {
                    if(getView() != null){
                        getView().show(success);
                    }
                }
            },ckId);
        }else {
            mainDetainModel.load(new MyOnLoadListener<MainParkLogEntity>(getView()) {
                @Override
                public void onSuccess(MainParkLogEntity success) {
                    if (getView() != null) {
                        getView().show(success);
                    }
                }
            }, ckId);
        }
    }
}
