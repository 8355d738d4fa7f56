/*
 * Lets the user pick or type a recharge amount, choose Alipay or WeChat Pay, and start payment.
 * Preset amounts live in the prices list, which TitleStyleAdapter shows in the grid. The text
 * watcher and the tile clicks keep that list's selection, the typed text and rechargePrice in
 * step, and drawing a selected tile also writes rechargePrice. Tapping pay posts an order request
 * and hands the returned data to one of two SDKs: Alipay runs on a worker thread and reports back
 * through MyHandler, while WeChat gets its request on its own thread. A PAY_SUCCESS notification,
 * observed from initViews until onDestroy, finishes the activity.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.drareNix.tingche.constants.PayResult;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.data.bean.Prices;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.MyGridView;
import com.squareup.okhttp.Request;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * desc   : 充值
 */
@Route(path = "/paymentLibrary/RechargePaymentActivity", extras = 32)
public class RechargePayActivity extends BaseActivity {
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.wechatPay)
    CheckBox wechatPay;
    @BindView(R.id.aliPay)
    CheckBox aliPay;
    @BindView(R.id.mediaGridView)
    MyGridView mediaGridView;
    @BindView(R.id.pay)
    Button pay;
    @BindView(R.id.alipayLayout)
    LinearLayout alipayLayout;
    @BindView(R.id.wechatPayLayout)
    LinearLayout wechatPayLayout;
    /**
     * Amount sent as the payment parameter. It is set by typing, by a tile click, or whenever
     * getView draws a selected tile.
     */
    private String rechargePrice;//充值价格
    /**
     * Read both when building the request and when choosing which SDK handles the response. The
     * checkbox listeners and the layout clicks keep it in line with the checked box.
     */
    private int payType = 0;//0:支付宝支付，1：微信
    /**
     * 充值金额集合
     */
    private List<Prices> prices = new ArrayList<>();
    /**
     * Message.what tag that payByAli sets and MyHandler matches to recognise an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * App id used both to create the WeChat API object and to register it.
     */
    private static final String Wxpay_APPID = "WECHAT_APP_ID_PLACEHOLDER";
    
    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_recharge);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));//设置状态栏
        // The prices list must be filled before initViews builds the adapter over that same list.
        initPriceData();
        initViews();
    }
    
    /**
     * Builds six preset amounts from 10 to 500 with only the first selected, so the first grid
     * draw sets rechargePrice to "10" as the default.
     */
    private void initPriceData() {
        for(int i = 0; i < 6; i++) {
            Prices pricesBean = new Prices();
            if(i == 0) {
                pricesBean.setPrice("10");
                pricesBean.setSelect(true);
            } else if(i == 1) {
                pricesBean.setPrice("20");
                pricesBean.setSelect(false);
            } else if(i == 2) {
                pricesBean.setPrice("50");
                pricesBean.setSelect(false);
            } else if(i == 3) {
                pricesBean.setPrice("100");
                pricesBean.setSelect(false);
            } else if(i == 4) {
                pricesBean.setPrice("200");
                pricesBean.setSelect(false);
            } else {
                pricesBean.setPrice("500");
                pricesBean.setSelect(false);
            }
            prices.add(pricesBean);
        }
    }
    
    private void initViews() {
        showNavigationBar(false); //隐藏标题栏
        navigationBar.setTitle(getString(R.string.recharge));
        wechatPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aliPay.setChecked(false);
                }
                // This also runs on uncheck. When aliPay is checked it first unchecks wechatPay,
                // which lands here and sets 1, and the aliPay listener then overwrites that with 0
                // after the call returns, so the checked box wins.
                payType = 1;
            }
        });
        aliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wechatPay.setChecked(false);
                }
                // Same ordering in reverse: checking wechatPay unchecks aliPay, which sets 0,
                // before the wechatPay listener stores 1. Unchecking aliPay alone leaves both
                // boxes clear, and onViewClicked rejects that before paying.
                payType = 0;
            }
        });
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2 = 3
                // > 2, so the text becomes "12.34". setText re-enters this watcher with the new
                // text, and the outer call then continues with the trimmed s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        price.setText(s);
                        price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot. The leading-zero check
                // below lets it through because its second character is the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    price.setText(s);
                    price.setSelection(2);
                }
                
                // Rejects a leading zero that is not followed by a dot: "05" is cut back to "0"
                // and this call returns. The nested watcher call from setText then stores "0" as
                // rechargePrice.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        price.setText(s.subSequence(0, 1));
                        price.setSelection(1);
                        return;
                    }
                }
                // Empty text reselects the first tile, and the grid redraw then sets rechargePrice
                // to that tile's amount. A typed amount instead becomes rechargePrice and clears
                // every tile's selection, so no highlighted tile disagrees with the typed value.
                if (StringUtil.isNullOrEmpty(s.toString())) {
                    prices.get(0).setSelect(true);
                    adapter.notifyDataSetChanged();
                } else {
                    rechargePrice = s.toString().trim();
                    for (Prices bean : prices) {
                        bean.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on send or Enter. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) price.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(price.getWindowToken(), 0);
                }
                return false;
            }
        });
        //重新设置
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtil.getDisplayW(context) - AndroidUtil.dip2px(context, 24), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The grid's width becomes the display width less 24 dp, replacing the layout's own
        // params.
        mediaGridView.setLayoutParams(params);
        // The adapter holds the prices list itself, not a copy, so selection changes made by the
        // text watcher show after notifyDataSetChanged.
        adapter = new TitleStyleAdapter(prices);
        mediaGridView.setAdapter(adapter);
        //注册通知
        registerNotification();
    }
    
    @OnClick({R.id.pay, R.id.wechatPayLayout, R.id.alipayLayout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.pay) {//充值支付
            // Both checks are needed because payType always holds a value, even when both boxes
            // have been cleared.
            if (StringUtil.isNullOrEmpty(rechargePrice)) {
                showToastMessage("请输入充值金额");
            } else if (!wechatPay.isChecked() && !aliPay.isChecked()) {
                showToastMessage("请选择支付方式");
            } else {
                onService(payType);
            }
        } else if (id == R.id.wechatPayLayout) {//微信
            // changeCheckBox fires both checkbox listeners. payType is set afterwards, so the
            // tapped row's method is stored whatever order those listeners ran in.
            changeCheckBox(true);
            payType = 1;
        } else if (id == R.id.alipayLayout) {//支付宝
            changeCheckBox(false);
            payType = 0;
        }
    }
    
    private void changeCheckBox(boolean isCheck) {
        wechatPay.setChecked(isCheck);
        aliPay.setChecked(!isCheck);
    }
    
    /**
     * desc:充值网络请求
     **/
    private void onService(final int type) {
        // The server gets the amount as typed or picked, with no numeric check here. The payment
        // method is sent both as a name and as a one-letter code, and the user id comes from
        // preferences.
        HashMap<String, String> partem = new HashMap<>();
        //订单类型
        partem.put("webOfApp", "APP");
        partem.put("payment", rechargePrice);//价格
        partem.put("bewrite", payType == 0 ? "alipay" : "wechatpay");//描述
        partem.put("zffs", payType == 0 ? "Z" : "W");//支付方式
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("jylx", "C");//交易类型 C--充值
        partem.put("appPackageName", getPackageName());
        // requestServerPost shows network failures as a toast; here they are only logged.
        requestServerPost("/mobile/paymentorder/payOrder", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                MyLogger.CLog().e(e);
            }
            
            @Override
            public void onResponse(String response) {
                try {
                    //处理返回的服务器数据
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        if (GsonUtils.getInstance().parseGetCode(response)) {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            if (type == 0) {//支付宝处理
                                payByAli(data);
                            } else if (type == 1) {//微信处理
                                payByWeixin(new JSONObject(data));
                            }
                        }
                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * desc:微信支付
     **/
    private void payByWeixin(final JSONObject param) {
        // Runs on a new thread. The request is only sent to WeChat here, and no result comes back
        // through this method. optString yields an empty string for a missing key, so a partial
        // response still builds a request.
        new Thread() {
            public void run() {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(RechargePayActivity.this, Wxpay_APPID, true);
                wxApi.registerApp(Wxpay_APPID);
                
                final String appId = param.optString("appid");
                final String noncestr = param.optString("noncestr");
                final String _package = param.optString("package");
                final String partnerid = param.optString("partnerid");
                final String prepayid = param.optString("prepayid");
                final String timestamp = param.optString("timestamp");
                final String sign = param.optString("sign");
                
                PayReq request = new PayReq();
                request.appId = appId;
                request.nonceStr = noncestr;
                request.packageValue = _package;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.timeStamp = timestamp;
                request.sign = sign;
                wxApi.sendReq(request);
            }
        }.start();
    }
    
    /**
     * desc:支付宝支付
     **/
    private void payByAli(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread. The
                // result string goes to mHandler, to be handled on the thread that created the
                // handler.
                PayTask alipay = new PayTask(RechargePayActivity.this);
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
     * Moves the cursor to the end of the text. An EditText's text is Editable, which is Spannable,
     * so the cast holds for the field passed from the tile click.
     */
    public void setEditCharSequence(EditText editText) {
        CharSequence text = editText.getText();
        if (text != null) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
    
    /**
     * Draws each Prices entry as a tile. A click makes that tile the only selected one and copies
     * its amount into the text field.
     */
    public class TitleStyleAdapter extends BaseAdapter {
        private List<Prices> labelList;
        
        public TitleStyleAdapter(List<Prices> labels) {
            labelList = labels;
        }
        
        @Override
        public int getCount() {
            int ret = 0;
            if (!labelList.isEmpty()) {
                ret = labelList.size();
            }
            return ret;
        }
        
        @Override
        public Object getItem(int position) {
            return labelList.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(
                        R.layout.pay_choice_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each tile gets a third of the display width less 60 dp. On a 1080 px screen where 60
            // dp is 180 px, that is 900 / 3 = 300 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (AndroidUtil.getDisplayW(context) - AndroidUtil.dip2px(context, 60)) / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 17f);
            viewHolder.text.setLayoutParams(params);
            final Prices prices = labelList.get(position);
            viewHolder.text.setText(prices.getPrice() + " " + getString(R.string.yuan));
            // Drawing a selected tile also assigns rechargePrice, so the default first tile sets
            // it without any click.
            if (prices.isSelect()) {
                rechargePrice = prices.getPrice();
                viewHolder.text.setBackgroundResource(R.drawable.check_label_bg);
                viewHolder.text.setTextColor(getResources().getColor(R.color.white));
            } else {
                viewHolder.text.setBackgroundResource(R.drawable.uncheck_bg);
                viewHolder.text.setTextColor(getResources().getColor(R.color.black));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tile that is already selected does nothing but redraw.
                    if (!prices.isSelect()) {
                        // Clearing the text first sends the watcher through its empty branch,
                        // which reselects the first tile for a moment. The loop below then
                        // overrides that selection.
                        price.setText("");
                        for (Prices ben : labelList) {
                            if (ben.getPrice().equals(prices.getPrice())) {
                                // setSelect(true) must come after setText. The watcher clears
                                // every tile's selection when the text is non-empty, so selecting
                                // first would be undone.
                                price.setText(ben.getPrice());
                                rechargePrice = ben.getPrice();
                                ben.setSelect(true);
                            } else {
                                ben.setSelect(false);
                            }
                        }
                        setEditCharSequence(price);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        
        class ViewHolder {
            public TextView text;
        }
    }
    
    /**
     * 返回成功状态
     */
    @Override
    protected void processNotifications(String action, Object data) {
        super.processNotifications(action, data);
        // MyHandler raises this after an Alipay result of 9000, so a successful Alipay payment
        // closes this screen.
        if (action.equals("com.cb.notification.PAY_SUCCESS")) {
            finish();
        }
    }
    
    @Override
    protected String[] observeNotifications() {
        // registerNotification subscribes to the action returned here. processNotifications
        // therefore sees PAY_SUCCESS only while registered, between initViews and onDestroy.
        return new String[]{
                "com.cb.notification.PAY_SUCCESS"
        };
    }
    
    TitleStyleAdapter adapter;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. payByAli's worker thread posts its results there.
     */
    private MyHandler mHandler = new MyHandler(this);
    
    public static class MyHandler extends Handler {
        /**
         * Weak reference, so a pending message does not keep the activity alive after it is
         * destroyed.
         */
        private WeakReference<Activity> mContext;
        
        public MyHandler(Activity context) {
            mContext = new WeakReference<>(context);
        }
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only 9000 leads to the success path and finishing the screen. 8000 shows a
                    // pending-confirmation toast, and any other status shows a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext.get(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Broadcasts PAY_SUCCESS, which this activity observes and answers by
                        // finishing.
                        Facade.getInstance().sendNotification("com.cb.notification.PAY_SUCCESS");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext.get(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext.get(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering here ends the subscription started in initViews, so notifications stop
        // reaching a finished activity.
        super.onDestroy();
        //注销通知
        unregisterNotification();
    }
}
