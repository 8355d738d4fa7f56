/*
 * Deletes one invoice-history entry. startDelete shows loading, sends the Context, member id and
 * entry id to InvoiceHisDetailImpl.loading, and passes the reply string to showDelete if the view
 * is still there.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.InvoiceHisDetailContract;
import com.drareNix.tingche.model.impl.InvoiceHisDetailImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class InvoiceHisDetailPresenter extends MvPresenter<InvoiceHisDetailContract.View> implements InvoiceHisDetailContract.Presenter {

    /**
     * Kept only to hand to the model's loading call.
     */
    private Context mContext;
    private InvoiceHisDetailImpl hisDetailModel;

    public InvoiceHisDetailPresenter(Context context) {
        mContext = context;
        hisDetailModel = new InvoiceHisDetailImpl();
    }

    public void startDelete(String hyid, String id) {
        getView().loading();
        hisDetailModel.loading(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().showDelete(success);
                }
            }
        },mContext,hyid,id);
    }
}
