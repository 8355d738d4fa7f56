/*
 * Shows a full-screen, dimmed bottom panel where the user picks Alipay, WeChat Pay, the in-app
 * wallet or a CCB bank payment for an amount after any coupon discount. The caller sets the amount
 * through setCouponAndAmount and a listener through setSelectListener, then calls
 * showPopWdByLocation, which also loads the user's balance and whether a pay password exists.
 * Pressing pay hands third-party choices straight to the listener. startThirdPartyPay later takes
 * a server JSON response and starts the SDK matching the stored payType. The wallet path checks
 * the balance, asks for the pay password in a PayFragment, verifies it on the server and only then
 * reports type 2. Selection, amount, user data and the open password dialog are shared as fields
 * across these steps.
 */
package com.drareNix.tingche.payment.view.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.CcbPayPlatform;
import com.ccb.ccbnetpay.platform.Platform;
import com.ccb.ccbnetpay.util.IPUtil;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.constants.PayResult;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.ShowAlertDialogUtils;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * Acts as its own click listener for every row and button, and as the password input callback, so
 * one instance holds all payment state.
 */
public class PopWdSelectPayType extends PopupWindow implements View.OnClickListener,
        PayPwdView.InputCallBack {

    /**
     * Every resource lookup, dialog, toast and request goes through this field. It must be usable
     * from the constructor on, because the view is inflated there.
     */
    private BaseActivity context;
    private View mMenuView;      //菜单视图
    CheckBox ccbPay, aliPay, wechatPay, bagPay;
    LinearLayout pay, popLayout;
    LinearLayout CCBLayout, aliLayout, wxLayout, bagLayout;   //建行，支付宝,微信支付，钱包
    ImageView close;    //关闭
    private View showParentView;  //父布局View
    /**
     * The default of 0 means Alipay is used if the user never taps a row. Both the pay click and
     * startThirdPartyPay branch on this value.
     */
    private int payType = 0;    //支付类型: 0阿里支付，1微信支付，2钱包，3建行支付
    TextView price, balance;    //支付金额,余额

    PayFragment fragment;   //支付密码弹层

    /**
     * Stays null until setCouponAndAmount runs. The pay click parses it as a double, so it must be
     * set before the panel is used.
     */
    private String couponPrice; //扣除优惠券后的实付金额

    /**
     * Stays null until getUserInformation succeeds. The wallet branch fetches it again when it is
     * still null.
     */
    private User user;

    private OnPaymentModelSelectListener selectListener;

    public interface OnPaymentModelSelectListener {
        //选择支付方式后回调
        public void setItemClick(int payType);
    }

    /**
     * Builds the whole view at once, and that reads the first child of android.R.id.content. The
     * activity must already have its content view set.
     */
    public PopWdSelectPayType(BaseActivity context, onPayOverTime overTimeListener) {
        WeakReference<BaseActivity> baseActivityWeakReference = new WeakReference<>(context);
        this.context = baseActivityWeakReference.get();
        initPopWdSelectPhoneDialog();
    }

    /**
     * 设置可用的优惠券
     *
     * @param usesCouponBean
     */
    public void setCouponAndAmount(UsesCoupon usesCouponBean, String param) {
        // The raw amount is used as is when no coupon is given. Example: amount "20.00" with
        // discount "5" gives DecimalUtil.subtract("20.00", "5"). A discount of "25" is at least
        // 20, so the amount shown is "0".
        this.couponPrice = param;
        if (usesCouponBean != null) {
            // The amount is never allowed below zero. A discount equal to or above it clamps to
            // "0", and the pay click then treats that as a free payment.
            if (Double.parseDouble(usesCouponBean.getDiscount()) >= Double.valueOf(param)) {
                couponPrice = "0";
            } else {
                couponPrice = DecimalUtil.subtract(param, String.valueOf(usesCouponBean.getDiscount()));
            }
        }
        price.setText(String.format(context.getString(R.string.yuan_3), couponPrice));
    }

    /**
     * 初始化弹窗视图
     */
    private void initPopWdSelectPhoneDialog() {
        //设置SelectPicPopupWindow的View
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the root's layout params are not applied. The
        // popup's size is set to MATCH_PARENT below instead.
        mMenuView = inflater.inflate(R.layout.popw_select_paytype, null);

        popLayout = mMenuView.findViewById(R.id.pop_layout);
        ccbPay = mMenuView.findViewById(R.id.ccbPay);
        aliPay = mMenuView.findViewById(R.id.aliPay);
        wechatPay = mMenuView.findViewById(R.id.wechatPay);
        bagPay = mMenuView.findViewById(R.id.bagPay);
        CCBLayout = mMenuView.findViewById(R.id.CCBLayout);
        aliLayout = mMenuView.findViewById(R.id.aliLayout);
        wxLayout = mMenuView.findViewById(R.id.wxLayout);
        bagLayout = mMenuView.findViewById(R.id.bagLayout);
        close = mMenuView.findViewById(R.id.close);
        price = mMenuView.findViewById(R.id.price);
        balance = mMenuView.findViewById(R.id.balance);
        pay = mMenuView.findViewById(R.id.pay);

        CCBLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        bagLayout.setOnClickListener(this);
        pay.setOnClickListener(this);
        close.setOnClickListener(this);
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置SPopWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        showParentView = ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        // The popup fills the screen, so the dimmed area above the panel is part of mMenuView.
        // Example: the panel's top is 800 and a finger lifts at y 300, so the popup closes.
        // Lifting at y 900 does nothing. Returning true consumes every touch that reaches the
        // root.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top is read in the panel's parent coordinates, while getY is relative to
                // mMenuView, the view that receives the event.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        PopWdSelectPayType.this.dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * The slide-in animation starts on the panel before the window is shown. The user is fetched
     * again on every show, so the balance and password flag are fresh each time.
     */
    public void showPopWdByLocation() {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        popLayout.startAnimation(a);
        // 底部居中显示，距底部距离0px，使用动画。
        this.showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The immersive flags go on the popup's own content view, so the dimmed layer also covers
        // the status and navigation bar areas.
        fullScreenImmersive(getContentView());
        getUserInformation();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The four selection rows act as a radio group. Each branch sets payType and leaves only
        // its own checkbox checked.
        if (vId == R.id.CCBLayout) {  //建设银行
            payType = 3;
            ccbPay.setChecked(true);
            aliPay.setChecked(false);
            wechatPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (vId == R.id.aliLayout) {   //支付宝支付
            payType = 0;
            aliPay.setChecked(true);
            ccbPay.setChecked(false);
            wechatPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (vId == R.id.wxLayout) {   //微信支付
            payType = 1;
            wechatPay.setChecked(true);
            ccbPay.setChecked(false);
            aliPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (vId == R.id.bagLayout) {   //钱包支付
            // The wallet can be chosen only when Logger.isManager returns true. Otherwise a toast
            // is shown and the previous selection stays.
            if (!Logger.isManager(context)) {
                Toast.makeText(context, "暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
                return;
            }
            payType = 2;
            bagPay.setChecked(true);
            aliPay.setChecked(false);
            ccbPay.setChecked(false);
            wechatPay.setChecked(false);
        } else if (vId == R.id.pay) {   //支付
            // A free order skips the balance and password checks and reports wallet type 2
            // directly. Example: an amount of "0" after a full coupon. payType stays 2 after this.
            if (Double.parseDouble(couponPrice) <= 0) {
                payType = 2;
                selectListener.setItemClick(payType);
            } else {
                //选择钱包支付需要输入密码验证身份
                if (payType == 2) {
                    // Continues only when the balance is at least the amount. Example: balance
                    // "30" and amount "15" continue here. Balance "10" falls through to
                    // goBagPayment.
                    if (user != null && !(Double.parseDouble(user.getZhye())
                            < Double.parseDouble(couponPrice))) {
                        // getUserInformation writes this flag as true when the server returned a
                        // non-null pay password.
                        boolean isPassword = PreferenceUtil.readBoolean(context, "user_pay_pass");
                        if (isPassword) {
                            // The amount goes to PayFragment under "extra_content". Registering
                            // this popup as the callback routes the finished input into
                            // onInputFinish.
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_content", couponPrice);
                            fragment = new PayFragment();
                            fragment.setArguments(bundle);
                            fragment.setPaySuccessCallBack(this);
                            fragment.show(context.getSupportFragmentManager(), "Pay");
                        } else {
                            // No pay password is set yet. The confirm button navigates to the
                            // phone verification route; cancel only closes the dialog.
                            ShowAlertDialogUtils.getInstance().showAlertDialog(context,
                                    context.getString(R.string.payemnt_setting_password),
                                    context.getString(R.string.no), context.getString(R.string.yes),

                                    new DialogInterface.OnClickListener() {//取消监听
                                        @Override
                                        public void onClick(DialogInterface dialog, int arg1) {
                                            dialog.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {//确定监听
                                        @Override
                                        public void onClick(DialogInterface dialog, int arg1) {
                                            ArouterUtils.getInstance().startNavigation("/app/VerificationPhoneNumActivity");
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    } else if (user == null) {
                        // The user is not loaded yet, so only a fetch starts here. The user has to
                        // press pay again after it completes.
                        getUserInformation();
                    } else {
                        goBagPayment();
                    }
                } else {
                    // Alipay, WeChat and CCB choices only notify the listener. No payment starts
                    // until startThirdPartyPay is called.
                    selectListener.setItemClick(payType);
                }
            }
        } else if (vId == R.id.close) {     //关闭弹窗
            this.dismiss();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInformation() {
        WebParameters webParams = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The lookup key is the phone number saved under "user_phone".
        partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));
        webParams.setModelsParameter(partem);
        // A loading dialog is shown here. Both the error and the response callbacks close it
        // before doing anything else.
        context.showSubmitDialog(context.getResources().getString(R.string.loading));
        context.requestServerPost("/mobile/user/queryByPhonenum", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                context.closeSubmitDialog();
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                context.closeSubmitDialog();
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        user = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                        // Stores whether a pay password exists. The wallet branch of the pay click
                        // reads this flag.
                        PreferenceUtil.write(context, "user_pay_pass", user.getPayPwd() != null);
                        // Formats the balance to two decimals. Example: a balance of "12.5" shows
                        // as "12.50" after the label and currency text.
                        balance.setText(context.getString(R.string.available_balance) + "："
                                + context.getString(R.string.element)
                                + new DecimalFormat("0.00").format(Double.parseDouble("" + user.getZhye())));
                    } else {
                        context.showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    // Parse and format failures are only printed. The user may already have been
                    // assigned by then.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The argument is a server JSON response, not an address. Its "data" field goes to Alipay as a
     * raw order string, to WeChat as a JSON object, and to CCB through constructionPay. payType 2
     * starts nothing here. Any exception shows the pay-failed toast.
     */
    public void startThirdPartyPay(String url) {
        try {
            if (GsonUtils.getInstance().parseGetCode(url)) {
                JSONObject jsonObject = new JSONObject(url);
                String param = jsonObject.getString("data");
                if (payType == 0) {     //支付宝支付
                    payByAli(param);
                } else if (payType == 1) {    //微信支付
                    payByWeixin(new JSONObject(param));
                } else if (payType == 3) {    //建设银行
                    constructionPay(new JSONObject(param).getString(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            context.showToastMessage(context.getString(R.string.pay_fail));
        }
    }

    /**
     * 建设银行支付
     */
    CcbPayResultListener listener = new CcbPayResultListener() {
        // Logs each returned key and value. It sends no notification and does not dismiss the
        // popup.
        @Override
        public void onSuccess(Map<String, String> map) {    //支付成功
            MyLogger.CLog().e("long pay 成功 --" + map);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                MyLogger.CLog().e("long pay key --" + entry.getKey() + "  value --" + entry.getValue());
            }
        }

        @Override
        public void onFailed(String errorMsg) {   //支付失败
            // A failure is only logged. The user sees no message from this listener.
            MyLogger.CLog().e("long pay 失败 --" + errorMsg);
        }

    };

    /**
     * Builds the CCB platform from the fixed parameter string, this activity and the listener
     * above. The outcome arrives only through that listener.
     */
    public void constructionPay(String param) {
        Platform platform;
        IPUtil.getIPAddress();
        // 支付参数使用固定值
        String payParams = "MERCHANTID=YOUR_MERCHANT_ID&POSID=YOUR_POS_ID&BRANCHID=360000000&ORDERID=46356&PAYMENT=0.01&CURCODE=01&TXCODE=520100&REMARK1=&REMARK2=&TYPE=1&GATEWAY=&CLIENTIP=203.0.113.1&REGINFO=sampleuser&PROINFO=digital&REFERER=&THIRDAPPINFO=ccbappstore95533&MAC=YOUR_MAC&CallJs=0";
        CcbPayPlatform.Builder builder = new CcbPayPlatform.Builder().setActivity(context).setListener(listener)
                .setParams(payParams);
        // APP支付方式
        builder.setPayStyle(Platform.PayStyle.APP_OR_H5_PAY);
        // The app-or-H5 pay style is set before build, so it applies to the platform that pay()
        // starts.
        platform = builder.build();
        // 发起支付
        platform.pay();
    }

    /**
     * Runs on a new thread. The app id is registered before sendReq. optString turns missing keys
     * into empty strings instead of throwing. This method does not receive the payment result.
     */
    private void payByWeixin(final JSONObject param) {
        new Thread() {
            @Override
            public void run() {
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",
                        true);
                wxApi.registerApp("YOUR_WX_APP_ID");

                //发送支付信息到微信
                String appid = param.optString("appid");
                String noncestr = param.optString("noncestr");
                String packageValue = param.optString("package");
                String partnerid = param.optString("partnerid");
                String prepayid = param.optString("prepayid");
                String timestamp = param.optString("timestamp");
                String sign = param.optString("sign");
                PayReq request = new PayReq();
                request.appId = appid;
                request.nonceStr = noncestr;
                request.packageValue = packageValue;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.timeStamp = timestamp;
                request.sign = sign;
                wxApi.sendReq(request);
            }
        }.start();
    }


    /**
     * The message code that links the Alipay worker thread to MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;     //支付宝
    /**
     * The handler binds to the Looper of the thread that builds the popup. Results posted from the
     * pay thread are handled there, along with their dismiss and Toast calls.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * 支付宝支付
     */
    private void payByAli(final String param) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // PayTask.pay blocks until the payment flow ends, which is why it runs on its own
                // thread. The second argument asks the SDK to show its loading UI.
                String result = alipay.pay(param, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep the popup
     * reachable.
     */
    public static class MyHandler extends Handler {
        private WeakReference<PopWdSelectPayType> mContext;

        public MyHandler(PopWdSelectPayType context) {
            mContext = new WeakReference<>(context);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PopWdSelectPayType popwindow = mContext.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string. Only its resultStatus decides the
                    // branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Facade.getInstance().sendNotification("com.cb.notification.PAY_SUCCESS");
                        // Closes the popup right after the success notification, the same order
                        // paySuccess uses for the wallet.
                        popwindow.dismiss();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // The pending-confirmation status gets its own toast, and the popup
                            // stays open.
                            Toast.makeText(popwindow.context, popwindow.context.getString(R.string.pay_result_confirm), Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(popwindow.context, popwindow.context.getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * 验证钱包支付密码回调
     *
     * @param content
     */
    @Override
    public void onInputFinish(String content) {
        // The entered password goes straight to the server check and is not stored.
        getVerifyPassword(content);
    }

    /**
     * 验证钱包支付密码
     *
     * @param content
     */
    public void getVerifyPassword(String content) {
        // Sends the saved "user_id" and the password. A "data" value of exactly "true" reports
        // wallet type 2 to the listener. The listener's owner does the actual charge and later
        // calls paySuccess or payFailed.
        WebParameters webParams = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("payPwd", content);
        webParams.setModelsParameter(partem);
        context.requestServerPost("/mobile/user/isPayPwd", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
                // A network error leaves the password dialog as it is. The user only sees a
                // timeout toast.
                context.showToastMessage(context.getString(R.string.connection_timed_out));
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        String isPass = jsonObject.getString("data");
                        if ("true".equals(isPass)) {
                            selectListener.setItemClick(2);
                        } else {
                            // A wrong password clears the fragment's input so the user can type
                            // again. The wallet selection stays.
                            fragment.clearInput();
                            context.showToastMessage(context.getString(R.string.password_fail));
                        }
                    } else {
                        context.showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    context.showToastMessage(context.getString(R.string.pay_fail));
                }
            }
        });
    }

    /**
     * 钱包支付成功回调
     */
    public void paySuccess() {
        // Closes the password dialog if one was opened, then the popup. It sends the same
        // notification as a successful Alipay payment.
        if (fragment != null) {
            fragment.dismiss();
        }
        dismiss();
        Facade.getInstance().sendNotification("com.cb.notification.PAY_SUCCESS");
    }

    /**
     * 钱包支付失败回调
     */
    public void payFailed() {
        // Only clears the input, so the password dialog stays open for another try.
        if (fragment != null) {
            fragment.clearInput();
        }
    }

    /**
     * 全屏显示 状态栏 部小部件区域
     *
     * @param view
     */
    public void fullScreenImmersive(View view) {
        // IMMERSIVE_STICKY exists only from KITKAT on, so older devices keep their normal system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //布局延伸到状态栏和底部菜单栏下方，并使用沉浸粘性模式
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * goBagPayment passes this as the first of its two listeners. It only closes the dialog.
     */
    public class MyRightListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    public class MyLeftListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Closes the dialog and this popup before opening the recharge page, so the user
            // returns to the page underneath.
            dialog.dismiss();
            dismiss();
            ArouterUtils.getInstance().startNavigation("/paymentLibrary/RechargePaymentActivity");
        }

    }

    /**
     * 钱包支付余额不足，进入充值页面
     */
    public void goBagPayment() {
        // Reached when the loaded balance is below the amount to pay.
        DialogUtils instance = DialogUtils.getInstance(context);

        instance.showAlertDialog(context,
                "余额不足, 请充值",
                context.getResources().getString(R.string.cancel),
                "充值",
                new MyRightListener(),
                new MyLeftListener());
    }

    /**
     * The constructor accepts an implementation of this type.
     */
    public interface onPayOverTime {
        void Success();
        void Faild();
    }

    //设置支付方式选择回调
    public void setSelectListener(OnPaymentModelSelectListener listener) {
        // The listener must be set before the pay button is pressed. Every pay path and the
        // password check call it without a null check.
        this.selectListener = listener;
    }
}
