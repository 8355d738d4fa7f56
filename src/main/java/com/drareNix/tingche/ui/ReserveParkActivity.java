/*
 * Screen for booking a parking space. It reads a ParkLogBean and a MapPark passed in through
 * IntentObjectPool, fills in the garage, space, member and price fields, and sets the start time
 * to now. The plate number is typed on a custom keyboard whose layout changes with the cell being
 * filled in a GridPasswordView. A seven- or eight-character plate mode is kept in type and
 * DEFAULT_PASSWORDLENGTH, which must stay in step with the grid's length. Choosing times
 * recomputes the total as price times rounded-up hours and stores it on mapPark; submit posts the
 * booking, while the guarantee button opens a PopWdAppointmentType popup whose callbacks end the
 * screen or restore the status bar colour.
 */
package com.drareNix.tingche.ui;

import android.inputmethodservice.Keyboard;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.ParseUtil;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.WheelDateMain;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener;
import com.drareNix.tingche.view.datetime.WheelMain;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.popupwindow.PopWdAppointmentType;
import com.squareup.okhttp.Request;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * 车位预定
 */
public class ReserveParkActivity extends BaseActivity implements PopWdAppointmentType.OnCallBackPayResult{
    @BindView(R.id.guarantee)
    Button guarantee;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.vipnumber)
    TextView vipnumber;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.garageAddress)
    TextView garageAddress;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.garageName)
    TextView garageName;
    /**
     * Read from the intent extras with a null default; initData dereferences both, so the screen
     * needs both extras to open.
     */
    private ParkLogBean parkLogBean;
    private MapPark mapPark;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.change)
    ImageView change;
    @BindView(R.id.totalprice)
    TextView totalprice;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.keyLayout)
    LinearLayout keyLayout;
    @BindView(R.id.cancelKey)
    RelativeLayout cancelKey;
    PopWdAppointmentType popWdAppointmentType;
    /**
     * Plate mode: 1 means a seven-cell plate and 2 an eight-cell plate; it starts at 1 and is
     * flipped by the delete button and setKeyState.
     */
    private int type = 1;
    /**
     * Current grid length, which beforeInput uses to find the last cell; it must always equal the
     * length last set on gpvPlateNumber.
     */
    private int DEFAULT_PASSWORDLENGTH = 7;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_reserve_park);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initViews();
    }

    private void initViews() {
        showNavigationBar(false);
        navigationBar.setTitle("车位预定");
        // A missing extra leaves the field null, and initData then throws a NullPointerException.
        parkLogBean = (ParkLogBean) IntentObjectPool.getObjectExtra(getIntent(), "parkLogBean", null);
        mapPark = (MapPark) IntentObjectPool.getObjectExtra(getIntent(), "mapPark", null);
        // These animations are used only by the gone and visible helpers; fillAfter keeps each
        // view at the animation's end state.
        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_in_animation);
        bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_out_animation);
        bottomInAnimation.setFillAfter(true);
        bottomOutAnimation.setFillAfter(true);
        initPlateNumberInput();
        // The total stays at zero until a valid end time has been chosen.
        totalprice.setText("¥ 0元");
        initData();

    }

    private void initData() {
        garageName.setText(mapPark.getCname());
        parkNo.setText(parkLogBean.getCode());
        garageAddress.setText(mapPark.getDz());
        vipnumber.setText(PreferenceUtil.readString(context, "user_id"));//会员卡号
        // getFist_price may hold the text 暂无报价 rather than a number; submitBooking sends 0 in that
        // case.
        price.setText("¥ " + mapPark.getFist_price());
        // The start time defaults to now, in the same yyyy-MM-dd HH:mm pattern that
        // getDistanceTime and the date checks parse.
        startTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
    }

    private void initPlateNumberInput() {
        viewKeyboard = (XKeyboardView) findViewById(R.id.view_keyboard);
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                // Each key press on the custom keyboard adds its text to the next grid cell, which
                // then triggers beforeInput for that cell.
                gpvPlateNumber.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Delete on an empty grid closes the whole input panel; otherwise it removes the
                // last character.
                if (StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())) {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                } else {
                    gpvPlateNumber.deletePassword();
                }
            }
        });
        plateNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plate entry always starts on the province keyboard, with the cursor on the first
                // cell.
                viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.provice));
                gpvPlateNumber.showKeyboard(0);
                // Opening the plate input keeps the currently selected plate layout.
                setKeyState(type == 2 ? 1 : 2);
            }
        });
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int position) {
                if (position == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= 1 && position < 2) {
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= 2 && position < DEFAULT_PASSWORDLENGTH - 1) {
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (position >= DEFAULT_PASSWORDLENGTH - 1 && position < DEFAULT_PASSWORDLENGTH) {
                    viewKeyboard.setKeyboard(new Keyboard(ReserveParkActivity.this, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else {
                    keyLayout.setVisibility(View.GONE);
                    viewKeyboard.setVisibility(View.GONE);
                    gpvPlateNumber.setVisibility(View.GONE);
                    plateNo.setText(gpvPlateNumber.getPassWord());
                    gpvPlateNumber.clearPassword();
                    return false;
                }
                return true;
            }

            @Override
            public void onTextChanged(String psw) {
                // Logging only; the plate reaches plateNo through beforeInput, not through these
                // callbacks.
                Log.e("ReserveParkActivity", "onTextChanged：" + psw);
            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("ReserveParkActivity", "onInputFinish：" + psw);
            }
        });
    }

    /**
     * State 1 selects eight cells and type 2; any other value selects seven cells and type 1. The
     * grid length and DEFAULT_PASSWORDLENGTH are set together so the keyboard thresholds in
     * beforeInput match the grid.
     */
    private void setKeyState(int state) {
        if (state == 1) {
            gpvPlateNumber.setmPasswordLength(8);
            DEFAULT_PASSWORDLENGTH = 8;
            type = 2;
        } else {
            gpvPlateNumber.setmPasswordLength(7);
            DEFAULT_PASSWORDLENGTH = 7;
            type = 1;
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd HH:mm and returns the absolute gap in hours, rounded up,
     * as the text of a double. So the argument order does not matter. For example, 10:00 and 12:30
     * differ by 2.5 hours, which gives "3.0"; equal times give "0.0".
     */
    public static String getDistanceTime(String str1, String str2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date one;
        Date two;
        double hour = 0;
        double time = 0;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            double diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Dividing by 1000.0 keeps the fractional hours so that Math.ceil can round up a
            // partial hour.
            hour = (diff / (60 * 60 * 1000.0));

            time = Math.ceil(hour);
        } catch (ParseException e) {
            // If either string fails to parse, such as an empty end time, time stays 0 and the
            // result is "0.0".
            e.printStackTrace();
        }
        return time + "";
    }

    @OnClick({R.id.delete, R.id.submit, R.id.endTime, R.id.startTime, R.id.cancelKey, R.id.guarantee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Toggles the plate mode the same way setKeyState does, and also swaps the icon
                // and shows a toast. Characters already typed in the grid are not cleared.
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
                break;
            case R.id.submit:
                // Submit needs a plate, a start and an end time. The end time is empty until
                // chosen, and a rejected time choice clears the field, which blocks this path.
                if (StringUtil.isNullOrEmpty(plateNo.getText().toString().trim())) {
                    showToastMessage("请输入车牌号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(startTime.getText().toString().trim())) {
                    showToastMessage("请选择时间");
                    return;
                }
                if (StringUtil.isNullOrEmpty(endTime.getText().toString().trim())) {
                    showToastMessage("请选择时间");
                    return;
                }

                submitBooking();
                break;
            case R.id.guarantee:
                if (StringUtil.isNullOrEmpty(plateNo.getText().toString().trim())) {
                    showToastMessage("请输入车牌号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(startTime.getText().toString().trim())) {
                    showToastMessage("请选择时间");
                    return;
                }
                if (StringUtil.isNullOrEmpty(endTime.getText().toString().trim())) {
                    showToastMessage("请选择时间");
                    return;
                }
                // The popup is created once and reused. mapPark is set on it each time so that it
                // carries the latest total stored by setTotalprices.
                if (popWdAppointmentType == null) {
                    popWdAppointmentType = new PopWdAppointmentType(context);
                }
                popWdAppointmentType.setSharePark(mapPark);
                popWdAppointmentType.showPopWdByLocation();
                // Darkens the status bar while the popup is showing; onDismiss puts the theme
                // colour back.
                StatusBarUtil.setColor(this, 0xb0000000);
                popWdAppointmentType.setOnCallBackPayResult(this);
                break;
            case R.id.endTime:
                showDateChoiceDialogStart(2);
                break;
            case R.id.startTime:
                showDateChoiceDialogStart(1);
                break;
            case R.id.cancelKey:
                // Cancel throws away the typed characters; plateNo keeps whatever plate it already
                // showed.
                gpvPlateNumber.clearPassword();
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                break;
        }
    }

    public void submitBooking() {
        // The loading dialog is closed in both onError and onResponse, so it never stays up after
        // the request ends.
        showSubmitDialog(getString(R.string.loading));
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<String, String>();
        // The form fields come from the displayed texts plus the stored member id; payStatus is
        // always sent as 2.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("cname", garageName.getText().toString().trim());
        partem.put("ckid", parkLogBean.getCkid());
        partem.put("parkingNumber", parkNo.getText().toString());
        partem.put("plate_number", plateNo.getText().toString().trim());
        partem.put("arrdate", startTime.getText().toString().trim());
        partem.put("depdate", endTime.getText().toString().trim());
        partem.put("payStatus", "2");
        // Non-price text is sent as 0, while a numeric first price is passed through as it stands.
        if ("暂无报价".equals(mapPark.getFist_price())) {
            partem.put("price", "0");
        } else {
            partem.put("price", mapPark.getFist_price());
        }
        webParameters.setModelsParameter(partem);

        // On a network error only the dialog is closed, and no message is shown.
        requestServer("/mobile/member/insertbooking", partem, new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                closeSubmitDialog();
            }

            @Override
            public void onResponse(final String response) {
                closeSubmitDialog();
                try {
                    // parseGetCode decides overall success. Then the data field picks the outcome:
                    // 0 broadcasts mapPark through the PureMVC facade and closes the screen, 1
                    // reports the order limit, and -1 reports failure; any other value shows
                    // nothing.
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        if ("0".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("预定成功");
                            Facade.getInstance().sendNotification("com.cb.notification.YUDING_CARS_RE", mapPark);
                            finish();
                        } else if ("1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("当前订单数或当日取消订单超过3笔");
                        } else if ("-1".equals(new JSONObject(response).getString("data"))) {
                            showToastMessage("预约失败");
                        }

                    } else {
                        showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing data field is only printed, and the screen stays
                    // open.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 停车时间
     *
     * @param index 用来标记选择的是开始时间还是结束时间 startTime,endTime
     */
    public void showDateChoiceDialogStart(final int index) {
        // Opens a year-to-minute wheel picker capped at 2030-12-30 12:12:12; index decides whether
        // the result goes to the end field (2) or the start field (anything else).
        DialogUtils.getInstance(this).showWheelDateDiaLog("", WheelMain.TYPE_YYMMDDHHmm, null, "2030-12-30 12:12:12", Utils.getCurrentDate2(), new OnOkSelectorDateListener() {
            @Override
            public void onOkSelector(WheelDateMain wheelMain) {
                String value = wheelMain.getTime(WheelMain.TYPE_YYMMDDHHmm);
                // index 2 is the end time, checked against the current time and the start time;
                // start time defaults to now from initData, so the total can be computed right away.
                if (index == 2) {
                    //与当前时间比对
                    boolean chooseTime1 = Utils.dateComparator1(value, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    // The end time is accepted only when its comparison with now returns true and
                    // the comparison of start against it returns false; the total is then derived
                    // from the gap between the two.
                    if (chooseTime1 && !Utils.dateComparator1(startTime.getText().toString().trim(), value, "yyyy-MM-dd HH:mm")) {
                        endTime.setText(value);
                        String time = getDistanceTime(endTime.getText().toString().trim(), startTime.getText().toString().trim());

                        // The total is computed only when a first price is present; with no price,
                        // endTime is set but the total keeps its previous text.
                        if (mapPark.getFist_price() != null && !mapPark.getFist_price().equals("")) {
                            // Casting to int truncates the product: price 5 with "3.0" hours gives
                            // 15, and price 2.5 with "3.0" gives 7. The same number is stored on
                            // mapPark for the popup.
                            totalprice.setText("¥" + (int) (ParseUtil.parseDouble(mapPark.getFist_price()) * Double.valueOf(time)) + getString(R.string.yuan));
                            mapPark.setTotalprices(((int) (ParseUtil.parseDouble(mapPark.getFist_price()) * Double.valueOf(time)))+"");
                        }
                    } else {
                        showToastMessage("时间选择有误");
                        // A rejected end time clears the field and the total, so submit stays
                        // blocked until a new end time is chosen.
                        endTime.setText("");
                        totalprice.setText("¥ 0元");
                    }
                } else {
                    //比较结束时间
                    boolean chooseTime = Utils.dateComparator1(value, endTime.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                    if (chooseTime) {
                        showToastMessage("时间选择有误");
                        startTime.setText("");
                        totalprice.setText("¥ 0元");
                        return;
                    }
                    boolean chooseTime1 = Utils.dateComparator1(value, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                    if (chooseTime1) {
                        startTime.setText(value);
                        String time = getDistanceTime(endTime.getText().toString().trim(), startTime.getText().toString().trim());
                        // Unlike the end branch, there is no empty-price check here. If no end
                        // time is set yet, getDistanceTime returns "0.0" and the total shows ¥0.
                        totalprice.setText("¥" + (int) (ParseUtil.parseDouble(mapPark.getFist_price()) * Double.valueOf(time)) + getString(R.string.yuan));
                        mapPark.setTotalprices(((int) (ParseUtil.parseDouble(mapPark.getFist_price()) * Double.valueOf(time)))+"");
                    } else {
                        showToastMessage("时间选择有误");
                        startTime.setText("");
                        totalprice.setText("¥ 0元");
                    }
                }
            }
        });
    }


    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;

    /**
     * Plays the slide-out animation and hides each non-null view; a null or empty argument does
     * nothing.
     */
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.startAnimation(bottomOutAnimation);
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Counterpart of gone: plays the slide-in animation and shows each non-null view.
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.startAnimation(bottomInAnimation);
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this stays false in both branches; other keys use the result of the
        // superclass.
        boolean isTouch = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the plate keyboard is open, back closes the panel and discards the partial
            // input instead of leaving. Otherwise the screen finishes with a slide-right exit.
            if (viewKeyboard.getVisibility() == View.VISIBLE) {
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
                if (!StringUtil.isNullOrEmpty(gpvPlateNumber.getPassWord())) {
                    gpvPlateNumber.clearPassword();
                }
            } else {
                this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        } else {
            isTouch = super.onKeyDown(keyCode, event);
        }

        return isTouch;
    }

    @Override
    public void setSelectMode(int payType) {
        finish();
    }

    @Override
    public void onDismiss() {
        // Restores the theme status bar colour that was darkened when the popup opened.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
    }
}
