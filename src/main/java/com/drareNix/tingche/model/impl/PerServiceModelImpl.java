/*
 * Fulfils PerServiceModel with a load method that takes a listener and a Context and does nothing,
 * so the listener is never called.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.amap.api.services.poisearch.PoiResult;
import com.drareNix.tingche.model.PerServiceModel;
import com.drareNix.tingche.presenter.OnLoadListener;

public class PerServiceModelImpl implements PerServiceModel {
    @Override
    public void load(OnLoadListener<PoiResult> onLoadListener, Context context) {
    }
}
