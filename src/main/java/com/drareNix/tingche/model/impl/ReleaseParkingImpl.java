/*
 * Submits a shared parking record, uploads its photos, lists yards and fetches a single yard,
 * reporting each result to an OnLoadListener. The three load overloads are told apart by their
 * arguments: a caller-chosen URL with a map, an array of name/file pairs sent as multipart, and
 * optional city and area filters. The two calls that return a String pass the raw response body
 * straight to onSuccess without checking a code, so the caller has to interpret it. The yard calls
 * parse the body with GsonUtils and map failures to REFRESH_FAIL. Every request goes through
 * OkHttpUtils except the photo upload, which builds its own OkHttpRequest.
 */
package com.drareNix.tingche.model.impl;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.ReleaseParkingModel;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.drareNix.tingche.utils.StringUtil;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ReleaseParkingImpl implements ReleaseParkingModel {
    @Override
    public void load(final OnLoadListener<String> onLoadListener, String url, HashMap<String, String> partem) {
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // url comes from the caller, while the third argument stays fixed at the parkingSharePutIn
        // path whatever url is.
        OkHttpUtils.requestServer(url, partem, "/mobile/ratecod/parkingSharePutIn", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                // No code check: a success body and a failure body alike arrive at onSuccess as a
                // plain string.
                onLoadListener.onSuccess(response);
            }
        });
    }

    @Override
    public void load(final OnLoadListener<String> onLoadListener, Pair<String, File>[] pairs) {
        // Builds a multipart form body in which every file becomes a part named "imgs", so the
        // server receives them as repeated fields of one name, in array order.
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (int i = 0; i < pairs.length; i++) {
            Pair<String, File> filePair = pairs[i];
            // Inside this loop only the File half of each pair is used, and the file's own name
            // becomes the part's filename.
            File file = filePair.second;
            String fileName = file.getName();
            // Every file is sent as application/octet-stream whatever its extension.
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            //TODO 根据文件的后缀名，获得文件类型
            builder.addFormDataPart( //给Builder添加上传的文件
                    "imgs",  //请求的名字
                    fileName, //文件的文字，服务器端用来解析的
                    fileBody //创建RequestBody，把上传的文件放入
            );
        }
        // The URL is HTTP_HEADER plus the upload path, and the same path is used as the request
        // tag; pairs is handed to files() as well as being in the prebuilt multipart.
        new OkHttpRequest.Builder()
                .url(WebParameters_Version.HTTP_HEADER + "/mobile/ratecod/uploadPhotoFile")
                .tag("/mobile/ratecod/uploadPhotoFile")
                .files(pairs)
                .build(builder)
                .upload(new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        onLoadListener.onSuccess(response);
                    }
                });
    }

    @Override
    public void load(final OnLoadListener<YardEntity> onLoadListener, String city, String area) {
        HashMap<String, String> partem = new HashMap<>();
        // city and area are added only when non-empty, so null or "" for both sends an empty map,
        // and a city with an empty area sends only city.
        if (!StringUtil.isNullOrEmpty(city)) {
            partem.put("city", city);
        }
        if (!StringUtil.isNullOrEmpty(area)) {
            partem.put("area", area);
        }
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // The request path is queryCnameList, while the third argument repeats the
        // parkingSharePutIn path.
        OkHttpUtils.requestServer("/mobile/ratecod/queryCnameList", partem, "/mobile/ratecod/parkingSharePutIn", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        //首页车场信息
                        List<YardBean> yardBeens = GsonUtils.getInstance().parseGetCustomListResult(response, YardBean[].class);
                        YardEntity entity = new YardEntity();
                        entity.setYardBeans(yardBeens);
                        onLoadListener.onSuccess(entity);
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

    @Override
    public void loadReport(final OnLoadListener<YardBean> onLoadListener, String hyid, String id) {
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", hyid);
        partem.put("id", id);
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        // Uses the same queryCnameList path as the list query but sends hyid and id.
        OkHttpUtils.requestServer("/mobile/ratecod/queryCnameList", partem, "/mobile/ratecod/parkingSharePutIn", new MyResultCallBack<String>(onLoadListener) {
            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        //首页车场信息
                        YardBean yardBeens = GsonUtils.getInstance().parseGetCustomObjResult(response, YardBean.class);
                        onLoadListener.onSuccess(yardBeens);
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
