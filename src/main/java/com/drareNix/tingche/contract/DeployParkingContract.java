/*
 * Holds only a raw-typed Presenter with one argument-free request; no View is declared.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;

public interface DeployParkingContract {
    interface Presenter extends BasePresenter {
        //搜索全国的开展城市
        void startDeployList();
    }
}
