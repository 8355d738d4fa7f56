/*
 * Supplies the parking list for the main search screen from two sources. The first is a paged
 * server search that takes an optional position, radius and fuzzy name. The second is the MapPark
 * rows kept in the local database through BaseModelManager. Every path wraps the list in a
 * MainMapParkEntity and passes it to onLoadListener.onSuccess. The server path also reports a
 * failed code check or a parse exception as REFRESH_FAIL.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.db.DBOpenHelper;
import com.drareNix.tingche.db.manager.BaseModelManager;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.InputMainSearchLoadModel;
import com.drareNix.tingche.model.entity.mainEntity.MainMapParkEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class InputMainSearchImpl implements InputMainSearchLoadModel {
    @Override
    public void load(OnLoadListener<MainMapParkEntity> onLoadListener, Context mContext, LatLng currentLat, String scope,String cname,int page,int pageSize) {
        HashMap<String, String> partem = new HashMap<>();
        // Position, name and distance are optional: each is added only when it is non-null. A null
        // currentLat therefore searches without a location.
        if (currentLat != null) {
            partem.put("lat", currentLat.latitude + "");
            partem.put("lng", currentLat.longitude + "");
        }
        if (cname != null) {
            partem.put("fuzzySearch", cname);
        }
        // pageNo and pageSize are always sent. For example, page 1 with pageSize 20 sends "1" and
        // "20".
        partem.put("pageNo", page + "");
        partem.put("pageSize", pageSize + "");
        if (scope != null) {
            partem.put("distance", scope);
        }
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // The third argument repeats the endpoint path, where HomeModelImpl passes the package
        // name.
        OkHttpUtils.requestServer("/mobile/parking/searchParkingList", partem, "/mobile/parking/searchParkingList", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        List<MapPark> mapParks = GsonUtils.getInstance().parseGetCustomListResult(response, MapPark[].class);
                        // size() is called without a null check. A null list throws, and the catch
                        // reports the failure to the listener.
                        MyLogger.CLog().e("OKHTTP mapParks SIEZ = " + mapParks.size());
                        MainMapParkEntity entity = new MainMapParkEntity();
                        entity.setParks(mapParks);
                        onLoadListener.onSuccess(entity);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    @Override
    public void load(OnLoadListener<MainMapParkEntity> onLoadListener, Context mContext) {
        // Reads the locally stored MapPark rows with "time" as the sort column and the false flag.
        // No server request is made.
        List<MapPark> mapParks = BaseModelManager.getInstance().getPageModels(MapPark.class
                , DBOpenHelper.class, mContext, "time", false);
        MainMapParkEntity entity = new MainMapParkEntity();
        entity.setParks(mapParks);
        onLoadListener.onSuccess(entity);
    }

    @Override
    public void delete(OnLoadListener<MainMapParkEntity> onLoadListener, Context mContext) {
        // Removes all stored MapPark rows, then reads the table again, so the listener receives
        // whatever remains after the delete.
        BaseModelManager.getInstance().delModels(MapPark.class
                , DBOpenHelper.class, mContext);
        List<MapPark> mapParks = BaseModelManager.getInstance().getPageModels(MapPark.class
                , DBOpenHelper.class, mContext, "time", false);
        MainMapParkEntity entity = new MainMapParkEntity();
        entity.setParks(mapParks);
        onLoadListener.onSuccess(entity);
    }
}
