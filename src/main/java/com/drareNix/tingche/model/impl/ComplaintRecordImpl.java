/*
 * Loads a member's complaint records page by page, sending hyid, pageNo and pageSize as a JSON
 * string and parsing the reply into ComplaintBean entries. The same JSONObject is also set on the
 * WebParameters returned by getInstance() before the request goes out.
 */
package com.drareNix.tingche.model.impl;

import com.drareNix.tingche.mode.bean.ComplaintBean;
import com.drareNix.tingche.model.ComplaintRecordView;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintRecordImpl implements ComplaintRecordView {

    /**
     * pageNo and pageSize are sent as strings as given, so the caller chooses the paging.
     */
    @Override
    public void loadComplaintRecordList(final  OnLoadListener<List<ComplaintBean>> onLoadListener,String hyid,String pageNo,String pageSize) {
        JSONObject object = new JSONObject();
        try {
            object.put("hyid",hyid);
            object.put("pageNo",pageNo);
            object.put("pageSize",pageSize);

        } catch (JSONException e) {
            // The catch does not return, so if building the JSON fails, the request is still sent
            // with whatever fields were added before the failure.
            e.printStackTrace();
        }

        // The other model classes create a new WebParameters, but this one takes the instance from
        // getInstance() and hands it the JSONObject instead of a map.
        WebParameters parameters=WebParameters.getInstance();
        parameters.setModelsParameter(object);
        OkHttpUtils.requestServer("/mobile/user/getAppeal", object.toString(),
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // On a failure code, the server's own message is forwarded. Exceptions
                            // in parsing or in onSuccess become REFRESH_FAIL with GET_DATA_ERROR.
                            if(GsonUtils.getInstance().parseGetCode(response)){
                                List<ComplaintBean> complaintBeans = GsonUtils.getInstance()
                                        .parseGetCustomListResult(response,ComplaintBean[].class);
                                onLoadListener.onSuccess(complaintBeans);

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
    }

    @Override
    public void loadComplaintDetail(OnLoadListener<ComplaintBean> onLoadListener, String id) {

    }

}
