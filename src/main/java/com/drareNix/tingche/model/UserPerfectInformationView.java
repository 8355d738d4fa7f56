package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface UserPerfectInformationView {

    /**
     * Only params is passed, and the answer comes back as a Boolean.
     */
    void loadingVehicleDetail(OnLoadListener<Boolean> callBack, String params);


}
