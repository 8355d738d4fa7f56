package com.drareNix.tingche.utils.maputils;

import com.amap.api.maps.model.Marker;
import com.drareNix.tingche.mode.bean.MapPark;

import java.util.List;

/**
 * 集群的点击事件
 */

public interface ClusterClickListener {

    /**
     * 集群的点击事件。
     *
     * @param marker       被点击的marker
     * @param clusterItems 集群中单元的数据
     */

    public void onClick(Marker marker, List<MapPark> clusterItems);
}
