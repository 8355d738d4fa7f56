/*
 * Shows the fees of one parked vehicle and takes its payment. The vehicle comes in as a
 * VehicleBean extra. initViews reads it, runs initData, starts a 180-second timer and registers
 * for notifications. initData works out the amount still due, which is couponPrice. It also turns
 * the pay button on or off and adds up the vehicle's arrears in subscribe. A pay click either
 * shows the arrears dialog again or opens PopWdSelectPayType. The popup's setItemClick callback
 * builds request parameters for the presenter, and the results come back through getPaymentResult,
 * getThirdPayment or showError. refreshPrice fetches the price again when the timer ends, on a pay
 * timeout or after arrears are paid, replaces vehicleBean and runs initData again.
 */
package com.drareNix.tingche.payment.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.mode.bean.SubscribeBean;
import com.drareNix.tingche.mode.bean.VehicleBean;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.payment.R;
import com.drareNix.tingche.payment.R2;
import com.drareNix.tingche.payment.constract.ArrearageOverdusConstract;
import com.drareNix.tingche.payment.data.bean.OrderContentBean;
import com.drareNix.tingche.payment.data.bean.UsesCoupon;
import com.drareNix.tingche.payment.presenter.ChoisePaymentPresenter;
import com.drareNix.tingche.payment.view.popup.PopWdSelectPayType;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.VehicleUtils;
import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 车辆详情界面
 */
