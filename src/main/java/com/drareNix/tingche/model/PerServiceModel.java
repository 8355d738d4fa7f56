/*
 * Declares one load that takes only a Context and answers through the callback with a PoiResult.
 */
package com.drareNix.tingche.model;

import android.content.Context;

import com.amap.api.services.poisearch.PoiResult;
import com.drareNix.tingche.presenter.OnLoadListener;

public interface PerServiceModel {
    void load(OnLoadListener<PoiResult> callBack, Context context);

}
