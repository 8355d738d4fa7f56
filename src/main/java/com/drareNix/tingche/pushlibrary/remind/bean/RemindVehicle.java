/*
 * Fetches the current user's vehicle list for the VIP reminder, reports plates that are not yet in
 * the local database, and then replaces the stored plates with the fetched list. The object is its
 * own load listener: post() checks the user ID and calls the base post, whose successful reply
 * reaches onSuccess here. Only the application context is kept, so the activity passed in is not
 * retained. Failures and network errors are ignored.
 */
package com.drareNix.tingche.pushlibrary.remind.bean;

import android.app.Activity;
import android.content.Context;

import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.pushlibrary.okhttp.PushWebParamter;
import com.drareNix.tingche.pushlibrary.remind.inter.OnRemindUserListener;
import com.drareNix.tingche.pushlibrary.remind.manager.PlateRequestManager;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemindVehicle extends BaseRemindBean implements OnLoadListener<String>{

    private Context context;
    private final OnRemindUserListener<List<PlateRequest>> onRemindUserListener;
    public RemindVehicle(Activity activity, OnRemindUserListener<List<PlateRequest>> onRemindUserListener) {
        this.context=activity.getApplicationContext();
        this.onRemindUserListener=onRemindUserListener;
    }


    @Override
    public String getUrl() {
        return PushWebParamter.URL_PAYMENT_VIP_REMIND;
    }

    @Override
    public HashMap<String, String> getContent() {
        HashMap<String, String> params = new HashMap<>();
        // The ID is read on each call, so the request carries whatever user is current when it is
        // sent.
        params.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());//用户id
        return  params;
    }

    public void post() {
        // With an empty current user ID, nothing is sent and no reminder follows.
        if (!StringUtil.isEmpty(NMApplicationContext.getInstance().getCurrentUserId())) {
            post(this);
        }
    }


    @Override
    public void onSuccess(String success) {
        try {

            if (GsonUtils.getInstance().parseGetCode(success)) {
                List<PlateRequest> requests = GsonUtils.getInstance().parseGetCustomListResult(success, PlateRequest[].class);
                // An empty list, or one that fails to parse, leaves the database unchanged and
                // triggers no reminder.
                if (requests != null && requests.size() > 0) {
                    //数据存储到数据库,判断新增的车辆
                    //1.获得原有的
                    List<PlateRequest> differencesData = arrayDifference(requests);
                    // The difference was taken before the delete below, because otherwise every
                    // fetched plate would look new. It may be empty, and the listener still
                    // receives it.
                    onRemindUserListener.OnRemindUser(differencesData);

                    //2.删除原有的
                    PlateRequestManager.getInstance().deleteModel(context);
                    //3.添加新数据
                    for (int i = 0; i < requests.size(); i++) {
                        PlateRequestManager.getInstance().saveModel(context, requests.get(i));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(int state, String msg) {

    }

    @Override
    public void networkError() {

    }

    /**
     * 计算数组的不同(原有的数组，现有的数组)
     *
     * @param requests 服务器进行返回的车辆信息
     * @return
     */
    private List<PlateRequest> arrayDifference(List<PlateRequest> requests) {
        List<PlateRequest> plateRequests = new ArrayList<>();
        //数据库数据
        List<PlateRequest> requests1 = PlateRequestManager.getInstance().getModelsByTime(context, false);
        // Plates are matched by number only, so server plates A,B checked against stored B give
        // [A]. Each fetched plate is scanned against the whole stored list, so the cost grows with
        // the product of the two sizes.
        for (PlateRequest request : requests) {
            boolean isHave=false;
            for (PlateRequest request1 : requests1) {
                if (request.getPlateNumber().equals(request1.getPlateNumber())) {
                    isHave=true;
                    break;
                }
            }
            if (!isHave) {//之前没有，属于新增车辆
                plateRequests.add(request);
            }
        }
        return plateRequests;
    }
}
