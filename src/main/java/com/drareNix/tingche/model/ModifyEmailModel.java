package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface ModifyEmailModel {
    /**
     * Only email is passed, and success comes back as a Boolean.
     */
    void loadModifyEmail(OnLoadListener<Boolean> callBack, String email);
}
