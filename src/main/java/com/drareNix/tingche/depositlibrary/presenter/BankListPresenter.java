/*
 * Loads a member's bank card list and removes a card through one BankListImpl, reporting each
 * result to the attached view. Both methods call getView() before sending, so a view must be
 * attached first. The model tells the requests apart by their arguments: one id for the list, and
 * the id plus the card number for removal.
 */
package com.drareNix.tingche.depositlibrary.presenter;

import com.drareNix.tingche.base.MvPresenter;
import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.constract.BankListContract;
import com.drareNix.tingche.depositlibrary.model.impl.BankListImpl;
import com.drareNix.tingche.presenter.impl.MyOnLoadListener;

import java.util.List;

public class BankListPresenter extends MvPresenter<BankListContract.View> implements BankListContract.Presenter{
    private BankListImpl bankList;

    public BankListPresenter() {
        bankList = new BankListImpl();
    }

    @Override
    public void startList(String hyid) {
        getView().loading();
        bankList.load(new MyOnLoadListener<List<BankCard>>(getView()) {
            @Override
            public void onSuccess(List<BankCard> success) {
                // Checked again because the response can arrive after the view has been detached.
                if (BankListPresenter.this.getView() != null){
                    BankListPresenter.this.getView().showList(success);
                }
            }
        },hyid);
    }

    @Override
    public void startDelCard(String hyid, String cardNumber) {
        getView().loading();
        bankList.load(new MyOnLoadListener<String>(getView()) {
            @Override
            public void onSuccess(String success) {
                if (BankListPresenter.this.getView() != null){
                    BankListPresenter.this.getView().showDelCard(success);
                }
            }
        },hyid,cardNumber);
    }
}
