/*
 * Collects a plate number, a start date and a month count for a monthly parking payment, prices
 * it, and pays by Alipay, WeChat or wallet balance through MonthlyPaymentPresenter. The
 * presenter's replies come back through showRule, which sets the month price and balance,
 * showPassword, which follows a wallet password check, and showCommit, which hands the order
 * payload to PayModel or, for the wallet, posts PAY_SUCCESS. processNotifications turns
 * PAY_SUCCESS into navigation to the success screen, carrying the displayed values. The price
 * depends on state shared across callbacks: monthPrice from the rule, duration from the picker,
 * and totalPrice derived from both. The plate is typed on a custom keyboard, inflated from a
 * ViewStub on the first tap, which switches layouts by character position.
 */
package com.drareNix.tingche.depositlibrary;

import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.depositlibrary.constract.MonthlyPaymentContract;
import com.drareNix.tingche.depositlibrary.presenter.MonthlyPaymentPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.ui.fragment.PayFragment;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DecimalUtil;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.utils.payModel.PayModel;
import com.drareNix.tingche.view.PayPwdView;
import com.drareNix.tingche.view.ShowAlertDialogUtils;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelDateMain;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.pop.PopTimeButton;
import com.drareNix.tingche.view.pop.PopWdButtom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * Opened through ARouter by this path; the interfaces cover presenter replies, the month picker
 * selection and the wallet password entry.
 */
