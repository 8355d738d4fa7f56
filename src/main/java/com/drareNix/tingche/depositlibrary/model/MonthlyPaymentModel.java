/*
 * Declares two calls for member hyid that answer with a String: one takes only hyid, the other
 * adds car number, time, month count, amount and an int payMode.
 */
package com.drareNix.tingche.depositlibrary.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * 立即缴月
 *
 */

public interface MonthlyPaymentModel {
    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid);

    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String carNum,
              String time, String month, String payMoney, int payMode);
}
