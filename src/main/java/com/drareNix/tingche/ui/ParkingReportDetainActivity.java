/*
 * Screen for reporting a vehicle parked in a parking space, used either to view an existing report
 * read-only (bundle "model" equal to "1") or to file a new one for the MapPark passed in the
 * intent. To file, the user picks an area with the city wheel, a yard loaded by the presenter, a
 * space code, a plate typed on a custom keyboard, an optional remark and photos. Submitting
 * validates the form, uploads any photos with mPresenter.startImg, joins the returned names in
 * showImgUrl and posts everything through onReleaseParking, whose reply is handled in show(). The
 * mediaItems list is shared by the photo grid adapter, the camera/gallery result handlers and the
 * upload step, and the plate keyboard's layout switching depends on the static
 * DEFAULT_PASSWORDLENGTH.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.contract.ParkingReportDetainContract;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.ParkReportBean;
import com.drareNix.tingche.mode.bean.ParkReportDetainBean;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.presenter.ParkingReportDetainPresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Tool;
import com.drareNix.tingche.utils.itemDecoration.GridLayoutItemDecoration;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.XKeyboardView;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;
import com.drareNix.tingche.view.password.GridPasswordView;
import com.drareNix.tingche.view.pop.PopWdButtom;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;
import com.drareNix.tingche.view.popupwindow.WheelCitysPop;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

@Route(path = "/app/ParkingReportDetainActivity")
public class ParkingReportDetainActivity extends BaseMvpActivity<ParkingReportDetainPresenter> implements MyGridViewAdapter.OnDeleteClickListener, OnSelectorListener, PopWdButtom.OnCallBackPopButton, ParkingReportDetainContract.View, PopWdSelectHead.OnCameraClickListener {
    /**
     * Bounding size in pixels passed to Tool.resizeImage for both camera and gallery photos; it is
     * static so the static MediaAsyncTast can read it.
     */
    private static int PICTURE_SIZE = 640;
    /**
     * Plate length that beforeInput uses to choose keyboard layouts: 7 in normal mode, 8 after
     * toggling. It is static, so every instance of this activity reads and writes the same value.
     */
    private static int DEFAULT_PASSWORDLENGTH = 7;
    @BindView(R.id.parking_area)
    TextView parkingArea;
    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.parking_number)
    TextView plateNo;
    @BindView(R.id.parking_plate_number)
    EditText parkingPlatNumber;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;
    private WheelCitysPop popupWindow;
    private String choicequ;
    private String choicecity;
    private PopWdButtom popWdButton;
    private List<YardBean> yardBeens;
    @BindView(R.id.keyboard_stub)
    ViewStub keyboardStub;
    private ImageView change;
    private RelativeLayout cancelKey;
    private LinearLayout delete;
    private LinearLayout keyLayout;
    /**
     * 1 means the 7-character plate mode and 2 the 8-character mode; it is flipped by the
     * linear_delete click and reset by setKeyState.
     */
    private int type = 1;
    private XKeyboardView viewKeyboard;
    private GridPasswordView gpvPlateNumber;
    /**
     * Guards initViewKey so the keyboard ViewStub is inflated only on the first tap of the plate
     * field, because a ViewStub cannot be inflated a second time.
     */
    private boolean isFirst = true;
    private MyGridViewAdapter mediatorAdapter; // item适配器
    /**
     * Photos shown in the grid. The adapter is given this same list, so adds and removes elsewhere
     * followed by notifyDataSetChanged refresh the grid, and submit uploads its entries in this
     * order.
     */
    private List<MediaRes> mediaItems;
    /**
     * Id of the chosen yard, taken from the MapPark or from the yard wheel, and sent as the "ckid"
     * form field.
     */
    private String ckid;
    /**
     * Temporary camera output path. It is created in selectPickWindow and read back when request
     * code 100 returns.
     */
    private String photoPath;
    private SelectPhotoWindow photoWindow;

    @Autowired(name = "reportBean")
    ParkReportBean reportBean;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_parking_report_detain);
        StatusBarUtil.setColor(ParkingReportDetainActivity.this, getResources().getColor(R.color.app_themecolor));
        // The presenter must be created and attached before initView, because initData may call
        // mPresenter.start straight away in view mode.
        mPresenter = new ParkingReportDetainPresenter();
        mPresenter.attachView(this);
        initView();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.parking_report_title));
        // Without a location the area stays empty, so the yard lookup refuses to run until an area
        // is picked from the wheel.
        if (NMApplicationContext.getInstance().getLocation() != null) {
            parkingArea.setText(NMApplicationContext.getInstance().getLocation().getCity() + " " + NMApplicationContext.getInstance().getLocation().getDistrict());
            choicequ = NMApplicationContext.getInstance().getLocation().getDistrict();
            choicecity = NMApplicationContext.getInstance().getLocation().getCity();
        }
        // Three columns, matching the three-image cap set in initData.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(6, 3));
        recyclerView.setLayoutManager(manager);

        initData();
    }

    @Override
    public void showReportDetain(ParkReportDetainBean reportDetainBean) {
        closeSubmitDialog();
        if (reportDetainBean != null) {
            submit.setVisibility(View.GONE);
            setParkReportDetain(reportDetainBean);
        }
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // "1" opens an existing report by reportId. Any other value starts a new report
                // for the given MapPark, whose area and yard name are locked so the yard cannot be
                // changed.
                if (bundle.getString("model").equals("1")) {//查看
                    String reportId = bundle.getString("reportId");
                    mPresenter.start(NMApplicationContext.getInstance().getCurrentUserId(), reportId);
                } else {
                    MapPark mapPark = bundle.getParcelable("mapPark");
                    parkingArea.setEnabled(false);
                    parkingName.setText(mapPark.getCname());
                    parkingName.setEnabled(false);
                    ckid = mapPark.getCkid();
                }
            }
        }

        // The lists and adapter are built after the mode branch, in both modes.
        yardBeens = new ArrayList<>();

        mediaItems = new ArrayList<>();

        mediatorAdapter = new MyGridViewAdapter(ParkingReportDetainActivity.this, 3, this);
        // Global image cap set to three here; setParkReportDetain drops it to 0 when a viewed
        // report has no images.
        Constant.maxImgCount = 3;
        recyclerView.setAdapter(mediatorAdapter);
        mediatorAdapter.setData(mediaItems);
    }

    /**
     * Fills the form from a saved report and disables every field. The img string is
     * comma-separated, so "a.jpg,b.jpg" yields two MediaRes entries with only their file paths
     * set. Both branches call setIsModel(true) on the adapter.
     */
    public void setParkReportDetain(ParkReportDetainBean reportDetain) {
        parkingName.setText(reportDetain.getCname());
        parkingArea.setText(reportDetain.getAddress());
        parkingPlatNumber.setText(reportDetain.getCode());
        if (reportDetain.getRemark() != null) {
            parkingReportMessage.setText(reportDetain.getRemark());
        } else {
            // Clears the placeholder so an empty remark shows blank in read-only mode.
            parkingReportMessage.setHint("");
        }
        parkingName.setEnabled(false);
        parkingArea.setEnabled(false);
        parkingPlatNumber.setEnabled(false);
        parkingReportMessage.setEnabled(false);
        plateNo.setEnabled(false);
        plateNo.setText(reportDetain.getPlateNumber());
        if (!StringUtil.isEmpty(reportDetain.getImg())) {
            String imgs[] = reportDetain.getImg().split(",");
            for (int i = 0; i < imgs.length; i++) {
                MediaRes res = new MediaRes();
                res.setFilePath(imgs[i]);
                mediaItems.add(res);
            }
            mediatorAdapter.setData(mediaItems);
            mediatorAdapter.setIsModel(true);
            mediatorAdapter.notifyDataSetChanged();
        } else {
            Constant.maxImgCount = 0;
            mediatorAdapter.setIsModel(true);
            mediatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show(String response) {
        closeSubmitDialog();
        try {
            if (GsonUtils.getInstance().parseGetCode(response)) {
                if (new JSONObject(response).getInt("data") > 0) {
                    showToastMessage("提交成功");
                    Facade.getInstance().sendNotification("com.cb.notification.ADD_MY_PARKING");
                    finish();
                } else if (new JSONObject(response).getInt("data") == -1) {
                    showToastMessage("该车位已提交审核");
                } else {
                    showToastMessage("提交失败");
                }
            } else {
                showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showImgUrl(String response) {
        try {
            JSONArray array = new JSONArray(response);
            StringBuffer parkPicName = new StringBuffer();
            for (int i = 0; i < mediaItems.size(); i++) {
                parkPicName.append(array.get(i)).append(",");
            }
            String imgNames = parkPicName.toString().substring(0, parkPicName.toString().length() - 1);
            onReleaseParking(imgNames);
        } catch (JSONException e) {
            e.printStackTrace();
            closeSubmitDialog();
            showToastMessage("提交失败");
        }
    }

    /**
     * Builds the report form. hyid comes from the "user_id" preference, code from the typed space
     * number and plateNumber from the TextView the custom keyboard fills. img is added only when
     * picNames is non-null, which is the no-photo path, and remark only when the message box is
     * not empty. The reply arrives in show().
     */
    public void onReleaseParking(String picNames) {
        HashMap<String, String> params = new HashMap<>();
        params.put("hyid", PreferenceUtil.readString(context, "user_id"));
        params.put("ckid", ckid);
        params.put("code", parkingPlatNumber.getText().toString().trim());
        params.put("plateNumber", plateNo.getText().toString());
        if (picNames != null) {
            params.put("img", picNames);//车位照片
        }
        if (!StringUtil.isEditTextNull(parkingReportMessage)) {
            params.put("remark", parkingReportMessage.getText().toString().trim());
        }

        mPresenter.start("/mobile/ratecod/insertIllegalCarToParking", params);

    }

    @Override
    public void showParking(YardEntity entity) {
        closeSubmitDialog();
        yardBeens.clear();
        yardBeens.addAll(entity.getYardBeans());
        List<String> yardStrings = new ArrayList<>();
        for (YardBean bean : yardBeens) {
            yardStrings.add(bean.getCname());
        }
        if (popWdButton == null) {
            popWdButton = new PopWdButtom(context);
        }
        popWdButton.setData(yardStrings, 0);
        popWdButton.showPopWdByLocation();
        popWdButton.setOnCallBackPopButton(this);
    }

    /**
     * Inflates the keyboard stub and looks up its views. It must run before any keyboard field is
     * touched, which is why the plate click calls it behind the isFirst check.
     */
    private void initViewKey() {
        keyboardStub.inflate();
        viewKeyboard = findViewById(R.id.view_keyboard);
        gpvPlateNumber = findViewById(R.id.gpvPlateNumber);
        keyLayout = findViewById(R.id.keyLayout);
        change = findViewById(R.id.change);
        delete = findViewById(R.id.linear_delete);
        cancelKey = findViewById(R.id.cancelKey);
        initKeyboard();
    }

    private void initKeyboard() {
        // Tapping the linear_delete area switches between the 7- and 8-character plate modes,
        // updates the icon and shows a toast naming the car type.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        //设置数字点击
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                MyLogger.CLog().e("caobo text = " + text);
                gpvPlateNumber.appendPassword(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Delete on an empty plate hides the keyboard panel; otherwise it removes the last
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
            public boolean beforeInput(int number) {
                MyLogger.CLog().e("caobo position = " + number);
                if (number == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.provice));
                    keyLayout.setVisibility(View.VISIBLE);
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (number >= 1 && number < 2) {
                    viewKeyboard.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.english));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (number >= 2 && number < DEFAULT_PASSWORDLENGTH - 1) {
                    viewKeyboard.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    gpvPlateNumber.setVisibility(View.VISIBLE);
                } else if (number >= DEFAULT_PASSWORDLENGTH - 1 && number < DEFAULT_PASSWORDLENGTH) {
                    viewKeyboard.setKeyboard(new Keyboard(ParkingReportDetainActivity.this, R.xml.qwerty));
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

            }

            @Override
            public void onInputFinish(String psw) {
                Log.e("QuickPaymentActivity", "onInputFinish：" + psw);
            }
        });

        // Cancel discards what is in the grid but leaves plateNo as it was, so a plate confirmed
        // earlier is kept.
        cancelKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpvPlateNumber.clearPassword();
                keyLayout.setVisibility(View.GONE);
                viewKeyboard.setVisibility(View.GONE);
                gpvPlateNumber.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.parking_area, R.id.parking_name, R.id.parking_number, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_area:
                if (popupWindow == null) {
                    popupWindow = new WheelCitysPop(this, this);
                }
                popupWindow.showPopWdByLocation();
                break;
            case R.id.parking_name:
                // The yard list needs an area; it is queried with choicecity and choicequ, which
                // come from the location or the city wheel.
                if (StringUtil.isNullOrEmpty(parkingArea.getText().toString())) {
                    showToastMessage("请选择所在城市");
                    return;
                }
                mPresenter.startParking(choicecity, choicequ);
                break;
            case R.id.submit:
                // Checks run in order (area, yard, space code, plate), and only the first empty
                // field's message is shown.
                if (TextUtils.isEmpty(parkingArea.getText())) {
                    showToastMessage(getResources().getString(R.string.input_park_area));
                    return;
                }
                if (TextUtils.isEmpty(parkingName.getText())) {
                    showToastMessage(getResources().getString(R.string.input_park_name));
                    return;
                }
                if (TextUtils.isEmpty(parkingPlatNumber.getText())) {
                    showToastMessage(getResources().getString(R.string.input_park_number));
                    return;
                }
                if (TextUtils.isEmpty(plateNo.getText())) {
                    showToastMessage(getResources().getString(R.string.input_plate_number));
                    return;
                }
                // With no photos the form is posted straight away. Otherwise each photo file is
                // paired with the form key "imgs" in mediaItems order and uploaded; showImgUrl
                // then continues the submit.
                if (mediaItems == null || mediaItems.size() == 0) {
                    onReleaseParking(null);
                } else {
                    List<File> files = new ArrayList<>();
                    Pair<String, File>[] pair = new Pair[mediaItems.size()];
                    for (int i = 0; i < mediaItems.size(); i++) {
                        files.add(new File(mediaItems.get(i).getFilePath()));
                    }
                    for (int i = 0; i < mediaItems.size(); i++) {
                        pair[i] = new Pair<String, File>("imgs", files.get(i));
                    }

                    mPresenter.startImg(pair);
                }
                break;
            case R.id.parking_number:
                // The first tap inflates the keyboard, and later taps reuse it.
                if (isFirst) {
                    isFirst = false;
                    initViewKey();
                }
                // Each time the plate field opens, input starts at position 0 on the province
                // keyboard and the mode is reset to 7 characters.
                viewKeyboard.setKeyboard(new Keyboard(this, R.xml.provice));
                gpvPlateNumber.showKeyboard(0);
                setKeyState(2);
                break;
            default:
                break;
        }
    }

    /**
     * 1 selects the 8-character mode and any other value the 7-character mode; it has the same
     * effect as the toggle click, without the toast.
     */
    private void setKeyState(int num) {
        if (num == 1) {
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

    @Override
    public void onClickListener(String path) {
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaRes res = mediaItems.get(i);
            if (res.getFilePath().equals(path)) {
                mediaItems.remove(i);
                mediatorAdapter.setData(mediaItems);
                mediatorAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSelectPicListener() {
        initAddCount();
        closeKeyboard();
        selectPickWindow();
    }

    /**
     * 初始化添加媒体的数量
     */
    private void initAddCount() {
        // Counts only items of type 0, the type both photo sources assign.
        Constant.imgCount = 0;
        for (MediaRes mediaRes : mediaItems) {
            switch (mediaRes.getType()) {
                case 0:
                    Constant.imgCount++;
                    break;
            }
        }
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        // The hide call is inside a try block, so any exception, such as when no view has focus,
        // is only printed.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            try {
                inputMethodManager.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 选择图片、拍照窗口
     */
    private void selectPickWindow() {
        //照相路径
        photoPath = Config.PATH_IMAGE_TEMP_PATH + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        if (photoWindow == null) {
            photoWindow = new SelectPhotoWindow(this);
            photoWindow.setCameraClickListener(this);
        }
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    /**
     * 处理返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results are resized and added on the main thread; gallery selections are
        // processed in MediaAsyncTast.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100: //相机
                if (resultCode == RESULT_OK) {
                    File image;
                    try {
                        // Rotation is -90 degrees per rotateTimes step, for example -90 for one
                        // step. A null image returns without adding anything.
                        int rotateTimes = Tool.getRotateTimes(photoPath);
                        image = Tool.resizeImage(photoPath, PICTURE_SIZE, PICTURE_SIZE, (-90) * rotateTimes);
                        if (image == null) {
                            return;
                        }
                        Tool.compressImage(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMessage("获取图片失败");
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 4 decodes the cover at a quarter of the width and height, while
                    // the stored path points to the full resized file.
                    options.inSampleSize = 4;
                    Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
                    MediaRes res = new MediaRes();
                    res.setType(0);
                    res.setFilePath(image.getAbsolutePath());
                    res.setCoverImg(bitmap);
                    updateAdapter(res);
                }
                break;
            case 101://图库
                if (resultCode == RESULT_OK) {
                    // The selected paths come through IntentObjectPool. The loading dialog opened
                    // here is closed in MediaAsyncTast.onPostExecute.
                    List<String> selectList = (List<String>) IntentObjectPool.getObjectExtra(data, "PhotoListselectPic", null);
                    if (selectList != null && !selectList.isEmpty()) {
                        showSubmitDialog(getResources().getString(R.string.picture_image_loading));
                        MediaAsyncTast asyncTast = new MediaAsyncTast(ParkingReportDetainActivity.this);
                        asyncTast.execute(selectList);
                    }
                }
                break;
        }
    }

    /**
     * 市区
     */
    @Override
    public void onSelected(WheelCitys view) {
        // Area text uses the same "city district" format as the location fill in initView, and the
        // chosen values feed the next yard lookup.
        popupWindow.dismiss();
        String fullName = popupWindow.getmCurrentProviceName() + popupWindow.getmCurrentCityName() + popupWindow.getmCurrentDistrictName();
        popupWindow.getmCurrentProviceName();
        choicecity = popupWindow.getmCurrentCityName();
        choicequ = popupWindow.getmCurrentDistrictName();
        parkingArea.setText(choicecity + " " + choicequ);
    }

    @Override
    public void onCancel() {
    }

    /**
     * 车场
     */
    @Override
    public void setOnSelect(WheelChoiceView wheelView) {
        // The wheel index points into yardBeens, which showParking filled in display order; an
        // empty list leaves the yard unchanged.
        if (yardBeens != null && yardBeens.size() > 0) {
            parkingName.setText(yardBeens.get(wheelView.getSeletedIndex()).getCname());
            ckid = yardBeens.get(wheelView.getSeletedIndex()).getCkid();
        }
    }

    @Override
    public void setCameraClickListener() {
        initPermission();//申请权限
        try {
            photoWindow.cameraMethod();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.PERMISSION_CAMERA_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //允许
                try {
                    photoWindow.cameraMethod();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {//拒绝
                showPermissionDialog();
            }
        }
    }

    /**
     * Appends one photo and refreshes the grid through the shared list.
     */
    private void updateAdapter(MediaRes res) {
        mediaItems.add(res);
        mediatorAdapter.setData(mediaItems);
        mediatorAdapter.notifyDataSetChanged();
    }

    // 静态内部类，避免异步任务持有Activity的强引用
    static class MediaAsyncTast extends AsyncTask<List<String>, Void, List<MediaRes>> {
        //使用弱引用持有Activity实例
        private WeakReference<Activity> mContext;

        public MediaAsyncTast(Activity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        protected List<MediaRes> doInBackground(List<String>... selectLists) {
            File file;
            List<MediaRes> mediaList = new ArrayList<>();
            for (String path : selectLists[0]) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                try {
                    //压缩图片至640*640以下
                    file = Tool.resizeImage(path, PICTURE_SIZE);
                    Tool.compressImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                // Files over 50 KB get a coarser cover sample of floor(sqrt(KB / 50)) + 1, where
                // KB / 50 is whole-number division. For a 300 KB file, 300 / 50 = 6, sqrt(6) is
                // about 2.45, giving a sample size of 3.
                if (file.length() > 50 * 1024) {
                    int size = (int) Math.sqrt(file.length() / 50 / 1024) + 1;
                    options.inSampleSize = size;
                }
                // The cover is decoded from the original path, while the stored path is the
                // resized file.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                MediaRes mediaRes = new MediaRes();
                mediaRes.setType(0);
                mediaRes.setFilePath(file.getAbsolutePath());
                mediaRes.setCoverImg(bitmap);
                mediaList.add(mediaRes);
            }
            return mediaList;
        }

        @Override
        protected void onPostExecute(List<MediaRes> mediaResList) {
            super.onPostExecute(mediaResList);
            ParkingReportDetainActivity activity = (ParkingReportDetainActivity) mContext.get();
            if (activity == null) {
                return;
            }
            activity.closeSubmitDialog();
            if (mediaResList != null) {
                activity.mediaItems.addAll(mediaResList);
                activity.mediatorAdapter.setData(activity.mediaItems);
                activity.mediatorAdapter.notifyDataSetChanged();
            } else {
                activity.showToastMessage("获取图片失败");
            }
        }
    }
}
