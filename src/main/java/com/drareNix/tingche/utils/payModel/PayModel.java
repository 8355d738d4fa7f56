/*
 * Starts Alipay and WeChat payments, each on its own background thread. An Alipay result travels
 * back as a Message to a Handler created with this object. On success it posts a PureMVC
 * notification; a pending or failed result shows a toast instead. WeChat payments are only sent
 * from here, and their results are not handled in this class. getInstance keeps one shared
 * instance, built from the application context.
 */
package com.drareNix.tingche.utils.payModel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drareNix.tingche.base.R;
import com.drareNix.tingche.constants.PayResult;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * 支付工具类
 */
public class PayModel {
    /**
     * A lazily created shared instance with no locking, so it should be fetched from a single
     * thread.
     */
    private static PayModel payModel;
    private PayFragment payFragment;
    /**
     * Used only as the Message.what tag that marks an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 9000;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construct it on the main thread. That way results and toasts are handled there.
     */
    private MyHandler handler = new MyHandler(this);
    private Context mContext;

    public PayModel(Context mContext) {
        // Only the application context is stored, so the singleton holds on to no Activity.
        this.mContext = mContext.getApplicationContext();
    }

    public static PayModel getInstance(Context mContext) {
        if (payModel == null) {
            payModel = new PayModel(mContext);
        }
        return payModel;
    }

    /**
     * 支付宝支付
     */
    public void payByAli(final Activity mActivity, final String payInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs off the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the raw result string back to the handler's thread for parsing and UI
                // work.
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 返回支付结果，处理各种情况
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep the PayModel alive.
         */
        private WeakReference<PayModel> weakReference;

        public MyHandler(PayModel model) {
            weakReference = new WeakReference<>(model);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayModel model = weakReference.get();
            // Any other message is ignored.
            if (msg.what != SDK_PAY_FLAG) {
                return;
            }

            // PayResult splits the raw Alipay string into the status and result used below.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // On success, listeners learn of it through the facade rather than a toast.
                Facade.getInstance().sendNotification("com.cb.notification.PAY_SUCCESS");
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果还在等待确认
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(model.mContext, model.mContext.getString(R.string.pay_result_confirm), Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    Toast.makeText(model.mContext, model.mContext.getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * 微信支付
     */
    public void payByWeixin(final JSONObject param) {
        // Reads every field with optString, so a missing key becomes an empty string rather than
        // an exception.
        new Thread() {
            @Override
            public void run() {
                //微信支付信息
                String appId = param.optString("appid");
                String noncestr = param.optString("noncestr");
                String _package = param.optString("package");
                String partnerid = param.optString("partnerid");
                String prepayid = param.optString("prepayid");
                String timestamp = param.optString("timestamp");
                String sign = param.optString("sign");
                PayReq request = new PayReq();
                request.appId = appId;
                request.nonceStr = noncestr;
                request.packageValue = _package;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.timeStamp = timestamp;
                request.sign = sign;
                // A fresh API object is created and registered for the given app id on every
                // payment.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, appId, true);
                wxApi.registerApp(appId);
                wxApi.sendReq(request);
            }
        }.start();
    }
}
