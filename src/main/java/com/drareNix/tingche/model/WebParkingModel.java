/*
 * Declares one call that turns banner_id into a String result.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface WebParkingModel {
    /**加载H5地址*/
    void loading(OnLoadListener<String> loadModel, String banner_id);
}
