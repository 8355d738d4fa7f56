/*
 * Bottom-sheet popup for paying a parking booking: it shows the total from a MapPark, fetches the
 * user's balance as soon as it is built, and lets the user pick one of three payment modes whose
 * checkboxes stay mutually exclusive. Tapping pay in balance mode opens a PayFragment, and the
 * password typed there comes back through onInputFinish to a server check. Alipay results travel
 * from a worker thread through MyHandler back to the thread that built the popup, where success
 * reports mode 0 and closes the window. Every dismissal notifies the OnCallBackPayResult listener,
 * so that listener must be set before the popup can close.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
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
import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.PayResult;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.view.PayPwdView;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class PopWdAppointmentType extends PopupWindow implements View.OnClickListener, PayPwdView.InputCallBack {
    private View mMenuView;
    LinearLayout aliLayout, wxLayout, bagLayout;
    CheckBox aliPay, wechatPay, bagPay;
    LinearLayout pay;
    ImageView close;
    LinearLayout popLayout;
    TextView price, balance;

    /**
     * Selected payment mode: 0 Alipay, 1 WeChat, 2 balance. The row handlers in onClick set it and
     * the pay button branches on it; it starts at 0.
     */
    private int payType = 0; //支付方式

    /**
     * Anchor for showAtLocation, taken once at build time as the first child of the activity's
     * content frame, so the activity's layout must already be set when the popup is constructed.
     */
    private View showParentView;//依附对象

    public OnCallBackPayResult onCallBackPayResult;

    private Context context;
    private Activity activity;

    private MapPark mapPark;

    /**
     * Tag on the Message that carries an Alipay result string from payByAli to MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Created with the popup, so it binds to the Looper of the constructing thread, and Alipay
     * results are handled on that thread.
     */
    private final MyHandler mHandler = new MyHandler(this);

    public PopWdAppointmentType(Context context) {
        super(context);
        this.context = context;
        // The context is cast to Activity here and to BaseActivity for requests and fragments, so
        // callers must pass a BaseActivity.
        activity = (Activity) context;
        initPopWdSelectPhoneDialog(context);
    }

    /**
     * 设置数据
     */
    public void setSharePark(MapPark mapPark) {
        // Stored for the balance-pay path, which reads its charge, so this must be called before
        // pay can be tapped in balance mode.
        this.mapPark = mapPark;

        // 总价
        price.setText("\u00a5 " + mapPark.getTotalprices() + activity.getString(R.string.element));
    }

    /**
     * 初始化对话框
     */
    private void initPopWdSelectPhoneDialog(final Context context) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_select_paytype, null);
        popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        aliPay = (CheckBox) mMenuView.findViewById(R.id.aliPay);
        wechatPay = (CheckBox) mMenuView.findViewById(R.id.wechatPay);
        bagPay = (CheckBox) mMenuView.findViewById(R.id.bagPay);
        aliLayout = (LinearLayout) mMenuView.findViewById(R.id.aliLayout);
        wxLayout = (LinearLayout) mMenuView.findViewById(R.id.wxLayout);
        bagLayout = (LinearLayout) mMenuView.findViewById(R.id.bagLayout);
        close = (ImageView) mMenuView.findViewById(R.id.close);
        price = (TextView) mMenuView.findViewById(R.id.price);
        balance = (TextView) mMenuView.findViewById(R.id.balance);
        pay = (LinearLayout) mMenuView.findViewById(R.id.pay);
        aliLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        bagLayout.setOnClickListener(this);

        pay.setOnClickListener(this);

        close.setOnClickListener(this);

        // Sends an asynchronous request; the balance text is filled in only when the response
        // arrives and keeps whatever the layout sets until then.
        getUserInformation();
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Semi-transparent black (alpha 0xb0 out of 0xff) drawn behind the sheet, shading the
        // screen above the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Taps above the panel's top edge count as outside: with the panel top at 800 px,
                // lifting the finger at y = 300 closes the popup, while y = 900 leaves it open.
                // Returning true consumes every touch that reaches the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * 显示底部弹框
     */
    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        popLayout.startAnimation(animation);
        this.showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Flags are applied after showing, to the popup's own content view, so the full-screen
        // sheet lays out under the system bars.
        fullScreenImmersive(getContentView());
    }

    /**
     * Set only when balance pay is chosen; getVerifyPassword uses it to clear the password input
     * after a wrong entry.
     */
    PayFragment fragment;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay: // 支付

                // Only the balance branch acts here; it passes the park's charge to the password
                // dialog under extra_content.
                if (payType == 0) { // 支付宝支付

                } else if (payType == 1) { // 微信支付

                } else if (payType == 2) { //余额支付
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", mapPark.getCharge());
                    fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    // The fragment hands the finished password back to onInputFinish on this
                    // popup.
                    fragment.setPaySuccessCallBack(this);
                    fragment.show(((BaseActivity) activity).getSupportFragmentManager(), "Pay");
                }
                break;
            case R.id.close: // 关闭
                dismiss();
                break;
            case R.id.aliLayout: // 支付宝
                // Each row click sets payType and checks only its own box, so exactly one mode
                // shows as selected.
                payType = 0;
                aliPay.setChecked(true);
                wechatPay.setChecked(false);
                bagPay.setChecked(false);
                break;
            case R.id.wxLayout: // 微信支付
                payType = 1;
                wechatPay.setChecked(true);
                aliPay.setChecked(false);
                bagPay.setChecked(false);
                break;
            case R.id.bagLayout: // 余额
                payType = 2;
                bagPay.setChecked(true);
                aliPay.setChecked(false);
                wechatPay.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户账户信息
     */
    public void getUserInformation() {

        WebParameters webParameters = new WebParameters();

        HashMap<String, String> partem = new HashMap<>();
        // The account is looked up by the phone number saved in preferences under user_phone.
        partem.put("phonenum", PreferenceUtil.readString(context, "user_phone"));//手机号

        webParameters.setModelsParameter(partem);

        ((BaseActivity) activity).requestServerPost("/mobile/user/queryByPhonenum", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A success code leads to parsing the data as a User and showing its balance;
                    // otherwise the server's failure message is toasted. Any parse error is only
                    // printed.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        User user = GsonUtils.getInstance().parseGetFanObjResult(response, User.class);
                        // The balance is turned into a string, parsed back to double, then
                        // formatted to two decimals, so 12.5 shows as 12.50.
                        balance.setText("可用余额：" + new DecimalFormat("0.00").format(Double.parseDouble(user.getZhye() + "")) + activity.getString(R.string.element));
                    } else {
                        ((BaseActivity) activity).showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调用微信支付
     * @param param 微信预支付请求的到的参数
     */
    private void payByWeixin(final JSONObject param) {

        // The WeChat API is created and the request sent on a new thread. optString yields an
        // empty string for any missing key, so absent fields are sent empty instead of throwing.
        new Thread() {
            @Override
            public void run() {
                //向微信平台注册该app
                IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);  //注册APP
                // Registration uses the same app id the API object was created with and is done
                // before sendReq on that object.
                wxApi.registerApp(WEIXIN_APP_ID);
                //应用apid、商户号、预支付码、随机字符串、时间撮、签名建立连接
                String appId = param.optString("appid");
                String noncestr = param.optString("noncestr");
                String _package = param.optString("package");
                String partnerid = param.optString("partnerid");
                String prepayid = param.optString("prepayid");
                String timestamp = param.optString("timestamp");
                String sign = param.optString("sign");

                PayReq request = new PayReq();
                request.appId = appId;  // 应用ID
                request.nonceStr = noncestr; // 随机字符串
                request.packageValue = _package; // 商家根据文档填写的数据和签名
                request.partnerId = partnerid; //商家向财付通申请的商家id
                request.prepayId = prepayid; // 预支付订单
                request.timeStamp = timestamp;
                request.sign = sign; //签名
                wxApi.sendReq(request);
            }
        }.start();
    }


    /**
     * PayTask.pay blocks until the user finishes, so it runs on its own thread; the raw result
     * string is then posted to mHandler under SDK_PAY_FLAG.
     */
    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);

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
     * 判断密码输入情况
     */
    @Override
    public void onInputFinish(String result) {
        // PayPwdView calls this once input is complete; the entered password goes straight to the
        // server check.
        getVerifyPassword(result);
    }

    /**
     * 验证密码
     */
    public void getVerifyPassword(String payPwd) {

        WebParameters webParameters = new WebParameters();

        HashMap<String, String> partem = new HashMap<>();
        // The member id comes from preferences under user_id and is sent with the password as
        // entered.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));// 会员id
        partem.put("payPwd", payPwd);//支付密码


        webParameters.setModelsParameter(partem);

        ((BaseActivity) activity).requestServerPost("/mobile/user/isPayPwd", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The outer code only says the request succeeded; the data field, compared as
                    // the string true, says whether the password matched. A mismatch clears the
                    // fragment's input for another try, which relies on fragment having been set
                    // when the dialog was opened.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        JSONObject object = new JSONObject(response);
                        if ("true".equals(object.getString("data"))) {
                            
                        } else {
                            fragment.clearInput();
                            ((BaseActivity) activity).showToastMessage("密码输入错误");
                        }
                    } else {
                        ((BaseActivity) activity).showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关闭弹框并通知回调
     */
    @Override
    public void dismiss() {
        // The window closes first, then the listener is called without a null check, so
        // setOnCallBackPayResult must precede any close path: tap outside, close button or payment
        // success.
        super.dismiss();

        onCallBackPayResult.onDismiss();
    }

    public void setOnCallBackPayResult(OnCallBackPayResult onCallBackPayResult) {
        this.onCallBackPayResult = onCallBackPayResult;
    }

    /**
     * 全屏沉浸式显示
     */
    public void fullScreenImmersive(View view) {
        // Below KitKat nothing is applied; IMMERSIVE_STICKY lets bars swiped into view hide again
        // on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 内容区域布局全屏显示的flag
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 回调接口
     *
     */
    public interface OnCallBackPayResult {
        /**
         * setSelectMode receives 0 after an Alipay success; onDismiss fires on every close of the
         * popup.
         */
        public void setSelectMode(int mode);
        public void onDismiss();
    }

    /**
     * 处理支付结果
     */
    public static class MyHandler extends Handler {
        /**
         * Held weakly so a queued pay message does not keep a closed popup alive.
         */
        private WeakReference<PopWdAppointmentType> mContext;

        public MyHandler(PopWdAppointmentType context) {
            mContext = new WeakReference<PopWdAppointmentType>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status 9000 toasts success, reports mode 0 and closes the popup; 8000 only
                    // toasts that confirmation is pending; any other value toasts failure. In the
                    // last two cases the popup stays open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext.get().context, "支付成功", Toast.LENGTH_SHORT).show();
                        mContext.get().onCallBackPayResult.setSelectMode(0);
                        mContext.get().dismiss();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000” 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext.get().context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext.get().context, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
