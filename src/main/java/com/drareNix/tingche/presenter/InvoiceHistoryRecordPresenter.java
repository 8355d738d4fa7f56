/*
 * Lists and deletes invoice history records through one InvoiceHistoryRecordImpl, using two
 * overloads of its loading method. Three strings after the Context fetch a page of records, and
 * two strings delete one record. Only the delete shows loading first. Results go to
 * showInvoiceList or showDelRecord when the view is still attached.
 */
package com.drareNix.tingche.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.contract.InvoiceHistoryRecordConstract;
import com.drareNix.tingche.mode.bean.Invoice;
import com.drareNix.tingche.model.impl.InvoiceHistoryRecordImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class InvoiceHistoryRecordPresenter extends MvPresenter<InvoiceHistoryRecordConstract.View> implements InvoiceHistoryRecordConstract.Presenter {

    private Context mContext;
    private InvoiceHistoryRecordImpl recordModel;

    public InvoiceHistoryRecordPresenter(Context context) {
        mContext = context;
        recordModel = new InvoiceHistoryRecordImpl();
    }


    /**
     * Paging values are passed as strings, with mContext first, and no loading state is shown.
     */
    public void startInvoiceList(String hyid,String pageNo,String pageSize) {
        recordModel.loading(new MyOnLoadListener<List<Invoice>>(getView()) {
            @Override
            public void onSuccess(List<Invoice> success) {
                if (getView() != null) {
                    getView().showInvoiceList(success);
                }
            }
        },mContext,hyid,pageNo,pageSize);
    }

    public void startDelRecord(String hyid,String id) {
        getView().loading();
        // The delete result is typed as a single Invoice rather than a list.
        recordModel.loading(new MyOnLoadListener<Invoice>(getView()) {
            @Override
            public void onSuccess(Invoice success) {
                if (getView() != null) {
                    getView().showDelRecord(success);
                }
            }
        },mContext,hyid,id);
    }
}
