package com.drareNix.tingche.model.impl.MainImpl;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.MainLoadModel;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 地图页停车场：加载地图中心点周围一定半径内的停车场标注（与首页地图相同的接口）。
 */
public class MainModelImpl implements MainLoadModel {

    /**
     * MainPresenter passes the user's point, the map centre, the list flag, the radius in metres
     * and a yard name, in that order. The lots are searched around the map centre within the
     * radius; the list flag and the yard name are not sent, the map shows every lot of the area.
     */
    @Override
    public void load(OnLoadListener<MainMapParkEntity> onLoadListener, LatLng current, LatLng xzLatLng, String isList, int scope, String cName) {
        HashMap<String, String> partem = new HashMap<>();
        partem.put("lat", xzLatLng.latitude + "");
        partem.put("lng", xzLatLng.longitude + "");
        partem.put("distance", scope + "");
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/parking/mapParkingMarkerList", partem, "/mobile/parking/mapParkingMarkerList", new ParsedResultCallBack<MainMapParkEntity>(onLoadListener) {
            @Override
            MainMapParkEntity parse(String response) throws Exception {
                List<MapPark> mapParks = GsonUtils.getInstance().parseGetCustomListResult(response, MapPark[].class);
                MainMapParkEntity entity = new MainMapParkEntity();
                entity.setParks(mapParks);
                return entity;
            }
        });
    }
}
