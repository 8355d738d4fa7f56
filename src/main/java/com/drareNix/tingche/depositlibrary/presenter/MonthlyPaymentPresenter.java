/*
 * Handles the monthly payment requests. Fetching the price rule and submitting a monthly order go
 * through MonthlyPaymentImpl, while the password check reuses DepositModelImpl with the same
 * arguments as DepositPresenter.startPassword. Each method shows loading first, so a view must be
 * attached, and each forwards its result only if the view is still there.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.depositlibrary.constract.MonthlyPaymentContract;
import com.drareNix.tingche.depositlibrary.model.impl.DepositModelImpl;
import com.drareNix.tingche.depositlibrary.model.impl.MonthlyPaymentImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class MonthlyPaymentPresenter extends MvPresenter<MonthlyPaymentContract.View> implements MonthlyPaymentContract.Presenter{

    private MonthlyPaymentImpl payment;
    /**
     * A separate DepositModelImpl instance that only startPassword uses.
     */
    private DepositModelImpl depositModel;
    private Context mContext;

    public MonthlyPaymentPresenter(Context context) {
        this.mContext = context;
        payment = new MonthlyPaymentImpl();
        depositModel = new DepositModelImpl();
    }

    @Override
    public void startRule(String hyid) {
        getView().loading();
        payment.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (MonthlyPaymentPresenter.this.getView() != null){
                    MonthlyPaymentPresenter.this.getView().showRule(success);
                }
            }
        },mContext, hyid);
    }

    @Override
    public void startPassword(String hyid, String password) {
        getView().loading();
        depositModel.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (MonthlyPaymentPresenter.this.getView() != null){
                    MonthlyPaymentPresenter.this.getView().showPassword(success);
                }
            }
        },mContext, hyid, password);
    }

    @Override
    public void startCommit(String hyid, String plateNumber, String startTime, String duration, String paymentAmount,
                            int payModel) {
        getView().loading();
        // Both payment calls go to the same model object; this one differs from startRule by its
        // longer argument list, which ends with the int payModel.
        payment.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (MonthlyPaymentPresenter.this.getView() != null){
                    MonthlyPaymentPresenter.this.getView().showCommit(success);
                }
            }
        },mContext,hyid, plateNumber, startTime, duration, paymentAmount, payModel);
    }
}
