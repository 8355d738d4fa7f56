/*
 * Queries parking places near a map point within a given distance, page by page, and wraps the
 * returned list in a MainMapParkEntity for the listener. Coordinates, distance and paging values
 * are all turned into strings, then posted through OkHttpUtils to the nearby-parking path. A
 * rejected reply is passed on with the server's failure text.
 */
package com.drareNix.tingche.model.impl;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.ParkingListModel;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ParkingListImpl implements ParkingListModel {

    @Override
    public void load(final OnLoadListener<MainMapParkEntity> onLoadListener, LatLng currentPoint, String scope, int pageNo, int pageSize) {
        HashMap<String,String> partem=new HashMap<>();
        // Latitude and longitude are joined with "" so they go out in Java's default double text,
        // so 39.9 becomes "39.9". currentPoint must not be null, or this line throws before any
        // request is made.
        partem.put("lat", currentPoint.latitude+"");
        partem.put("lng",currentPoint.longitude+"");
        // scope is already a String, so appending "" only changes a null scope into the text
        // "null".
        partem.put("distance",scope+"");
        partem.put("pageNo",pageNo+"");
        partem.put("pageSize",pageSize+"");

        final WebParameters webParameters=new WebParameters();
        webParameters.setModelsParameter(partem);

        OkHttpUtils.requestServer("/mobile/parking/nearbyParkingList", partem, "/mobile/parking/nearbyParkingList", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if(GsonUtils.getInstance().parseGetCode(response)){
                        // The list is parsed through the MapPark array class and set on a new
                        // entity, so the listener receives the entity rather than a bare list.
                        List<MapPark> mapParks = GsonUtils.getInstance().parseGetCustomListResult(response, MapPark[].class);
                        MainMapParkEntity entity = new MainMapParkEntity();
                        entity.setParks(mapParks);
                        onLoadListener.onSuccess(entity);
                    }else{
                        //返回错误结果
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
