/*
 * Serves the search screen from InputMainSearchImpl through two start overloads. start(int) either
 * loads or deletes entries through the model's Context-only overloads and passes the result to
 * showDB. The five-argument start runs a location-based lot search and passes its result to show.
 * Both kinds of result are MainMapParkEntity, the constructor's Context goes to every model call,
 * and neither path calls loading().
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.InputMainSearchContract;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.model.impl.InputMainSearchImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class InputMainSearchPresenter extends MvPresenter<InputMainSearchContract.View> implements InputMainSearchContract.Presenter {

    private InputMainSearchImpl inputMainSearch;
    private Context mContext;
    public InputMainSearchPresenter(Context context) {
        inputMainSearch = new InputMainSearchImpl();
        mContext =  context;
    }

    @Override
    public void start(int type) {
        // Only type 1 loads; any other value, including 0 or a negative number, takes the delete
        // branch.
        if(type == 1){
            inputMainSearch.load(new MyOnLoadListener<MainMapParkEntity>(getView()) {
                @Override
                public void onSuccess(MainMapParkEntity success) {
                    if (getView() != null) {
                        getView().showDB(success);
                    }
                }
            },mContext);
        }else{
            // The delete result also goes to showDB, so the view redraws from whatever the model
            // returns after deleting.
            inputMainSearch.delete(new MyOnLoadListener<MainMapParkEntity>(getView()) {
                @Override
                public void onSuccess(MainMapParkEntity success) {
                    if (getView() != null) {
                        if (getView() != null) {
                            getView().showDB(success);
                        }
                    }
                }
            },mContext);
        }
    }

    @Override
    public void start(LatLng xzLatLng, String scope, String cname,int page,int pageSize) {
        inputMainSearch.load(new MyOnLoadListener<MainMapParkEntity>(getView()) {
            @Override
            public void onSuccess(MainMapParkEntity success) {
                if (mView != null) {
                    mView.show(success);
                }
            }
        },mContext,xzLatLng,scope,cname,page,pageSize);
    }

}
