package com.drareNix.tingche.depositlibrary.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface AddBankCardModel {
    /**
     * Looks up details for a card number; success delivers only the reply's data string.
     */
    void load(OnLoadListener<String> onLoadListener, Context mContext, String bankCard);

    /**
     * Saves a card for member hyid; accountBank is sent as accountbank.
     */
    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String
            realName, String cardNumber, String bankName, String accountBank);
}
