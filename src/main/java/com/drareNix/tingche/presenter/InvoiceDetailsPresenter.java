/*
 * Gathers data for an invoice request form through InvoiceDetailsImpl: a postage string and a list
 * of invoice content options. Each result is delivered to its own view method. The two requests
 * share no state and can be issued in any order. Each callback drops its result if mView is null
 * when it runs.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.InvoiceDetailsContract;
import com.drareNix.tingche.mode.bean.InvoiceContentBean;
import com.drareNix.tingche.model.impl.InvoiceDetailsImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class InvoiceDetailsPresenter extends MvPresenter<InvoiceDetailsContract.View> implements InvoiceDetailsContract.Presenter {

    /**
     * Created in the constructor and never replaced, so both requests share this one model.
     */
    private InvoiceDetailsImpl details;

    public InvoiceDetailsPresenter() {
        details = new InvoiceDetailsImpl();
    }


    /**
     * Shows loading, requests through loadingInvoicePostage and hands the reply string to
     * showInvoicePostage.
     */
    public void startInvoicePostage() {
        // Called without a check, so the view must be attached before startInvoicePostage.
        getView().loading();
        details.loadingInvoicePostage(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.showInvoicePostage(success);
                }
            }
        });
    }


    /**
     * Calls loadingInvoiceContent without loading() first. Both callbacks call super.onSuccess
     * before updating the view.
     */
    public void startInvoiceContent() {
        details.loadingInvoiceContent(new MyOnLoadListener<List<InvoiceContentBean>>(mView) {
            @Override
            public void onSuccess(List<InvoiceContentBean> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.showInvoiceContent(success);
                }
            }
        });
    }
}
