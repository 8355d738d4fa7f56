/*
 * Reads and deletes a member's monthly payment records with OkHttpUtils.requestServer on
 * /mobile/vip paths. The list call sends hyid, flag, pageSize and, when given, limit. It then
 * parses the reply into PaymentRecordBean objects with GsonUtils.parseGetCustomListResult. The
 * delete call sends hyid and a record id and passes the raw response to onSuccess. In both methods
 * a failed parseGetCode reports REFRESH_FAIL with the get_data_failed string from the supplied
 * Context.
 */
package com.drareNix.tingche.depositlibrary.model.impl;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.PaymentRecordBean;
import com.drareNix.tingche.depositlibrary.model.CurrentPaymentRecordModel;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class CurrentPaymentRecordImpl implements CurrentPaymentRecordModel {

    /**
     * 获取缴费月记录
     * @param onLoadListener
     * @param mContext
     * @param hyid
     */
    @Override
    public void load(final OnLoadListener<List<PaymentRecordBean>> onLoadListener, final Context mContext, String hyid,
                     String flag, String limit , String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("flag", flag);
        // limit is optional: when it is null the key is left out of the map entirely. flag and
        // pageSize are put into the map even when null.
        if(limit != null){
            params.put("limit", limit);
        }
        params.put("pageSize", pageSize);
        OkHttpUtils.requestServer("/mobile/vip/getMonthList", params, "/mobile/vip/getMonthList",
                new MyResultCallBack<String>(onLoadListener){
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                // The reply is mapped to PaymentRecordBean items through the array
                                // type PaymentRecordBean[].class and handed to the listener as a
                                // List.
                                List<PaymentRecordBean> records = GsonUtils.getInstance()
                                        .parseGetCustomListResult(response, PaymentRecordBean[].class);
                                onLoadListener.onSuccess(records);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除记录
     * @param onLoadListener
     * @param mContext
     * @param hyid
     * @param id
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        // id names the single record to remove; it is sent together with hyid, so both must be
        // set.
        params.put("id", id);
        OkHttpUtils.requestServer("/mobile/vip/deleteMonth", params, "/mobile/vip/deleteMonth",
                new MyResultCallBack<String>(onLoadListener){
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                //返回String
                                onLoadListener.onSuccess(response);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

}
