/*
 * Declares one callback-only call that returns an UpgradeBean.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.mode.bean.UpgradeBean;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface UpgradeModel {
    void loadUpgrade(OnLoadListener<UpgradeBean> callBack);
}
