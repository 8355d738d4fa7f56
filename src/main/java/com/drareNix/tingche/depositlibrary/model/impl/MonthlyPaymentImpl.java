/*
 * Fetches monthly prices and submits a monthly payment with OkHttpUtils.requestServer on
 * /mobile/vip paths, answering through an OnLoadListener<String>. The price call hands on only the
 * data object, serialized back to a JSON string. The payment call sends car, start date, month
 * count, total and a one-letter pay type, and passes the full response on success. Both methods
 * judge the reply with GsonUtils.parseGetCode and turn exceptions into REFRESH_FAIL with the
 * get_data_failed string.
 */
package com.drareNix.tingche.depositlibrary.model.impl;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.model.MonthlyPaymentModel;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class MonthlyPaymentImpl implements MonthlyPaymentModel {

    /**
     * 获取月份价格
     * @param onLoadListener
     * @param mContext
     * @param hyid
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid) {
        HashMap<String, String> params = new HashMap<>();
        // hyid is the only field sent; the price details come back inside the reply's data object.
        params.put("hyid", hyid);
        OkHttpUtils.requestServer("/mobile/vip/getMonthPrice", params, "/mobile/vip/getMonthPrice",
                new MyResultCallBack<String>(onLoadListener) {

            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)){
                        //返回String
                        JSONObject object = new JSONObject(response);
                        // data must be a JSON object; an array or plain value makes getJSONObject
                        // throw, and the listener gets the fixed local error instead.
                        onLoadListener.onSuccess(object.getJSONObject("data").toString());
                    } else {
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }


    /**
     * 缴月
     * @param onLoadListener
     * @param mContext
     * @param hyid
     * @param carNum
     * @param time
     * @param month
     * @param payMoney
     * @param payMode
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid,
                     String carNum, String time, String month, String payMoney, int payMode) {
        // The argument names differ from the field names sent: carNum becomes carno, time becomes
        // startdate, month becomes keepmonth and payMoney becomes totalfee.
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("carno", carNum);
        params.put("startdate", time);
        params.put("keepmonth", month);
        params.put("totalfee", payMoney);
        String payType;
        // payMode is mapped to a one-letter paytype: 0 gives Z and 1 gives W. Every other value,
        // for example 2 or -1, falls through to Q.
        if(payMode == 0){
            payType = "Z";
        } else if(payMode == 1){
            payType = "W";
        } else {
            payType = "Q";
        }
        params.put("paytype", payType);
        OkHttpUtils.requestServer("/mobile/vip/chargeMonth", params, "/mobile/vip/chargeMonth",
                new MyResultCallBack<String>(onLoadListener) {

            @Override
            public void onResponse(String response) {
                try {
                    // The reply is judged only by parseGetCode. On success the untouched body goes
                    // to onSuccess, unlike the price call, which extracts data first.
                    if (GsonUtils.getInstance().parseGetCode(response)){
                        //返回String
                        onLoadListener.onSuccess(response);
                    } else {
                        // The server's message field is shown; if it is missing, the thrown
                        // exception is printed and a fixed local error is reported.
                        onLoadListener.onError(ResultErrorCode.REFRESH_FAIL,
                                new JSONObject(response).getString("message"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }
}
