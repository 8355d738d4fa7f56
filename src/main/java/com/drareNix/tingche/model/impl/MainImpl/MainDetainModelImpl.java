/*
 * Issues three park-detail requests through OkHttpUtils.requestServer, each with an anonymous
 * ParsedResultCallBack whose parse turns the response text into the type its listener expects. The
 * shared base routes success codes, failure messages and parse errors, so each method only
 * supplies the path, the body and the parsing. loadDetain sends its ckid in a map. load sends it
 * as a JSON string, and loadParking forwards the caller's JSON text unchanged.
 */
package com.drareNix.tingche.model.impl.MainImpl;

import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.model.MainDetainLoadModel;
import com.drareNix.tingche.model.entity.MapParkDetainEntity;
import com.drareNix.tingche.model.entity.mainEntity.MainParkLogEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 停车场详情：停车场信息、车位使用记录，以及地图放大后各停车场的地磁车位占用情况。
 */
public class MainDetainModelImpl implements MainDetainLoadModel {

    /**
     * 按停车场编号查询停车场信息
     */
    @Override
    public void loadDetain(OnLoadListener<MapPark> onLoadListener, String ckid) {
        HashMap<String, String> partem = new HashMap<>();
        // ckid goes in as given; no check is made here for null or empty.
        partem.put("ckid", ckid);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/parking/queryParkingByCkid", partem, "/mobile/parking/queryParkingByCkid", new ParsedResultCallBack<MapPark>(onLoadListener) {
            @Override
            MapPark parse(String response) throws Exception {
                // Reads a single MapPark object, not a list, out of the success response.
                return GsonUtils.getInstance().parseGetFanObjResult(response, MapPark.class);
            }
        });
    }

    /**
     * 地磁车位占用情况。allParams is the JSON body MainActivity builds,
     * {"allParams":[{"ckid":...},...]}; the answer holds one entry per ckid, in the same order.
     */
    @Override
    public void loadParking(OnLoadListener<List<MapParkDetainEntity>> onLoadListener, String allParams) {
        OkHttpUtils.requestServer("/mobile/parking/mapParkingSpaceList", allParams, new ParsedResultCallBack<List<MapParkDetainEntity>>(onLoadListener) {
            @Override
            List<MapParkDetainEntity> parse(String response) throws Exception {
                return GsonUtils.getInstance().parseGetCustomListResult(response, MapParkDetainEntity[].class);
            }
        });
    }

    /**
     * 停车场的车位使用记录（与停车场详情页同一接口）
     */
    @Override
    public void load(OnLoadListener<MainParkLogEntity> onLoadListener, String ckid) {
        JSONObject partem = new JSONObject();
        try {
            // The key is a fixed non-null string, so the catch below is not expected to be
            // reached; the body is sent either way.
            partem.put("ckid", ckid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.requestServer("/mobile/parking/parkingDetails", partem.toString(), new ParsedResultCallBack<MainParkLogEntity>(onLoadListener) {
            @Override
            MainParkLogEntity parse(String response) throws Exception {
                // The log list is wrapped in a MainParkLogEntity because the listener is typed on
                // the entity, not on the list.
                List<ParkLogBean> logBeans = GsonUtils.getInstance().parseGetCustomListResult(response, ParkLogBean[].class);
                MainParkLogEntity entity = new MainParkLogEntity();
                entity.setLogBeans(logBeans);
                return entity;
            }
        });
    }
}
