/*
 * Queries parking stations near a map point from the station service and gives them to the
 * listener wrapped in a HomeBottom. Latitude, longitude and the zoom value are turned into strings
 * in the map. The request uses requestServer01 with a full URL built from HTTP_HEADER_STATION
 * instead of a bare path. On a success code the data array becomes a list of MapPark and the
 * message is set to a fixed label. A failure code reports a text from the Context's resources,
 * while a parse exception reports GET_DATA_ERROR.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.model.ShareParkingModel;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ShareParkingModelImpl implements ShareParkingModel {
    @Override
    public void load(final OnLoadListener<HomeBottom> onLoadListener, LatLng xzlatLng, int mapZoom, final Context context) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("lat", xzlatLng.latitude + "");
        partem.put("lng", xzlatLng.longitude + "");
        // The zoom level is sent under the key "dis", so a zoom of 15 becomes "15".
        partem.put("dis", mapZoom + "");
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer01(WebParameters_Version.HTTP_HEADER_STATION + "/station/action/getStationMsg", partem, "parking", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        //成功获取车场列表
                        List<MapPark> mapParks = GsonUtils.getInstance().parseGetCustomListResult(response, MapPark[].class);
                        HomeBottom bottom = new HomeBottom();
                        bottom.setData(mapParks);
                        // The message is a fixed label, not one read from the response.
                        bottom.setMsg("慢行系统");
                        onLoadListener.onSuccess(bottom);
                    } else {
                        // context is read only here, so the callback keeps it until the response
                        // arrives.
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                }
            }
        });
    }
}
