/*
 * Sends a bank card binding request or a card-number lookup through one AddBankCardModelImpl and
 * hands each result to the attached view. Both requests pass the stored Context, and the model
 * tells them apart only by the arguments given.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import android.content.Context;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.depositlibrary.constract.AddBankCardContract;
import com.drareNix.tingche.depositlibrary.model.impl.AddBankCardModelImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

public class AddBankCardPresenter extends MvPresenter<AddBankCardContract.View> implements AddBankCardContract.Presenter{
    private Context mContext;
    private AddBankCardModelImpl cardModel;

    public AddBankCardPresenter(Context context) {
        this.mContext = context;
        cardModel = new AddBankCardModelImpl();
    }

    @Override
    public void startCommit(String hyid, String realName, String cardNumber, String bankName, String accountBank) {
        // Shows progress before sending; the lookup in startBankName skips this step.
        getView().loading();
        cardModel.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                // The view can be gone by the time the response arrives, so it is checked again.
                if (AddBankCardPresenter.this.getView() != null){
                    AddBankCardPresenter.this.getView().showCommit();
                }
            }
        },mContext, hyid,realName, cardNumber, bankName, accountBank);
    }

    @Override
    public void startBankName(String bankCard) {
        cardModel.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (AddBankCardPresenter.this.getView() != null){
                    AddBankCardPresenter.this.getView().showBankName(success);
                }
            }
        },mContext, bankCard);
    }
}
