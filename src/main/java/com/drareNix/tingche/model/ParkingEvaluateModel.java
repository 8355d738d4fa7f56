package com.drareNix.tingche.model;

import android.content.Context;

import com.drareNix.tingche.presenter.OnLoadListener;

/**
 * parkEvaValue is an int and is passed after the Strings parkid and infoTran.
 */
public interface ParkingEvaluateModel {
    /**提交评价
     * @param  appkey* @param content* @param parkEvaValue
     * @param parkid* @param infoTran* */
    void  load(OnLoadListener<String> callBack, Context context, String appkey, String parkid, String infoTran, int parkEvaValue, String content);
}
