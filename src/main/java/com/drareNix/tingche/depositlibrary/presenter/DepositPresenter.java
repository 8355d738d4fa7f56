/*
 * Drives the withdrawal flow through one DepositModelImpl: the member's User data, the fee data as
 * an ExchangeBean, a password check, an order check and the withdrawal request itself, each result
 * going to a matching show method on the view. Every request except the fee lookup calls loading()
 * first, so a view has to be attached. Results are delivered only if the view is still present
 * when the response arrives.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.depositlibrary.constract.DepositContract;
import com.drareNix.tingche.depositlibrary.model.impl.DepositModelImpl;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class DepositPresenter extends MvPresenter<DepositContract.View> implements DepositContract.Presenter{

    private DepositModelImpl depositModel;
    private Context mContext;

    public DepositPresenter(Context context) {
        this.mContext = context;
        depositModel = new DepositModelImpl();
    }

    @Override
    public void startPersion(String hyid) {
        getView().loading();
        depositModel.load(new MyOnLoadListener<User>(getView()) {
            @Override
            public void onSuccess(User success) {
                if (DepositPresenter.this.getView() != null){
                    DepositPresenter.this.getView().showPersion(success);
                }
            }
        },mContext, hyid);
    }

    @Override
    public void startCommit(String hyid, String amount, String cardNum, String realName, String cardAddress) {
        getView().loading();
        depositModel.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (DepositPresenter.this.getView() != null){
                    DepositPresenter.this.getView().showCommit(success);
                }
            }
        },mContext,hyid, amount, cardNum, realName, cardAddress);
    }

    @Override
    public void startPassword(String hyid, String password) {
        getView().loading();
        // The listener is given mView here, where startPersion and startCommit pass getView().
        depositModel.load(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (DepositPresenter.this.getView() != null){
                    DepositPresenter.this.getView().showPassword(success);
                }
            }
        },mContext, hyid, password);
    }

    @Override
    public void startExcharge() {
        // Takes only the Context, so it runs with neither loading() nor a member id.
        depositModel.load(new MyOnLoadListener<ExchangeBean>(getView()) {
            @Override
            public void onSuccess(ExchangeBean success) {
                if (DepositPresenter.this.getView() != null){
                    DepositPresenter.this.getView().showExchange(success);
                }
            }
        },mContext);
    }

    @Override
    public void startCheckOrder(String hyid, String money) {
        getView().loading();
        // This calls loadCheck, not load, because startPassword already calls load with the same
        // argument types (a Context and two strings). The model therefore needs a separately named
        // entry point to tell the two requests apart.
        depositModel.loadCheck(new MyOnLoadListener<String>(mView) {
            @Override
            public void onSuccess(String success) {
                if (DepositPresenter.this.getView() != null){
                    DepositPresenter.this.getView().showCheckOrder(success);
                }
            }
        },mContext,hyid, money);
    }
}
