/*
 * Loads the data behind the home screen and passes each result to an OnLoadListener: the banner
 * carousel, the user's current orders, nearby parking markers and the price for a parked plate.
 * The banner paths go through DataCacheManager. getEffectData reads a cached response keyed by its
 * URL and removes entries older than the age limit. The carousel loader sends cached data first,
 * then fetches fresh data and rewrites the cache. The other loaders build a parameter map or JSON
 * body, call OkHttpUtils, and turn the response into a success or an error for the listener.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.db.manager.DataCacheManager;
import com.drareNix.tingche.mode.bean.DataCacheBean;
import com.drareNix.tingche.mode.bean.HomeBottom;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.OrderCenterModel;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.model.HomeLoadModel;
import com.drareNix.tingche.model.entity.DataCacheModel;
import com.drareNix.tingche.model.entity.HomeCenter;
import com.drareNix.tingche.model.entity.HomeTop;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.drareNix.tingche.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModelImpl implements HomeLoadModel {
    /**
     * Shared cache manager used by getEffectData and by the carousel loader when it saves a fresh
     * response.
     */
    private final DataCacheManager manager;

    public HomeModelImpl() {
        manager = DataCacheManager.getInstance();
    }

    @Override
    public void load(OnLoadListener<DataCacheModel> listener,Context context) {
        // Reads the banner entry from the cache only and makes no request; the cache key is the
        // HTTP_HEADER form of the banner URL.
        DataCacheModel model = new DataCacheModel();
        List<DataCacheBean> beans = new ArrayList<>();
        DataCacheBean bean = getEffectData(context, WebParameters_Version.HTTP_HEADER+"/omcs/mobile/banner/getBannerTitlePic");
        if (bean!=null) {
            beans.add(bean);
            model.setCacheBeans(beans);
        }
        // onSuccess is called even when nothing was cached; the model then has no cache beans set.
        listener.onSuccess(model);
    }

    @Override
    public void load(OnLoadListener<HomeTop> listener,Context context,int type) {
        // The same URL string is the request address and the cache key, so the save below and the
        // later getEffectData lookup refer to the same entry.
        String url = WebParameters_Version.HTTP_HEADER_2 + "/omcs/mobile/banner/getBannerTitlePic";
        DataCacheBean bean = getEffectData(context, url);
        if (bean!=null) {
            // The cached base holds the whole earlier response, so it is parsed the same way as a
            // live response.
            String data = bean.getBase();
            try {
                List<HomeTop.Carousel> carousels = GsonUtils.getInstance().parseGetCustomListResult(data, HomeTop.Carousel[].class);
                HomeTop top = new HomeTop();
                top.setCarousels(carousels);
                // The cached carousel goes to the listener at once. A successful request below
                // calls onSuccess a second time with fresh data, so the listener may run twice for
                // one load.
                listener.onSuccess(top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> partem = new HashMap<>();
        partem.put("pageNo","0");
        partem.put("pageSize","10");
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // Asks for page "0" with pageSize "10", so at most the first ten banners are requested.
        OkHttpUtils.requestServerGet(url, partem, new MyResultCallBack<String>(listener) {
            @Override
            public void onResponse(String response) {
                try {
                    // This check uses parseCode, while the other loaders here use parseGetCode.
                    if (GsonUtils.getInstance().parseCode(response)) {
                        List<HomeTop.Carousel> carousels = GsonUtils.getInstance().parseGetCustomListResult(response, HomeTop.Carousel[].class);
                        HomeTop top = new HomeTop();
                        top.setCarousels(carousels);
                        listener.onSuccess(top);

                        // A fresh response replaces the cache entry and is stamped with the
                        // current time as "yyyy-MM-dd HH:mm". getEffectData compares against that
                        // stamp.
                        DataCacheBean bean = new DataCacheBean();
                        bean.setUrl(url);
                        bean.setBase(response);
                        bean.setTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
                        manager.saveDataCacheDao(context,bean);
                    } else {
                        // A failed code check reports GET_DATA_RESULT_FAILE with the localized
                        // "get data failed" text. A parse exception in the catch below is only
                        // logged.
                        listener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void load(OnLoadListener<HomeCenter> listener,Context context,String orderType,int pageSize,int page) {
        HashMap<String, String> partem = new HashMap<>();
        // hyid comes from the "user_id" preference. lat/lng are added only when the application
        // has a location, so the request still goes out without a position.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        if (NMApplicationContext.getInstance().getLocation() != null) {
            partem.put("lat", NMApplicationContext.getInstance().getLocation().getLatitude() + "");
            partem.put("lng", NMApplicationContext.getInstance().getLocation().getLongitude() + "");
        }
        String url = "";
        // page and pageSize are sent as text. For example, page 2 with pageSize 10 sends pageNo
        // "2" and pageSize "10".
        partem.put("pageNo",page+"");
        partem.put("pageSize",pageSize+"");
        // orderType picks both the endpoint and an extra flag. "1" queries current orders with
        // bookType=0, "2" queries share info with acczt=0, and "3" queries rentals with
        // zucheType=0. Any other value leaves url as "" and adds no flag.
        if ("1".equals(orderType)) {
            url = "/mobile/user/queryAuthenticationOrderNow";
            partem.put("bookType","0");
        }else if ("2".equals(orderType)) {
            url = "/mobile/ratecod/queryShareInfoList";
            partem.put("acczt","0");
        }else if ("3".equals(orderType)) {
            url = "/mobile/member/queryZuChe";
            partem.put("zucheType","0");
        }
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer(url,partem,context.getPackageName(), new MyResultCallBack<String>(listener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        // A parse exception after the code check is reported as REFRESH_FAIL, the
                        // same as a failed code check.
                        if (response != null) {
                            List<OrderCenterModel> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, OrderCenterModel[].class);
                            HomeCenter center = new HomeCenter();
                            center.setOrderCenters(clientBeen);
                            listener.onSuccess(center);
                        }
                    } else {
                        listener.onError(ResultErrorCode.REFRESH_FAIL,context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(ResultErrorCode.REFRESH_FAIL,context.getResources().getString(R.string.get_data_failed));
                }

            }
        });
    }

    /**
     * xzlatLng must not be null, because its fields are read before any request is made.
     */
    @Override
    public void load(OnLoadListener<HomeBottom> listener,Context context,LatLng xzlatLng,int scope) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("lat", xzlatLng.latitude + "");
        partem.put("lng", xzlatLng.longitude + "");
        // scope is sent as the search distance. For example, scope 1000 sends distance "1000" with
        // the chosen point's lat and lng.
        partem.put("distance", scope + "");
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/parking/mapParkingMarkerList",partem,context.getPackageName(), new MyResultCallBack<String>(listener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        if (response != null) {
                            List<MapPark> clientBeen = GsonUtils.getInstance().parseGetCustomListResult(response, MapPark[].class);
                            HomeBottom bottom = new HomeBottom();
                            bottom.setData(clientBeen);
                            listener.onSuccess(bottom);
                        }
                    } else {
                        listener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,context.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,context.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    @Override
    public void loading(final OnLoadListener<VehicleBean> onLoadListener, final Context mContext, String platNumber) {
        try {
            // Unlike the map-based loaders, this one posts a JSON body that holds only
            // plateNumber.
            JSONObject partem = new JSONObject();
            partem.put("plateNumber", platNumber);

            OkHttpUtils.requestServer("/mobile/paymentorder/CalculatedPrice", partem.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if (GsonUtils.getInstance().parseGetCode(response)) {
                                    // getString throws if "data" is missing. The exception is
                                    // logged and reported to the listener as an error.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String data = jsonObject.getString("data");
                                    // org.json getString returns the value as text, so a JSON
                                    // false in "data" matches here. It is reported as the "car has
                                    // no stop" error, not parsed as a vehicle.
                                    if ("false".equals(data)) {
                                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.CAR_HAS_NO_STOP);
                                    } else {
                                        // Any other data value is parsed as the VehicleBean that
                                        // carries the calculated price.
                                        VehicleBean vehicleBean = (VehicleBean) GsonUtils.getInstance().
                                                parseGetFanObjResult(response, VehicleBean.class);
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
            // Reached only if building the JSON body fails. No request is sent and the listener is
            // not called.
            e.printStackTrace();
        }
    }

    /**
     * id is the full URL used as the cache key. Returns null when nothing is cached for it.
     */
    public DataCacheBean getEffectData(Context mContext,String id) {
        DataCacheBean bean = manager.getDataCacheDao(mContext,id);
        if (bean==null) {
            return null;
        }else {
            // The saved time string is converted to milliseconds so compareTime can measure how
            // long ago the entry was stored.
            long saveTime = DateUtils.getTimeMillisHH(bean.getTime());
            // When compareTime reports more than 10, the row is deleted from the cache. The bean
            // already loaded is still returned for this call, and the next lookup returns null.
            if (DateUtils.compareTime(saveTime) > 10) {
                manager.deleteDataCacheDao(mContext,bean);
            }
        }
        return bean;
    }


}
