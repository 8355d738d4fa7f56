/*
 * Declares two bank-card calls for member hyid: one delivers a List of BankCard, the other also
 * takes a card number and delivers a String.
 */
package com.drareNix.tingche.depositlibrary.model;

import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**
 * 获取银行卡列表
 *
 *
 */

public interface BankListModel {
    public void load(OnLoadListener<List<BankCard>> onLoadListener, String hyid);

    void load(OnLoadListener<String> onLoadListener, String hyid, String bankNumber);
}
