package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface ModifyEmailModel {
    /**
     * Only active_code is passed, and success comes back as a Boolean.
     */
    void loadModifyEmail(OnLoadListener<Boolean> callBack, String active_code);
}
