/*
 * Declares two calls for member hyid: one delivers PaymentRecordBean records selected by flag,
 * limit and pageSize, the other takes a record id and delivers a String.
 */
package com.drareNix.tingche.depositlibrary.model;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.presenter.OnLoadListener;

import java.util.List;

/**
 * 当前缴月记录
 *
 */

public interface CurrentPaymentRecordModel {
    void load(OnLoadListener<List<PaymentRecordBean>> onLoadListener, Context mContext, String
            hyid, String flag, String limit, String pageSize);

    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String id);
}
