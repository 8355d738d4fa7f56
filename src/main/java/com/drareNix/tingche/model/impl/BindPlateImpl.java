/*
 * Fetches parking data and creates a parking record for a plate. Each call posts to a server path
 * through OkHttpUtils.requestServer and reports through an OnLoadListener. The nearby-parking
 * query sends a form map of strings, while the vehicle-state and record calls send a JSON string.
 * All three response handlers check the code with GsonUtils first, then parse a list or answer
 * true on success and forward the server's failure message otherwise. Any exception during that
 * handling becomes REFRESH_FAIL with GET_DATA_ERROR.
 */
package com.drareNix.tingche.model.impl;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.BindPlateView;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPlateImpl implements BindPlateView {
    /**
     * Sends the map centre as lat and lng and the search radius as distance, all as strings. For
     * example, a centre of 30.5, 114.3 with scope "2000" and type "1" gives lat="30.5",
     * lng="114.3", distance="2000" and ctype="1". center must be non-null because its fields are
     * read directly, and the string concatenation turns a null scope into the text "null".
     */
    @Override
    public void loadParkingList(final OnLoadListener<List<MapPark>> onLoadListener, LatLng center, String scope, String type) {
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("lat", center.latitude + "");
        partem.put("lng", center.longitude + "");
        partem.put("distance", scope + "");
        partem.put("ctype", type);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/parking/nearbyOnlyParkingList", partem,
                "/mobile/parking/nearbyOnlyParkingList", new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                // MapPark[].class tells the parser to read the result as an array
                                // of MapPark, which comes back as a List.
                                List<MapPark> mapParks=
                                        GsonUtils.getInstance().parseGetCustomListResult(response,MapPark[].class);
                                onLoadListener.onSuccess(mapParks);
                            }else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                        GsonUtils.getInstance().parseGetFailureMsg(response));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Exceptions from parsing and from the listener's own onSuccess both
                            // land here, so a listener that throws in onSuccess will also receive
                            // onError.
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }
                    }
                });
    }

    /**
     * Asks for the live vehicle state of one parking lot, identified by ckid, and parses the reply
     * into ParkLogBean entries.
     */
    @Override
    public void loadPlateList(final OnLoadListener<List<ParkLogBean>> onLoadListener, String ckid) {
        JSONObject object = new JSONObject();
        try {
            object.put("ckid",ckid);
            OkHttpUtils.requestServer("/mobile/InformationReport/realTimeVehicleState", object.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if(GsonUtils.getInstance().parseGetCode(response)){
                                    List<ParkLogBean> parkLogBeans= GsonUtils.getInstance()
                                            .parseGetCustomListResult(response,ParkLogBean[].class);
                                    onLoadListener.onSuccess(parkLogBeans);
                                }else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                            GsonUtils.getInstance().parseGetFailureMsg(response));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a parking record for a plate at a given lot and space code. parkingLot is sent as
     * ckid, the same key loadPlateList uses, and parkingLotNumber is sent as code.
     */
    @Override
    public void loadBindPlate(final OnLoadListener<Boolean> onLoadListener, String parkingLot, String parkingLotNumber, String plateNumber) {
        JSONObject object = new JSONObject();
        try {
            object.put("ckid",parkingLot);
            object.put("code",parkingLotNumber);
            object.put("plateNumber",plateNumber);
            OkHttpUtils.requestServer("/mobile/ratecod/addParkingRecordAjaxByUser", object.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if(GsonUtils.getInstance().parseGetCode(response)){
                                    // Success is reported as true only, and the response body
                                    // itself is not passed on.
                                    onLoadListener.onSuccess(true);
                                }else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                            GsonUtils.getInstance().parseGetFailureMsg(response));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
