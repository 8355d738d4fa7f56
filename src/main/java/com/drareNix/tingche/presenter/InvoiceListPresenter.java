/*
 * Loads a page of invoiceable records and the member's invoice type through InvoiceListImpl.
 * startInvoiceList is the only request that overrides onError, so a failed page load calls
 * refreshFailed on the view. startInvoiceType shows loading first and keeps MyOnLoadListener's own
 * error path. Both success callbacks call super.onSuccess before updating the view.
 */
package com.drareNix.tingche.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.InvoiceListConstract;
import com.drareNix.tingche.mode.bean.RecordBean;
import com.drareNix.tingche.model.impl.InvoiceListImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class InvoiceListPresenter extends MvPresenter<InvoiceListConstract.View> implements InvoiceListConstract.Presenter {

    private InvoiceListImpl invoiceListImpl;

    public InvoiceListPresenter() {
        invoiceListImpl = new InvoiceListImpl();
    }

    public void startInvoiceList(String hyid,String pageNo,String pageSize) {
        invoiceListImpl.loadingInvoiceList(new MyOnLoadListener<List<RecordBean>>(mView) {
            @Override
            public void onSuccess(List<RecordBean> success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getInvoiceListResult(success);
                }
            }

            @Override
            public void onError(int state, String msg) {
                if (mView != null) {
                    mView.refreshFailed();
                }
            }
        },hyid,pageNo,pageSize);
    }

    /**
     * Needs an attached view because loading() is called without a check; the type reply string
     * goes to getInvoiceType.
     */
    public void startInvoiceType(String hyid) {
        getView().loading();
        invoiceListImpl.loadingInvoiceType(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                super.onSuccess(success);
                if (mView != null) {
                    mView.getInvoiceType(success);
                }
            }

        },hyid);

    }
}
