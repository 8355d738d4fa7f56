/*
 * Carries out the five DepositModel calls: loading a User, creating a moneyback entry, sending a
 * pay password, loading an ExchangeBean and checking an amount. Each method fills a HashMap, sends
 * it with OkHttpUtils.requestServer to a /mobile path, and parses the reply in an anonymous
 * MyResultCallBack that calls onSuccess or onError on the OnLoadListener. Four methods judge
 * success with GsonUtils.parseGetCode, while the create call reads resultcode itself with
 * org.json. In all five, exceptions raised while handling a reply are printed and reported as
 * GET_DATA_RESULT_FAILE with the get_data_failed string. The member key comes from one of three
 * sources: the method argument, the stored user_phone preference, or NMApplicationContext's
 * current user id.
 */
package com.drareNix.tingche.depositlibrary.model.impl;

import android.content.Context;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.depositlibrary.bean.ExchangeBean;
import com.drareNix.tingche.depositlibrary.model.DepositModel;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;
import com.drareNix.tingche.utils.PreferenceUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class DepositModelImpl implements DepositModel {

    @Override
    public void load(final OnLoadListener<User> onLoadListener, final Context mContext, String hyid) {
        HashMap<String, String> params = new HashMap<>();
        // The user is looked up by phone number. phonenum is read from preferences under the key
        // user_phone through PreferenceUtil.readString with the given Context.
        params.put("phonenum", PreferenceUtil.readString(mContext, "user_phone"));
        OkHttpUtils.requestServer("/mobile/user/queryByPhonenum", params, "/mobile/user/queryByPhonenum",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                // parseGetFanObjResult maps the reply onto a User instance, which
                                // is passed straight to onSuccess.
                                User user = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                                onLoadListener.onSuccess(user);
                            } else {
                                // This class reports GET_DATA_RESULT_FAILE where the other model
                                // classes use REFRESH_FAIL, so a caller that branches on the code
                                // sees the difference.
                                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }

    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String money,
                     String bankcard, String realName, String accountBank) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("money", money);
        params.put("bankcard", bankcard);
        params.put("realname", realName);
        params.put("accountbank", accountBank);
        // The five fields are sent to /mobile/moneyback/create exactly as given; the amount and
        // card fields are not checked locally.
        OkHttpUtils.requestServer("/mobile/moneyback/create", params, "/mobile/moneyback/create",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Unlike the other methods, the result code here is read straight from
                            // the JSON with org.json instead of GsonUtils.parseGetCode.
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the integer 1 counts as success; a missing resultcode throws
                            // JSONException, which is printed and reported to the listener as an error.
                            if(jsonObject.getInt("resultcode") == 1){
                                onLoadListener.onSuccess(response);
                            } else {
                                // The server's message field is shown; if it is missing, getString
                                // throws and the listener gets a local error message.
                                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, jsonObject.getString("message"));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }

    @Override
    public void load(final OnLoadListener<String> onLoadListener, final Context mContext, String hyid, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        // The password goes out as the payPwd field together with hyid. The result of the check
        // comes back in the reply's data field.
        params.put("payPwd", password);
        OkHttpUtils.requestServer("/mobile/user/isPayPwd", params, "/mobile/user/isPayPwd",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                JSONObject jsonObject = new JSONObject(response);
                                // A good code alone is not enough: data must read as the string
                                // true, otherwise the listener gets input_password_error. If data
                                // is missing, getString throws and the catch block reports an
                                // error instead.
                                if("true".equals(jsonObject.getString("data"))){
                                    onLoadListener.onSuccess(response);
                                } else {
                                    onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.input_password_error));
                                }
                            } else {
                                // With a failed code the whole raw response body is passed as the
                                // error message.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, response);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }

    @Override
    public void load(final OnLoadListener<ExchangeBean> onLoadListener, final Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        // hyid is taken from NMApplicationContext's current user id, which is why this method has
        // no member argument.
        params.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());
        OkHttpUtils.requestServer("/mobile/moneyback/serviceMoney", params, "/mobile/moneyback/serviceMoney",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                if (GsonUtils.getInstance().parseGetCode(response)){
                                    // The reply is mapped onto an ExchangeBean with
                                    // parseGetFanObjResult and passed to onSuccess.
                                    ExchangeBean bean = GsonUtils.getInstance().parseGetFanObjResult(response, ExchangeBean.class);
                                    onLoadListener.onSuccess(bean);
                                } else {
                                    onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, mContext.getResources().getString(R.string.get_data_failed));
                                }
                            } else {
                                // As in the password call, a failed code passes the raw response
                                // body as the message.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, response);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }

    @Override
    public void loadCheck(final OnLoadListener<String> onLoadListener, final Context mContext,
                          String hyid, String money) {
        HashMap<String, String> params = new HashMap<>();
        // hyid is filled from NMApplicationContext's current user id, as in the ExchangeBean call,
        // and money is sent as given.
        params.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());
        params.put("money", money);
        OkHttpUtils.requestServer("/mobile/moneyback/checkMoney", params, "/mobile/moneyback/checkMoney",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(response)){
                                if (GsonUtils.getInstance().parseGetCode(response)){
                                    //返回String
                                    onLoadListener.onSuccess(response);
                                } else {
                                    onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                                }
                            } else {
                                // A failed code reports the server's failure text through
                                // parseGetFailureMsg, so the caller receives the server's own
                                // explanation rather than a generic string.
                                onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE,
                                        GsonUtils.getInstance().parseGetFailureMsg(response));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            onLoadListener.onError(ResultErrorCode.GET_DATA_RESULT_FAILE, mContext.getResources().getString(R.string.get_data_failed));
                        }
                    }
                });
    }
}
