/*
 * Sends a score and a message, together with the given ids, through ParkingEvaluateImpl and tells
 * the view when the call succeeds. The Context given at construction is passed to the model on
 * every call.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.ParkingEvaluateContract;
import com.drareNix.tingche.model.impl.ParkingEvaluateImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class ParkingEvaluatePresenter extends MvPresenter<ParkingEvaluateContract.View> implements ParkingEvaluateContract.Presenter {

    private Context mContext;
    private ParkingEvaluateImpl evaluateImpl;

    public ParkingEvaluatePresenter(Context mContext) {
        this.mContext = mContext;
        evaluateImpl = new ParkingEvaluateImpl();
    }

    @Override
    public void start(String accid, String ckid, String hyid, int score, String msg) {
        getView().loading();
        evaluateImpl.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    // The success String is not passed on; show takes no arguments, so the view
                    // only learns that the call succeeded.
                    getView().show();
                }
            }
        }, mContext, accid, ckid, hyid, score, msg);
    }
}
