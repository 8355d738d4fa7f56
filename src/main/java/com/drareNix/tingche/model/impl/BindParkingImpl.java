/*
 * Sends a member's vehicle-binding requests to the server and reports each outcome to an
 * OnLoadListener. Each method builds its request body, either a form map of strings or a JSON
 * string, and hands it to OkHttpUtils.requestServer with a MyResultCallBack wrapping the listener.
 * In onResponse it uses GsonUtils.parseGetCode to choose between onSuccess and onError. The
 * methods return nothing, so every result reaches the caller only through the listener. The two
 * map-based methods also take a Context, which they use only to read the failure text from
 * resources.
 */
package com.drareNix.tingche.model.impl;

import android.content.Context;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.model.BindParkingModel;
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

public class BindParkingImpl implements BindParkingModel {

    /**
     * Picks the endpoint from imageName. A non-null imageName adds the img and frontfaceimg fields
     * and goes to bindingPlatenumber, while a null imageName sends only hyid and plate_number to
     * addPlatenumberAjax. For example, imageName "a.jpg" yields a four-entry map and null yields a
     * two-entry map. faceImg is sent only when imageName is non-null, even if faceImg itself is
     * set.
     */
    @Override
    public void loadBindPlate(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String platNumber, String imageName, String faceImg) {
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("hyid", hyid);
        partem.put("plate_number", platNumber);
        String url;
        if (imageName != null) {
            partem.put("img", imageName);
            partem.put("frontfaceimg", faceImg);
            url =  "/mobile/user/bindingPlatenumber";
        } else {
            url =  "/mobile/user/addPlatenumberAjax";
        }
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer(url, partem,  url, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    // On a success code, the raw response string is passed on, not a parsed
                    // object. Any other code becomes REFRESH_FAIL with the localized
                    // get_data_failed text rather than the server's own message.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        onLoadListener.onSuccess(response);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always targets updateMyCar with all four fields and identifies the plate by its record id
     * rather than its plate number. Unlike loadBindPlate, it has no branch on imageName, so a null
     * image or face value is put into the map as a null entry.
     */
    @Override
    public void loadUpdateCar(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String platId, String imageName, String faceImg) {
        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("hyid", hyid);
        partem.put("id", platId);
        partem.put("img", imageName);
        partem.put("frontfaceimg", faceImg);
        String url;
        url =  "/mobile/user/updateMyCar";
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer(url, partem,  url, new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    // Handles success the same way as loadBindPlate: the raw response on success,
                    // the fixed resource text on failure.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        onLoadListener.onSuccess(response);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up the bindings for one plate and returns them as UnBindVehicleBean entries parsed
     * from the response. The key here is lowercase platenumber, unlike the plate_number form field
     * used by loadBindPlate.
     */
    @Override
    public void startUnBindList(final OnLoadListener<List<UnBindVehicleBean>> onLoadListener, String hyid, String plateNumber) {
        // With Android's org.json, putting a null value removes the key, so a null hyid or plate
        // number is left out of the body rather than sent as null.
        JSONObject object = new JSONObject();
        try {
            object.put("hyid",hyid);
            object.put("platenumber",plateNumber);
            // The body here is a JSON string, not a form map as in loadBindPlate and loadUpdateCar.
            OkHttpUtils.requestServer("/mobile/bind/getPlateNumber", object.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if(GsonUtils.getInstance().parseGetCode(response)){
                                    List<UnBindVehicleBean> vehicleBeans= GsonUtils.getInstance()
                                            .parseGetCustomListResult(response,UnBindVehicleBean[].class);
                                    onLoadListener.onSuccess(vehicleBeans);
                                }else {
                                    // A failure code produces an empty message, so the caller gets
                                    // REFRESH_FAIL without any server text.
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            // This is reached only if building the JSON fails, and in that case no request is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * Deletes one binding, identified by its record id together with the member and the plate, and
     * reports plain true on success. On a failure code, the server's own message from
     * parseGetFailureMsg is forwarded, unlike loadBindPlate, which uses a fixed resource string.
     */
    @Override
    public void loadDelVehicle(final OnLoadListener<Boolean> onLoadListener, String id, String hyid, String plateNumber) {
        JSONObject object = new JSONObject();
        try {
            object.put("id",id);
            object.put("hyid",hyid);
            object.put("platenumber",plateNumber);
            OkHttpUtils.requestServer("/mobile/bind/delPlateNumber", object.toString(),
                    new MyResultCallBack<String>(onLoadListener) {
                        @Override
                        public void onResponse(String response) {
                            try {
                                if(GsonUtils.getInstance().parseGetCode(response)){
                                    onLoadListener.onSuccess(true);
                                }else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
