/*
 * One argument-free Presenter check, and the View receives an UpgradeBean.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;
import com.drareNix.tingche.mode.bean.UpgradeBean;

/**
 * 版本升级接口
 */
public interface UpgradeConstract {
    interface View extends BaseView {
        void upgrade(UpgradeBean bean);
    }
    interface Presenter extends BasePresenter<View> {
        void checkVersionUpgrade();
    }
}
