/*
 * Keeps one process-wide reminder that, on first creation, starts a vehicle request and shows a
 * popup of newly added plates when the reply lists any. The activity is held strongly only while
 * init runs, and afterwards only through a weak reference, which the popup callback reads.
 * onDestroy cancels the pending request of every registered reminder.
 */
package com.drareNix.tingche.pushlibrary.remind;

import android.app.Activity;

import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.pushlibrary.remind.bean.BaseRemindBean;
import com.drareNix.tingche.pushlibrary.remind.bean.RemindVehicle;
import com.drareNix.tingche.pushlibrary.remind.inter.OnRemindUserListener;
import com.drareNix.tingche.pushlibrary.utils.popup.RemindVipPlate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于提醒用户
 */
public class RemindUser implements OnRemindUserListener<List<PlateRequest>> {
    private List<BaseRemindBean> beans;
    private static RemindUser instance;
    /**
     * Only the first caller's activity is used. Later calls return the existing instance and start
     * no new request, even after onDestroy, which leaves the instance in place.
     */
    public static RemindUser getInstance(Activity activity){
        synchronized (RemindUser.class){
            if (instance==null){
                instance=new RemindUser(activity);
            }
            return instance;
        }
    }
    private WeakReference<Activity> reference;
    private Activity activity;
    private RemindUser(Activity activity) {
        beans=new ArrayList<>();
        reference=new WeakReference<>(activity);
        // The strong field exists only so init can pass the activity to RemindVehicle; it is
        // cleared right afterwards, leaving only the weak reference.
        this.activity=reference.get();
        init();
        this.activity=null;
    }
    /**
     * 初始化
     */

    private void init() {
        //车辆信息通知
        RemindVehicle remindVehicle=new RemindVehicle(activity,this);
        remindVehicle.post();
        beans.add(remindVehicle);
    }

    @Override
    public void OnRemindUser(List<PlateRequest> bean) {
        Activity activity = reference.get();
        //目前只处理车辆信息
        if (bean != null && bean.size() > 0 && activity != null) {
            //需要提示
            RemindVipPlate remindVipPlate = new RemindVipPlate(activity);
            remindVipPlate.setData(bean);
            remindVipPlate.showPopWdByLocation();
        }

    }

    public void onDestroy(){
        for (BaseRemindBean b:beans){
            b.cancelPost();
        }
    }
}
