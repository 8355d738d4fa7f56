package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface LoginModel {
    /**
     * Sends userName, password and type, and the User comes back through the callback.
     */
    void loading(OnLoadListener<User> callBack, String userName, String password, String type);
}