@Route(path = "/paymentLibrary/VehicleDetailsActivity",extras = 32)
public class VehicleDetailsActivity extends BaseMvpActivity<ChoisePaymentPresenter> implements PopWdSelectPayType.onPayOverTime,ArrearageOverdusConstract.View ,
        PopWdSelectPayType.OnPaymentModelSelectListener {
    /**
     * Set to full width and 200dp high in initViews.
     */
    @BindView(R2.id.vehicle_head)
    RelativeLayout vehicleHead;//车辆头部
    @BindView(R2.id.pay)
    Button pay;
    @BindView(R2.id.parkname)
    TextView parkname;        //停车点
    @BindView(R2.id.cometime)
    TextView cometime;        //入场时间
    @BindView(R2.id.stoptime)
    TextView stoptime;        //停车时长
    @BindView(R2.id.coupon)
    TextView coupon;       //使用优惠券的金额
    @BindView(R2.id.selectcoupon)
    TextView selectcoupon;// 选择优惠券
    @BindView(R2.id.pay_fees)
    TextView payFees;//已交费用
    @BindView(R2.id.totalPrice)
    TextView totalPrice; // 总价
    @BindView(R2.id.platenumber)
    TextView platenumber;//车牌号
    @BindView(R2.id.receiptsPrice)
    TextView receiptsPrice;//应付金额
    @BindView(R2.id.advancePrice)
    TextView advancePrice;//提前支付金额
    @BindView(R2.id.subscriber)
    TextView subscriber;//有欠款多少金额

    @BindView(R2.id.car_type)
    ImageView carType;
    @BindView(R2.id.coupon_linear)
    LinearLayout couponLinear;

    /**
     * Holds the amount still due, not a coupon amount. It is recomputed by each initData run,
     * shown in receiptsPrice, given to the popup and sent as "payment" on both payment paths.
     */
    private String couponPrice = "0"; // 应付金额
    private VehicleBean vehicleBean;//   车的数据
    /**
     * Created on the first pay click and reused after that. initData only updates it once it
     * exists.
     */
    PopWdSelectPayType popWdSelectPayType;
    /**
     * Set by the SELECT_COUPON_SUCCESS notification and may be null. isCoupon records whether it
     * is usable.
     */
    private UsesCoupon couponBean;//选择的优惠券
    /**
     * Time of the last initData run, in "yyyy-MM-dd HH:mm:ss" form, sent as "querytime" with
     * third-party payments.
     */
    private String time;

    /**
     * Price refresh countdown: 180 * 1000 ms = 180 s, ticking every 1000 ms. onTick does nothing,
     * and onFinish re-queries the price through refreshPrice.
     */
    private TimerOut timer = new TimerOut(180 * 1000, 1000,this);

    /**
     * Arrears records of this vehicle. Its size is the count shown in the arrears dialog.
     */
    private List<SubscribeBean> subscribeBeans;
    /**
     * Decimal string with the total unpaid arrears. Any value above 0 sends pay clicks to the
     * arrears dialog instead of the popup.
     */
    private String subscribe = "0";

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_vehicle);

        // Attaching this view lets the presenter report back through loading, showError,
        // getPaymentResult and getThirdPayment.
        mPresenter = new ChoisePaymentPresenter();
        mPresenter.attachView(this);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    /**
     * 描述: 初始化
     */
    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.vehicle_details));

        // -1 is MATCH_PARENT, and the height is 200dp converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, AndroidUtil.dip2px(this, 200));
        vehicleHead.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        if (intent != null){
            Bundle bundle = intent.getExtras();
            // Without this extra vehicleBean stays null. initData then throws on its first access,
            // and the catch below only prints it.
            if(bundle != null && bundle.containsKey("vehicleBean")){
                vehicleBean = bundle.getParcelable("vehicleBean");
            }
        }
        // Any exception from initData, such as a non-numeric amount reaching Double.parseDouble,
        // is printed and the screen stays open.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restarted after every successful refreshPrice, so the price is queried again 180 s after
        // each fill.
        timer.start();//计时器
        // Subscribes to the events named in observeNotifications. The matching unregister is in
        // onDestroy.
        registerNotification();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 描述: 根据车辆数据刷新界面和应付金额
     */
    private void initData() {
        totalPrice.setText(vehicleBean.getPayment());
        String havePaid = "";
        // havePaid stays empty when there is no nested paid object, and the second subtraction is
        // then skipped.
        if(vehicleBean.getHavePaid() != null){
            havePaid = vehicleBean.getHavePaid().getHavePaid();
        }
        String yjPayment;
        // A null or empty advance payment counts as "0", so the subtraction and the advancePrice
        // label both get a number.
        if (vehicleBean.getYjpayment() == null || vehicleBean.getYjpayment().equals("")){
            yjPayment = "0";
        }else {
            yjPayment = vehicleBean.getYjpayment();
        }

        advancePrice.setText(yjPayment);
        platenumber.setText(vehicleBean.getPlatenumber());
        cometime.setText(vehicleBean.getTime());
        stoptime.setText(vehicleBean.getSc());
        parkname.setText(vehicleBean.getAddr());

        // Hidden on every fill, and shown again by checkIsSubscribe only while arrears are above
        // 0.
        subscriber.setVisibility(View.GONE);
        // With a null payment, couponPrice keeps its previous value, which starts as "0".
        if (vehicleBean.getPayment() != null){
            couponPrice = vehicleBean.getPayment();
        }
        if (couponPrice != null){
            // Example: payment "20", advance "5", paid "3" gives 20 - 5 = 15, then 15 - 3 = 12, so
            // "12" is due.
            couponPrice = DecimalUtil.subtract(couponPrice,yjPayment); // 使用之前减去以交的钱
        }
        if (!havePaid.equals("")){
            couponPrice = DecimalUtil.subtract(couponPrice,havePaid); // 使用之前减去以交的钱
        }
        // Example: payment "20" with advance "25" gives -5, which becomes "0" here, so the amount
        // due is never negative.
        if (Double.parseDouble(couponPrice) < 0){ // 如果小于0 就等于0
            couponPrice = "0";

        }

        payFees.setText(havePaid);
        receiptsPrice.setText(couponPrice);
        time = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");

        // Keeps an already created popup in step with the amount from a refresh.
        if (popWdSelectPayType != null){
            popWdSelectPayType.setCouponAndAmount(couponBean,couponPrice);
        }
        // getCarType returns 0 for a type with no icon, and the image is then hidden. Any other
        // value is used as the drawable resource.
        int carTypeId = VehicleUtils.getInstance().getCarType(vehicleBean.getType());
        if (carTypeId == 0){
            carType.setVisibility(View.GONE);
        }else {
            carType.setVisibility(View.VISIBLE);
            carType.setImageResource(carTypeId);
        }

        // receiptsPrice holds couponPrice, which cannot be below 0, so this is true only when
        // nothing is due. The pay button is then disabled and the coupon row hidden.
        if(Double.parseDouble(receiptsPrice.getText().toString()) <= 0){
            pay.setEnabled(false);
            pay.setBackgroundResource(R.drawable.shape_undown_select);// 没有交钱不能点击
            couponLinear.setVisibility(View.GONE);
        }else {
            pay.setEnabled(true);
            pay.setBackgroundResource(R.drawable.shape_down_select);
            couponLinear.setVisibility(View.VISIBLE);
        }

        // Reset first so a later refresh does not add onto the old total. Example: records with
        // "4", null and "6.5" sum to "10.5".
        subscribe = "0";
        subscribeBeans = vehicleBean.getSubscribeBeans();
        if(subscribeBeans != null && subscribeBeans.size() > 0) {
            for (SubscribeBean subscribeBean : subscribeBeans) {
                if(subscribeBean.getNonPayment() != null) {
                    subscribe = DecimalUtil.add(subscribe, subscribeBean.getNonPayment());
                }
            }
            checkIsSubscribe();
        }

    }

    /**
     * 描述: 欠款多少条
     */
    public void checkIsSubscribe(){
        // Called from initData and from pay clicks, so each call can build a new dialog. The title
        // count is subscribeBeans.size() and includes records whose amount was null. Cancel closes
        // this screen, and confirm opens ArrearageOverdusActivity with the current vehicleBean.
        if(Double.parseDouble(subscribe) > 0) {
            subscriber.setVisibility(View.VISIBLE);
            subscriber.setText(String.format(getResources().getString(R.string.subscribe_zom), subscribe));
            String strTitle = String.format(getResources().getString(R.string.arrearage_vehicle), subscribeBeans.size(),subscribe);
            Dialog dialog = DialogUtils.getInstance(VehicleDetailsActivity.this).showAlertDialog01(VehicleDetailsActivity.this, strTitle, getResources().getString(R.string.cancel),
                    getResources().getString(R.string.right), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();

                        }
                    }, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(VehicleDetailsActivity.this, ArrearageOverdusActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("vehicleBean", vehicleBean);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }
                    });
            // Back and outside taps are ignored, so the user has to choose one of the two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * The binding class forwards clicks on these three views here, and the method tells them apart
     * by id.
     */
    @OnClick({R2.id.selectcoupon, R2.id.pay,R2.id.subscriber})
    public void onViewClicked(View view) {
        int viewID = view.getId();
        if (viewID == R.id.selectcoupon) {
            Bundle bundle = new Bundle();
            // The coupon screen receives the full payment, not the amount due. Its choice comes
            // back as the SELECT_COUPON_SUCCESS notification.
            bundle.putString("price", vehicleBean.getPayment());
            bundle.putString("accid", vehicleBean.getAccid());
            ArouterUtils.getInstance().startParamsNavigation(this, "/paymentLibrary/SelectCouponActivity", bundle);
        } else if (viewID == R.id.pay) {
            // While arrears remain, pay shows the arrears dialog again and no payment can start.
            if(Double.parseDouble(subscribe) > 0) {
                checkIsSubscribe();
            }else {
                if(popWdSelectPayType == null) {
                    popWdSelectPayType = new PopWdSelectPayType(VehicleDetailsActivity.this, this);
                    popWdSelectPayType.setSelectListener(this);
                }
                // Updated on every opening, so the popup shows the latest amount and coupon.
                popWdSelectPayType.setCouponAndAmount(couponBean, couponPrice);
                popWdSelectPayType.showPopWdByLocation();
            }

        }else if(viewID == R.id.subscriber){
            Intent intent = new Intent(this, ArrearageOverdusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicleBean", vehicleBean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * True only while a non-null coupon is selected. It decides whether couponId is sent on either
     * payment path.
     */
    private boolean isCoupon;

    @Override
    protected void processNotifications(String event, Object object) {
        super.processNotifications(event, object);
        // A null object clears the selection and resets the coupon label to the no-discount text.
        if (event.equals("com.cb.notification.SELECT_COUPON_SUCCESS")) {
            couponBean = (UsesCoupon) object;
            if (couponBean != null) {
                isCoupon = true;
                coupon.setText(getString(R.string.has_discounted) + " " + getString(R.string.element) + couponBean.getDiscount());
                coupon.setTextColor(getResources().getColor(R.color.app_themecolor));

            } else {
                isCoupon = false;
                coupon.setText(getString(R.string.no_discount));
                coupon.setTextColor(getResources().getColor(R.color.grey_home));

            }
        }
        if (event.equals("com.cb.notification.PAY_SUCCESS")) {
            showToastMessage(getString(R.string.pay_success));

            finish();
        }
        // After arrears are paid, the price and the arrears list are fetched again. initData then
        // hides the arrears label if none remain.
        if (event.equals("com.cb.notification.PAY_ARREARAGE_SUCCESS")) {
            showToastMessage(getString(R.string.pay_success));
            try {
                refreshPrice();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void Success() {
    }

    /**
     * Called by the popup through onPayOverTime. The refresh also restarts the timer and the
     * "querytime" stamp.
     */
    @Override
    public void Faild() {
        showToastMessage(getString(R.string.pay_failed_for_overTime));

        try {
            refreshPrice();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected String[] observeNotifications() {
        // These strings must match the ones tested in processNotifications, or those branches
        // never run.
        String[] strings = {"com.cb.notification.SELECT_COUPON_SUCCESS", "com.cb.notification.PAY_SUCCESS",
                "com.cb.notification.PAY_ARREARAGE_SUCCESS"};
        return strings;
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    /**
     * Also tells the popup that the payment failed.
     */
    @Override
    public void showError(String error) {
        closeSubmitDialog();
        showToastMessage(error);
        popWdSelectPayType.payFailed();
    }

    @Override
    public void getPaymentResult(String stringResult) {
        closeSubmitDialog();
        try {
            // Only the first parsed order is used. Plate, duration, entry time and park name come
            // from vehicleBean, not the response. An empty or unparsable result skips the success
            // screen, but the popup is still told the payment succeeded below.
            List<OrderContentBean> bean = GsonUtils.getInstance().parseGetCustomListResult(stringResult, OrderContentBean[].class);
            OrderContentBean orderContentBean = bean.get(0);
            orderContentBean.setPlateNumber(vehicleBean.getPlatenumber());
            orderContentBean.setDuration(vehicleBean.getSc());
            orderContentBean.setEntryTime(vehicleBean.getTime());
            orderContentBean.setParkingName(vehicleBean.getAddr());
            Intent intent = new Intent(VehicleDetailsActivity.this, PaySuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("orderContent", orderContentBean);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        popWdSelectPayType.paySuccess();
    }

    @Override
    public void getThirdPayment(String stringResult) {
        closeSubmitDialog();
        // The raw server response goes to the popup, which starts the chosen external payment.
        popWdSelectPayType.startThirdPartyPay(stringResult);
    }

    @Override
    public void setItemClick(int clickPosition) {
        // Position 2 is balance payment: it posts to selfCharge with payType "1" and returns
        // before the channel parameters below are built.
        if (clickPosition == 2){//选中余额支付
            HashMap<String, String> partem = new HashMap<String, String>();
            if (isCoupon){
                partem.put("couponId", String.valueOf(couponBean.getId()));
            }
            if (vehicleBean != null && !StringUtil.isEmpty(vehicleBean.getAccid())){
                partem.put("accid", vehicleBean.getAccid());
            }

            partem.put("payType", "1");
            // The balance path takes the user id from NMApplicationContext, while the other path
            // reads "user_id" from preferences.
            partem.put("hyid", NMApplicationContext.getInstance().getCurrentUserId());
            partem.put("payment", couponPrice);
            mPresenter.startCommitOrder(partem,"/mobile/collectFees/selfCharge");
            return;
        }

        HashMap<String, String> partem = new HashMap<String, String>();
        partem.put("webOfApp", "APP");
        // Position 0 sends "alipay"/"Z", 1 sends "wechatpay"/"W" and 3 sends "CCB"/"CCB". Any
        // other position sends neither bewrite nor zffs.
        if (clickPosition == 0) {
            partem.put("bewrite", "alipay");
            partem.put("zffs", "Z");
        } else if (clickPosition == 1) {
            partem.put("bewrite", "wechatpay");
            partem.put("zffs", "W");
        } else if (clickPosition == 3) {
            partem.put("bewrite", "CCB");
            partem.put("zffs", "CCB");
        }
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("accid", vehicleBean.getAccid());
        partem.put("jylx", "Z");
        partem.put("ckid", vehicleBean.getCkid());
        partem.put("plateNumber", vehicleBean.getPlatenumber());
        partem.put("beginTime", vehicleBean.getTime());
        String price = vehicleBean.getPayment();
        if (isCoupon) {
            partem.put("couponId", String.valueOf(couponBean.getId()));
            if (!(Double.parseDouble(couponBean.getDiscount()) >= Double.valueOf(couponPrice))) {
                DecimalUtil.subtract(couponPrice, String.valueOf(couponBean.getDiscount()));
            }
        }

        // Sends the amount due from initData, after the advance and paid amounts were taken off.
        partem.put("payment", couponPrice);
        partem.put("appPackageName", context.getPackageName());
        partem.put("querytime", time);
        mPresenter.startThreadPayment(partem);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the timer keeps a late price response from restarting it, because the restart in
        // refreshPrice checks for null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Matches registerNotification in initViews.
        unregisterNotification();
    }


    /**
     * 描述: 支付超时
     */
    public static class TimerOut extends CountDownTimer {
        private WeakReference<VehicleDetailsActivity> reference;
        private VehicleDetailsActivity mContext;
        public TimerOut(long millisInFuture, long countDownInterval ,VehicleDetailsActivity mContext) {
            super(millisInFuture, countDownInterval);
            reference = new WeakReference<>(mContext);
            this.mContext = reference.get();
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            try {
                mContext.refreshPrice();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the trimmed plate number to CalculatedPrice and closes the loading dialog on both
     * error and response. A data value of "false" shows a toast and closes the screen. Any other
     * successful response is parsed as a VehicleBean and shown. A failure code only shows the
     * server message. On a network error nothing else happens and the timer is not restarted.
     */
    public void refreshPrice() throws JSONException {
        showSubmitDialog(getString(R.string.loading));

        JSONObject partem = new JSONObject();
        partem.put("plateNumber",vehicleBean.getPlatenumber().trim());

        requestServer("/mobile/paymentorder/CalculatedPrice", partem.toString(), new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
            }

            @Override
            public void onResponse(String response) {
                closeSubmitDialog();
                try {

                    if (GsonUtils.getInstance().parseGetCode(response)){
                        String result = new JSONObject(response).getString("data");
                        if ("false".equals(result)){
                            showToastMessage(getString(R.string.car_has_not_stopped));
                            finish();
                        }else {
                            vehicleBean = GsonUtils.getInstance().parseGetFanObjResult(response, VehicleBean.class);
                            initData();
                            time = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                            if (timer != null){
                                // cancel then start makes the timer count the full 180 s again
                                // from now.
                                timer.cancel();
                                timer.start();
                            }
                        }
                    }else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
