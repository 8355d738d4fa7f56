/*
 * Sends bank-card requests through OkHttpUtils.requestServer and turns each parsed response into
 * an OnLoadListener callback. Both methods build a HashMap of form fields, send it to a
 * /mobile/bankcard path, and let an anonymous MyResultCallBack judge the reply with
 * GsonUtils.parseGetCode. The save call passes the full response body to onSuccess, while the card
 * lookup passes only the data field. Exceptions thrown while handling a reply are caught, printed
 * and reported through onError as REFRESH_FAIL with the get_data_failed string from the given
 * Context.
 */
package com.drareNix.tingche.depositlibrary.model.impl;

import android.content.Context;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.model.AddBankCardModel;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class AddBankCardModelImpl implements AddBankCardModel {

    /**
     * Saves a card: the arguments become the fields hyid, realname, bankcard, bankName and
     * accountbank. bankName keeps its camel case while the other keys are lower case, and the
     * server keys must match exactly.
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String realName, String
                     cardNumber, String bankName, String accountBank) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("realname", realName);
        params.put("bankcard", cardNumber);
        params.put("bankName", bankName);
        params.put("accountbank", accountBank);
        OkHttpUtils.requestServer("/mobile/bankcard/addBankcard", params, "/mobile/bankcard/addBankcard",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                onLoadListener.onSuccess(response);
                            } else {
                                // On a failed code the listener gets the server's own failure
                                // text, extracted by parseGetFailureMsg, rather than a local
                                // string.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, GsonUtils.getInstance().parseGetFailureMsg(response));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Any exception from parsing or from the listener's own onSuccess ends
                            // up here, because both run inside the try, and becomes a REFRESH_FAIL
                            // with the localized get_data_failed text.
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }

    /**
     * 获取卡信息
     * @param onLoadListener
     * @param mContext
     * @param bankCard
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String bankCard) {
        // Looks up information for one card number; bankcard is the only field sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankcard", bankCard);
        OkHttpUtils.requestServer("/mobile/bankcard/getBankInfo", params, "/mobile/bankcard/getBankInfo",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                //返回String
                                JSONObject object = new JSONObject(response);
                                // Only the data field is handed on; if it is missing, getString
                                // throws and the catch below prints it and reports an error.
                                onLoadListener.onSuccess(object.getString("data"));
                            } else {
                                // Unlike the save call, a failed code here reports the fixed local
                                // message, not the server's text.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                }
        );
    }
}
