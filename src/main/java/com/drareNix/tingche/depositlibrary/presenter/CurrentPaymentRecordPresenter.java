/*
 * Fetches a page of monthly payment records and deletes a single record through
 * CurrentPaymentRecordImpl, handing the results to the attached view. Both requests pass the
 * stored Context and the member id, and the model distinguishes them by the arguments that follow.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.constract.CurrentPaymentRecordConstract;
import com.drareNix.tingche.depositlibrary.model.impl.CurrentPaymentRecordImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class CurrentPaymentRecordPresenter extends MvPresenter<CurrentPaymentRecordConstract.View> implements CurrentPaymentRecordConstract.Presenter{
    private CurrentPaymentRecordImpl paymentRecord;
    private Context mContext;
    public CurrentPaymentRecordPresenter(Context context) {
        mContext = context;
        paymentRecord = new CurrentPaymentRecordImpl();
    }

    @Override
    public void startList(String hyid, String flag,String limit,String pageSize) {
        // There is no loading() call here, and the listener receives the mView field instead of
        // getView(); the strings reach the model in the order hyid, flag, limit, pageSize.
        paymentRecord.load(new MyOnLoadListener<List<PaymentRecordBean>>(mView) {
            @Override
            public void onSuccess(List<PaymentRecordBean> success) {
                if (CurrentPaymentRecordPresenter.this.getView() != null){
                    CurrentPaymentRecordPresenter.this.getView().showList(success);
                }
            }
        },mContext, hyid, flag, limit, pageSize);
    }

    @Override
    public void startDel(String hyid, String id) {
        // Unlike startList, deletion shows progress first, so it needs an attached view.
        getView().loading();
        paymentRecord.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (CurrentPaymentRecordPresenter.this.getView() != null){
                    CurrentPaymentRecordPresenter.this.getView().showDelete(success);
                }
            }
        },mContext, hyid, id);
    }
}
