/*
 * One Presenter call takes a bannerId String, and the View's callback takes no arguments.
 */
package com.drareNix.tingche.contract;

import com.drareNix.tingche.base.BasePresenter;
import com.drareNix.tingche.base.BaseView;

public interface WebParkingConstract {
    interface Presenter extends BasePresenter<View> {
        void startAdsResult(String bannerId);

    }

    interface View extends BaseView {
        void showAdsResult();
    }
}
