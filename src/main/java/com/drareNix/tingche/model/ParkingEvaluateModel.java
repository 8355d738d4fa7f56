package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * parkEvaValue is an int and is passed after the Strings parkid and infoTran.
 */
public interface ParkingEvaluateModel {
    /**提交评价
     * @param  accid* @param ckid* @param hyid
     * @param score* @param msg* */
    void  load(OnLoadListener<String> callBack, Context context, String accid, String ckid, String hyid, int score, String msg);
}
