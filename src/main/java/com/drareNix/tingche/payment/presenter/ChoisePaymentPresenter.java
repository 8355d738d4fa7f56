/*
 * Connects the payment view to ArrearageOverdusImpl. Each start method shows the view's loading
 * state, runs the matching model request, and on success forwards the JSON to the view. Error
 * handling is left to MyOnLoadListener, since only onSuccess is overridden.
 */
package com.drareNix.tingche.payment.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.payment.constract.ArrearageOverdusConstract;
import com.drareNix.tingche.payment.model.impl.ArrearageOverdusImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.HashMap;

public class ChoisePaymentPresenter extends MvPresenter<ArrearageOverdusConstract.View> implements ArrearageOverdusConstract.Presenter {

    private ArrearageOverdusImpl arrearageOverdus = new ArrearageOverdusImpl();

    @Override
    public void startCommitOrder(HashMap<String, String> params,String path) {
        // getView() is used here without a null check, so the view must be attached before either
        // start method is called.
        getView().loading();
        arrearageOverdus.loading(new MyOnLoadListener<String>(mView) {

            @Override
            public void onSuccess(String success) {
                // Checked again because the response arrives later and the view may have been
                // detached in the meantime.
                if(ChoisePaymentPresenter.this.getView()!=null){
                    ChoisePaymentPresenter.this.getView().getPaymentResult(success);
                }
            }
        }, params,path);
    }

    @Override
    public void startThreadPayment(HashMap<String, String> params) {
        getView().loading();
        arrearageOverdus.loadThird(new MyOnLoadListener<String>(mView) {

            @Override
            public void onSuccess(String success) {
                if(ChoisePaymentPresenter.this.getView()!=null){
                    ChoisePaymentPresenter.this.getView().getThirdPayment(success);
                }
            }
        }, params);
    }
}
