/*
 * Declares one load whose callback is a raw, untyped OnLoadListener.
 */
package com.drareNix.tingche.model;

import com.drareNix.tingche.presenter.OnLoadListener;

public interface loadModel   {
    /**获取启动图片*/
    void load(OnLoadListener callBack);
}
