/*
 * Lets callers set how a cluster looks, either as a ready-made icon or as a view to render.
 */
package com.drareNix.tingche.utils.maputils;

import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * 可以自定义聚合点的样式。
 */

public interface ClusterRender {

    /**
     * 获取聚合点的所使用的图片
     */
    BitmapDescriptor getBitmapDes(Cluster cluster);

    View getView(Cluster cluster);
}