@Route(path = "/depositlibrary/MonthlyPaymentActivity", extras = 32)
public class MonthlyPaymentActivity extends BaseMvpActivity<MonthlyPaymentPresenter> implements MonthlyPaymentContract.View,PopWdButtom.OnCallBackPopButton,PayPwdView.InputCallBack{
    @BindView(R.id.inputPlateNumber)
    TextView inputPlateNumber;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.paymentAmount)
    TextView paymentAmount;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.wechat_pay)
    CheckBox wechatPay;
    @BindView(R.id.ali_pay)
    CheckBox aliPay;
    @BindView(R.id.bag_pay)
    CheckBox bagPay;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private RelativeLayout cancelKey;
    private LinearLayout keyLayout;
    private XKeyboardView viewKeyboard;
    private LinearLayout delete;
    private ImageView change;
    private GridPasswordView gpvPlateNumber;
    private PopWdButtom popWdButton;
    private PopTimeButton popTimeButton;
    /**
     * Holds "1个月" to "24个月"; list index i stands for i + 1 months.
     */
    private List<String> durationData;
    private PayFragment payFragment;
    /**
     * Zero-based picker index; every commit sends duration + 1 as the month count, so the default
     * 0 means one month.
     */
    private int duration;
    /**
     * Starts as one month's price from showRule and is recomputed on each month selection; pay
     * refuses to submit while it is 0 or less, for example before the rule arrives.
     */
    private double totalPrice;
    /**
     * Current plate length, 7 or 8; beforeInput uses it to choose the keyboard for the last
     * position and to detect a full plate.
     */
    private int DEFAULT_PASSWORDLENGTH = 7;
    /**
     * Tracks the plate kind together with DEFAULT_PASSWORDLENGTH: 1 goes with length 7 and 2 with
     * length 8.
     */
    private int type = 1;
    /**
     * Guards initViewKey so the ViewStub is inflated only once; a second inflate of the same stub
     * would throw IllegalStateException.
     */
    private boolean isFirst = true;
    private double monthPrice = 0;
    /**
     * 0 is Alipay, 1 is WeChat and 2 is wallet; the default 0 matches the Alipay box checked in
     * initData.
     */
    private int payType = 0;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_monthly_payment);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.user_vip_payment));
        // The presenter must be created and attached before initData, because initData calls
        // mPresenter.startRule.
        mPresenter = new MonthlyPaymentPresenter(this);
        mPresenter.attachView(this);
        initData();
    }

    public void initData() {
        // Fills durationData before the month picker can be opened; setOnSelect still checks it
        // for null or empty.
        getDurationData();
        aliPay.setChecked(true);
        // Default start date is today, in the same yyyy-MM-dd format the date picker writes.
        startTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        payTime.setText(getResources().getString(R.string.default_pay));
        mPresenter.startRule(NMApplicationContext.getInstance().getCurrentUserId());
        registerNotification();
    }

    @Override
    public void showRule(String text) {
        closeSubmitDialog();
        // On null or empty text nothing changes, so totalPrice stays 0 and pay shows the price
        // message.
        if (text != null && !text.equals("")) {
            JSONObject object = null;
            try {
                object = new JSONObject(text);
                // getDouble throws JSONException when a key is missing; since account_balance is
                // read first, a missing balance also leaves monthPrice and the amount text
                // unchanged.
                double accountBalance = object.getDouble("account_balance");
                monthPrice = object.getDouble("month_price");
                paymentAmount.setText(String.format(getResources().getString(R.string.yuan_2), monthPrice));
                // Resetting to one month's price keeps totalPrice consistent with the default
                // duration index 0.
                totalPrice = monthPrice;
                balance.setText(String.format(getResources().getString(R.string.available_balance_1), accountBalance));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void showCommit(String text) {
        closeSubmitDialog();
        try {
            JSONObject object = new JSONObject(text);
            // The "data" field is passed to Alipay as a string but parsed again as a JSON object
            // for WeChat.
            String aliMsg = object.getString("data");
            if (payType == 0) {
                PayModel.getInstance(this).payByAli(this,aliMsg);
            }else if (payType == 1){
                PayModel.getInstance(this).payByWeixin(new JSONObject(aliMsg));
            }else{
                Facade.getInstance().sendNotification("com.cb.notification.PAY_SUCCESS");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showPassword(String text) {
        // Reached after the wallet password is accepted; it commits with the same arguments as the
        // direct pay path, then closes the password dialog.
        mPresenter.startCommit(NMApplicationContext.getInstance().getCurrentUserId(),inputPlateNumber.getText().toString(),startTime.getText().toString(),String.valueOf(duration + 1),String.valueOf(totalPrice), payType);
        payFragment.dismiss();
    }

    @Override
    protected void processNotifications(String name, Object object) {
        super.processNotifications(name, object);
        // The bundle takes the visible texts, so "price" is the formatted amount string rather
        // than a number.
        if (name.equals("com.cb.notification.PAY_SUCCESS")) {
            Bundle bundle = new Bundle();
            bundle.putString("plateNumber",inputPlateNumber.getText().toString());
            bundle.putString("start_time",startTime.getText().toString());
            bundle.putString("duration",payTime.getText().toString());
            bundle.putString("price",paymentAmount.getText().toString());
            ARouter.getInstance().build("/depositlibrary/MonthlyPaymentSuccessActivity").with(bundle).navigation();
        }
    }

    @Override
    protected String[] observeNotifications() {
        return new String[]{"com.cb.notification.PAY_SUCCESS"};
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        // Clears the typed password so the user can try again after a failed check or commit;
        // payFragment is null until a wallet payment was started.
        if (payFragment != null){
            payFragment.clearInput();
        }
    }

    @OnClick({R.id.time, R.id.pay_time, R.id.pay,R.id.input_platNumber,R.id.wxLayout,R.id.aliLayout,R.id.bagLayout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.time) {
            if (popTimeButton == null) {
                popTimeButton = new PopTimeButton(this);
            }
            // The picker is reconfigured on every open, so it starts from the current date again
            // rather than the last choice.
            popTimeButton.setData(WheelDateMain.TYPE_YYMMDD, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"),DateUtils.getDuationDate(10),DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            popTimeButton.showPopWdByLocation();
            popTimeButton.setOnSelectorDateListener(new OnOkSelectorDateListener() {
                @Override
                public void onOkSelector(WheelDateMain wheelMain) {
                    String time = wheelMain.getTime(WheelDateMain.TYPE_YYMMDD);
                    // When the comparator flags the chosen date against today, the start field is
                    // emptied, and the pay click then stops at the empty start time check.
                    boolean isTrue = Utils.dateComparator1(DateUtils.getCurrentDate("yyyy-MM-dd"),time,"yyyy-MM-dd");
                    if(isTrue){
                        showToastMessage("时间选择有误");
                        startTime.setText("");
                    }else{
                        startTime.setText(time);
                    }
                }
            });
        } else if (id == R.id.pay_time) {
            if (popWdButton == null) {
                popWdButton = new PopWdButtom(context);
            }
            // Index 0 is passed on every open, and the choice arrives in setOnSelect through the
            // listener set below.
            popWdButton.setData(durationData, 0);
            popWdButton.showPopWdByLocation();
            popWdButton.setOnCallBackPopButton(this);
        } else if (id == R.id.pay) {
            // Checks run in order and only the first failure shows a toast; only the wallet path
            // goes through a password before committing.
            if (StringUtil.isEmpty(inputPlateNumber.getText().toString())) {
                showToastMessage(getResources().getString(R.string.input_monthly_plate_number));
            } else if (StringUtil.isEmpty(startTime.getText().toString())) {
                showToastMessage(getResources().getString(R.string.input_monthly_start_time));
            } else if (StringUtil.isEmpty(payTime.getText().toString())) {
                showToastMessage(getResources().getString(R.string.input_monthly_duration_time));
            } else if (totalPrice <= 0){
                showToastMessage(getResources().getString(R.string.input_monthly_price_1));
            } else if (payType == 2){
                payWallet();
            }else{
                mPresenter.startCommit(NMApplicationContext.getInstance().getCurrentUserId(),inputPlateNumber.getText().toString(),startTime.getText().toString(),String.valueOf(duration + 1),String.valueOf(totalPrice), payType);
            }
        } else if (id == R.id.input_platNumber) {
            // The keyboard views exist only after the stub is inflated, so the first tap inflates
            // and wires them.
            if (isFirst) {
                isFirst = false;
                initViewKey();
            }
            // Each open starts at position 0 with the province keyboard; setKeyState(2) falls into
            // the non-1 branch and resets to a 7-character plate.
            viewKeyboard.setKeyboard(new Keyboard(this, R.xml.provice));
            gpvPlateNumber.showKeyboard(0);
            setKeyState(2);
        } else if (id == R.id.bagLayout) {
            // Only users for whom Logger.isManager is true can pick the wallet; for others payType
            // and the checked boxes stay as they were.
            if (!Logger.isManager(this)){
                showToastMessage("暂未开放，敬请期待");
            }else{
                payType = 2;
                bagPay.setChecked(true);
                aliPay.setChecked(false);
                wechatPay.setChecked(false);
            }
        } else if (id == R.id.wxLayout) {
            // Each option sets payType and keeps exactly one of the three boxes checked.
            payType = 1;
            wechatPay.setChecked(true);
            aliPay.setChecked(false);
            bagPay.setChecked(false);
        } else if (id == R.id.aliLayout) {
            payType = 0;
            aliPay.setChecked(true);
            wechatPay.setChecked(false);
            bagPay.setChecked(false);
        }
    }

    /**
     * 使用余额支付
     */
    public void payWallet(){
        // The "user_pay_pass" flag decides whether a password dialog can be shown; without it the
        // user is offered phone verification to set one up.
        boolean isPassword = PreferenceUtil.readBoolean(this, "user_pay_pass");
        if (isPassword) {
            Bundle bundle = new Bundle();
            // The dialog shows totalPrice as its amount; the fragment is reused, with its
            // arguments and callback set again each time.
            bundle.putString("extra_content", String.valueOf(totalPrice));
            if (payFragment == null) {
                payFragment = new PayFragment();
            }
            payFragment.setArguments(bundle);
            payFragment.setPaySuccessCallBack(this);
            payFragment.show(getSupportFragmentManager(), "Pay");
        } else {
            ShowAlertDialogUtils.getInstance().showAlertDialog(this, getResources().getString(R.string.payemnt_setting_password), getResources().getString(R.string.cancel), getResources().getString(R.string.right), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ArouterUtils.getInstance().startNavigation("/app/VerificationPhoneNumActivity");
                    dialogInterface.dismiss();
                }
            });
        }
    }

    /**
     * State 1 selects an 8-character plate with type 2; any other value selects 7 characters with
     * type 1.
     */
    private void setKeyState(int state) {
        if (state == 1) {
            gpvPlateNumber.setmPasswordLength(8);
            DEFAULT_PASSWORDLENGTH = 8;
            change.setImageResource(R.drawable.unxinengyuan);
            type = 2;
        } else {
            gpvPlateNumber.setmPasswordLength(7);
            DEFAULT_PASSWORDLENGTH = 7;
            change.setImageResource(R.drawable.xinengyuan);
            type = 1;
        }
    }

    public List<String> getDurationData() {
        durationData = new ArrayList<String>();
        // Builds 24 entries labelled by month count, for example index 11 gives "12个月".
        for (int i = 0; i < 24; i++) {
            durationData.add((i + 1) + "个月");
        }
        return durationData;
    }

    @Override
    public void setOnSelect(WheelChoiceView wheelChoiceView) {
        if (durationData != null && durationData.size() > 0) {
            // The selected index is kept for the commit, where it is sent as duration + 1.
            duration = wheelChoiceView.getSeletedIndex();
            payTime.setText(durationData.get(duration));
            // The price is monthPrice × months at scale 2. For example, monthPrice 150 with index
            // 2 gives 150 × 3 = 450.
            totalPrice = DecimalUtil.multiplyWithScale(String.valueOf(monthPrice),String.valueOf(duration+1),2);
            paymentAmount.setText(String.format(getResources().getString(R.string.yuan_2), totalPrice));
        }
    }



    private void initViewKey() {
        // The looked-up views live in the stub's layout, so they can be found only after inflate;
        // initKeyboard needs them all non-null.
        viewStub.inflate();
        viewKeyboard = findViewById(R.id.view_keyboard);
        gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
        keyLayout = findViewById(R.id.keyLayout);
        change = findViewById(R.id.change);
        delete = findViewById(R.id.linear_delete);
        cancelKey = findViewById(R.id.cancelKey);
        initKeyboard();
    }


    private void initKeyboard() {
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping this layout toggles the plate between 7 and 8 characters, as setKeyState
                // does, and also shows a toast naming the chosen plate kind.
                if (type == 1) {
                    gpvPlateNumber.setmPasswordLength(8);
                    DEFAULT_PASSWORDLENGTH = 8;
                    change.setImageResource(R.drawable.unxinengyuan);
                    showToastLongMessage(getResources().getString(R.string.car_type));
                    type = 2;
                } else {
                    gpvPlateNumber.setmPasswordLength(7);
                    DEFAULT_PASSWORDLENGTH = 7;
                    change.setImageResource(R.drawable.xinengyuan);
                    showToastLongMessage(getResources().getString(R.string.car_type1));
                    type = 1;
                }


            }
        });


        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String result) {
                MyLogger.CLog().e("tester text = " + result);
                // Each key press appends one character; GridPasswordView calls beforeInput, which
                // picks the keyboard for the next position.
                gpvPlateNumber.appendPassword(result);
            }

            @Override
            public void onDeleteKeyEvent() {

                // Deleting from an empty plate hides the keyboard; otherwise it removes the last
                // character.
                if (StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);

                } else {
                    gpvPlateNumber.deletePassword();
                }
            }
        });

        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // 输入过程中回调当前已输入的内容
            }

            @Override
            public boolean beforeInput(int index) {
                // 按输入位置切换键盘，返回false时输入不再继续
                MyLogger.CLog().e("tester position = " + index);
                // Layout by position: 0 is provinces, 1 is letters, 2 up to length minus 2 use
                // qwerty_without_chinese, and the last position uses qwerty. For length 7,
                // positions 2 to 5 use the first and position 6 uses qwerty. At index equal to the
                // length the plate is full: it is copied to inputPlateNumber, the grid is cleared
                // and false stops input.
                if (index == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= 1 && index < 2) {
                    viewKeyboard.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= 2 && index < DEFAULT_PASSWORDLENGTH - 1) {
                    viewKeyboard.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (index >= DEFAULT_PASSWORDLENGTH - 1 && index < DEFAULT_PASSWORDLENGTH) {
                    viewKeyboard.setKeyboard(new Keyboard(MonthlyPaymentActivity.this, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                    inputPlateNumber.setText(gpvPlateNumber.getPassWord());
                    gpvPlateNumber.clearPassword();
                    return false;
                }
                return true;
            }

            @Override
            public void onInputFinish(String psw) {
                // Only logs; finishing a plate is handled in beforeInput.
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);

            }
        });

        cancelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel discards the typed characters without touching inputPlateNumber.
                gpvPlateNumber.clearPassword();
                viewKeyboard.setVisibility(View.GONE);
                keyLayout.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onInputFinish(String password) {
        // Password from PayFragment goes to the presenter to be checked; on success the flow
        // continues in showPassword.
        mPresenter.startPassword(NMApplicationContext.getInstance().getCurrentUserId(),password);
    }
}
