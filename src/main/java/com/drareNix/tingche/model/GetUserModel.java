/*
 * Declares one lookup that fetches a User by phoneName, with a Context, through a callback.
 */
package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface GetUserModel {
    void load(OnLoadListener<User> callBack, Context context, String phoneName);
}
