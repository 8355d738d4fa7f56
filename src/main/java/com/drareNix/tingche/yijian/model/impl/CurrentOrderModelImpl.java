/*
 * Implements the order data source by sending requests through OkHttpUtils and handing each reply
 * to a MyResultCallBack built around the caller's OnLoadListener. The list and detail loads send
 * form parameters in a HashMap, and the two list loads add the device latitude and longitude when
 * the application has a location. The plate lookup sends a JSON body instead. In each reply
 * handler, GsonUtils.parseGetCode decides success first, and only then is the payload parsed into
 * OrderCenterModel, VehicleBean or RecoCenterModel. An exception while parsing is reported as
 * ResultErrorCode.GET_DATA_ERROR.
 */
package com.drareNix.tingche.yijian.model.impl;

import android.content.Context;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.drareNix.tingche.yijian.R;
import com.drareNix.tingche.yijian.model.CurrentOrderModel;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentOrderModelImpl implements CurrentOrderModel {
    /**
     * Builds paging params for hyid with a fixed page size of 10, then picks the endpoint and one
     * extra filter from type. "1" sets bookType 0 on queryAuthenticationOrderNow, "2" sets acczt 0
     * on queryAuthenticationOrderHis, and "3" sets zucheType 0 on queryZuChe. For example, type
     * "2" with page "1" sends hyid, pageNo 1, pageSize 10 and acczt 0, plus lat and lng if a
     * location is set.
     */
    @Override
    public void loading(final OnLoadListener<List<OrderCenterModel>> onLoadListener, final Context mContext, String hyid, String page, String type) {
        String url = "";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        // The location is optional: when there is none, the lat and lng keys are left out rather
        // than sent empty.
        if (NMApplicationContext.getInstance().getLocation() != null) {
            params.put("lat", "" + NMApplicationContext.getInstance().getLocation().getLatitude());
            params.put("lng", "" + NMApplicationContext.getInstance().getLocation().getLongitude());
        }
        // page is concatenated as given, so a null page is sent as the text null.
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        if ("1".equals(type)) {
            url = "/mobile/user/queryAuthenticationOrderNow";
            params.put("bookType", "0");
        } else if ("2".equals(type)) {
            url = "/mobile/user/queryAuthenticationOrderHis";
            params.put("acczt", "0");
        } else if ("3".equals(type)) {
            url = "/mobile/member/queryZuChe";
            params.put("zucheType", "0");
        }
        OkHttpUtils.requestServer(url, params, url,
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // parseGetCode is checked before the payload is parsed. A failure code
                            // and a parsing exception both end in onError with GET_DATA_ERROR, so
                            // the caller cannot tell them apart.
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                List<OrderCenterModel> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, OrderCenterModel[].class);
                                onLoadListener.onSuccess(clientBeen);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }

                    }
                });
    }

    /**
     * Asks the server to price parking for a plate, sending {"plateNumber": platNumber} as a JSON
     * string body instead of form params.
     */
    @Override
    public void loading(final OnLoadListener<VehicleBean> onLoadListener, final Context mContext, String platNumber) {
        try {
            JSONObject partem = new JSONObject();
            partem.put("plateNumber", platNumber);
            OkHttpUtils.requestServer("/mobile/paymentorder/CalculatedPrice", partem.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (GsonUtils.getInstance().parseGetCode(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A successful reply whose data is the string "false" is
                                    // reported as CAR_HAS_NO_STOP rather than parsed; any other
                                    // data is parsed into a VehicleBean. getString throws if data
                                    // is missing, which lands in the catch below and gives
                                    // GET_DATA_ERROR.
                                    if ("false".equals(jsonObject.getString("data"))) {
                                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.CAR_HAS_NO_STOP);
                                    } else {
                                        VehicleBean vehicleBean = GsonUtils.getInstance().parseGetFanObjResult(response, VehicleBean.class);
                                        onLoadListener.onSuccess(vehicleBean);
                                    }
                                } else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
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
     * Fetches a page of RecoCenterModel records from queryAuthenticationOrderHis with the same
     * hyid, location and paging params as loading, but without the acczt filter that loading adds
     * for type "2".
     */
    @Override
    public void loadingHis(final OnLoadListener<List<RecoCenterModel>> onLoadListener, final Context mContext, String hyid, String page, String type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        if (NMApplicationContext.getInstance().getLocation() != null) {
            params.put("lat", "" + NMApplicationContext.getInstance().getLocation().getLatitude());
            params.put("lng", "" + NMApplicationContext.getInstance().getLocation().getLongitude());
        }
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");

        String url = "/mobile/user/queryAuthenticationOrderHis";

        OkHttpUtils.requestServer(url, params, url,
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                List<RecoCenterModel> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, RecoCenterModel[].class);
                                onLoadListener.onSuccess(clientBeen);
                            } else {
                                // A failure code is reported with the get_data_failed string read
                                // from mContext's resources when the reply arrives, while a
                                // parsing exception still uses GET_DATA_ERROR.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }

                    }
                });
    }

    /**
     * Fetches one RecoCenterModel by id and hyid from queryOrderHisDtails; no location or paging
     * params are sent.
     */
    @Override
    public void loadingHisDetain(final OnLoadListener<RecoCenterModel> onLoadListener, final Context mContext, String hyid, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("hyid", hyid);
        String url = "/mobile/user/queryOrderHisDtails";
        OkHttpUtils.requestServer(url, params, url,
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                RecoCenterModel clientBeen = GsonUtils.getInstance().parseGetFanObjResult(response, RecoCenterModel.class);
                                onLoadListener.onSuccess(clientBeen);
                            } else {
                                // As in loadingHis, the error text for a failure code comes from
                                // mContext's resources, read at reply time rather than when the
                                // request is made.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                        }

                    }
                });
    }
}
