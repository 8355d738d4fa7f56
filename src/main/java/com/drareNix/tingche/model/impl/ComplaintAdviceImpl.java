/*
 * Offers three overloads of load for the complaint and advice flow. The first posts a form map to
 * a path the caller chooses, the second uploads image files as a multipart form, and the third
 * queries parking lots filtered by city and area. The first two pass the raw response string to
 * onSuccess without checking the result code. The lot query checks the code and parses the reply
 * into YardBean entries.
 */
package com.drareNix.tingche.model.impl;

import android.util.Pair;

import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.ComplaintAdviceModel;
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

public class ComplaintAdviceImpl implements ComplaintAdviceModel {
    /**
     * The target path comes from the caller, so this method can post any form map.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, String url, HashMap<String, String> partem) {
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer(url, partem, "/mobile/user/insertUserComplainRecord",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        // Forwarded unchecked: a failure code from the server still arrives
                        // through onSuccess, so the caller must inspect the body.
                        onLoadListener.onSuccess(response);
                    }
                });
    }

    /**
     * Builds one multipart form in which each file becomes an imgs part named after the file and
     * typed application/octet-stream. The loop uses only the File half of each Pair. For example,
     * pairs holding a.jpg and b.jpg give two imgs parts with filenames a.jpg and b.jpg. pairs and
     * every File in it must be non-null, since both are dereferenced.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, Pair<String, File>[] pairs) {
        MultipartBuilder builder = new MultipartBuilder()
                .type(MultipartBuilder.FORM);
        for (int i = 0; i< pairs.length; i++) {
            Pair<String, File> filePair = pairs[i];
            File file = filePair.second;
            String filename = file.getName();
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("imgs", filename ,fileBody);
        }
        // The full URL is WebParameters_Version.HTTP_HEADER followed by the upload path, which is
        // also set as the tag. The pairs are handed over again through files(), alongside the
        // builder that already holds the parts.
        new OkHttpRequest.Builder().url(WebParameters_Version.HTTP_HEADER + "/mobile/ratecod/uploadPhotoFile")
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

    /**
     * 加载停车场列表
     * @param onLoadListener
     * @param city
     * @param area
     */
    @Override
    public void load(final OnLoadListener<List<YardBean>> onLoadListener, String city, String area) {
        // A null or empty city or area is left out of the map. For example, city "X" with area ""
        // sends only city, and with both empty the request carries an empty map.
        HashMap<String, String> partem = new HashMap<String, String>();
        if (!StringUtil.isNullOrEmpty(city)) {
            partem.put("city", city);
        }
        if (!StringUtil.isNullOrEmpty(area)) {
            partem.put("area", area);
        }
        WebParameters webParameters = new WebParameters();
        webParameters.setModelsParameter(partem);
        OkHttpUtils.requestServer("/mobile/ratecod/queryCnameList", partem,
                "/mobile/ratecod/parkingSharePutIn", new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Unlike the other two overloads, this one checks the code and turns a
                            // failure into REFRESH_FAIL with GET_DATA_ERROR rather than the
                            // server's message.
                            if (GsonUtils.getInstance().parseGetCode(response)) {
                                List<YardBean> yardBeens = GsonUtils.getInstance().
                                        parseGetCustomListResult(response, YardBean[].class);
                                onLoadListener.onSuccess(yardBeens);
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
}
