/*
 * Declares five asynchronous calls, each answering through an OnLoadListener of its own result
 * type: fetching a User, submitting an amount with card and holder details, sending a password,
 * fetching an ExchangeBean, and checking an amount through loadCheck.
 */
package com.drareNix.tingche.depositlibrary.model;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * 押金退款
 *
 */

public interface DepositModel {
    void load(OnLoadListener<User> onLoadListener, Context mContext, String hyid);

    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String
            money, String bankcard, String realName, String accountBank);

    void load(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String password);

    void load(OnLoadListener<ExchangeBean> onLoadListener, Context mContext);

    void loadCheck(OnLoadListener<String> onLoadListener, Context mContext, String hyid, String money);
}
