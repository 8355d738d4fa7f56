/*
 * Runs one request through PerServiceModelImpl with the stored Context and gives the resulting
 * PoiResult, a search result type from the AMap services library, to the view.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.amap.api.services.poisearch.PoiResult;
import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.PerServiceContract;
import com.drareNix.tingche.model.impl.PerServiceModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class PerServicePresenter extends MvPresenter<PerServiceContract.View> implements PerServiceContract.Presenter {

    private PerServiceModelImpl serviceModelImp;
    private Context mContext;

    public PerServicePresenter(Context mContext) {
        this.mContext = mContext;
        serviceModelImp = new PerServiceModelImpl();
    }

    @Override
    public void start() {
        // No arguments beyond the Context are passed, so each call repeats the same request; the
        // view gets show only when one is attached.
        serviceModelImp.load(new MyOnLoadListener<PoiResult>(getView()){
            @Override
            public void onSuccess(PoiResult success) {
                if(getView()!=null){
                    getView().show(success);
                }
            }
        },mContext);
    }
}
