/*
 * Fetches and deletes a member's saved bank cards through OkHttpUtils.requestServer. Each method
 * sends a small HashMap of fields and, inside an anonymous MyResultCallBack, checks the reply with
 * GsonUtils.parseGetCode before calling the OnLoadListener. The list call turns the reply into
 * BankCard objects through parseGetCustomListResult with the BankCard[] array type. The delete
 * call passes the raw response string on.
 */
package com.drareNix.tingche.depositlibrary.model.impl;

import com.drareNix.tingche.depositlibrary.bean.BankCard;
import com.drareNix.tingche.depositlibrary.model.BankListModel;
import com.drareNix.tingche.okhttp.error.ResultErrorCode;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyResultCallBack;
import com.drareNix.tingche.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class BankListImpl implements BankListModel {

    @Override
    public void load(final OnLoadListener<List<BankCard>> onLoadListener, String hyid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        OkHttpUtils.requestServer("/mobile/bankcard/selectAllInfo", params, "/mobile/bankcard/selectAllInfo",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String s) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(s)) {
                                // parseGetCustomListResult is given BankCard[].class as the
                                // element array type and returns the items as a List<BankCard> for
                                // the listener.
                                List<BankCard> bankCards = GsonUtils.getInstance().parseGetCustomListResult(s, BankCard[].class);
                                onLoadListener.onSuccess(bankCards);
                            } else {
                                // This class receives no Context, so a failed code reports the
                                // ResultErrorCode.GET_DATA_ERROR constant as its message instead
                                // of a string resource.
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除银行卡信息
     * @param onLoadListener
     * @param hyid
     * @param bankNumber
     */
    @Override
    public void load(final OnLoadListener<String> onLoadListener, String hyid, String bankNumber) {
        // The card to delete is identified by the pair hyid plus bankcard. On success the whole
        // response body goes to onSuccess.
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", hyid);
        params.put("bankcard", bankNumber);
        OkHttpUtils.requestServer("/mobile/bankcard/deleteBankcard", params, "/mobile/bankcard/selectAllInfo",
                new MyResultCallBack<String>(onLoadListener) {
                    @Override
                    public void onResponse(String s) {
                        try {
                            if (GsonUtils.getInstance().parseGetCode(s)){
                                onLoadListener.onSuccess(s);
                            } else {
                                onLoadListener.onError(ResultErrorCode.REFRESH_FAIL, ResultErrorCode.GET_DATA_ERROR);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }
}
