/*
 * Screen for binding a plate number to the current user and for viewing an existing binding. The
 * intent picks the mode. Mode 0 takes a plate from the custom keyboard and two pictures from the
 * photo window. It uploads the pictures, then commits the binding with the returned addresses.
 * Mode 1 shows the passed carBean with its audit state, monthly-rental dates and the other users
 * bound to the plate, who can be removed. Presenter callbacks drive each step. imageType is shared
 * between the image click handler and the photo callback, so a returned path lands in the slot
 * that was tapped.
 */
package com.drareNix.tingche.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.contract.BindParkingContract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.UnBindVehicleBean;
import com.drareNix.tingche.presenter.BindParkingPresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.GlideUtils;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * Registered with ARouter under this path so it can be opened by path string.
 */
@Route(extras = 32, path = "/app/BindParkActivity")
public class BindParkActivity extends BaseMvpActivity<BindParkingPresenter> implements BindParkingContract.View, PopWdSelectHead.OnCameraClickListener, SelectPhotoWindow.OnUploadImageForResult {
    private static int PICTURE_SIZE = 640;
    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.commit_view_stub)
    ViewStub commitStub;
    @BindView(R.id.view_stub)
    ViewStub viewStub;
    @BindView(R.id.unbind_equipment)
    ViewStub unbindEquipment;
    @BindView(R.id.faceBefore)
    ImageView faceBefore;
    @BindView(R.id.driving_license)
    ImageView drivingLicense;
    @BindView(R.id.keyboardInputView)
    KeyboardInputView keyboardInputView;
    @BindView(R.id.monthly_payment)
    LinearLayout monthlyPayment;
    @BindView(R.id.parking_audit_fail)
    LinearLayout parkingAuditFail;
    @BindView(R.id.audit_status)
    TextView auditStatus;
    @BindView(R.id.errorCode)
    TextView errorCode;

    /**
     * 0 is a new binding with editable inputs and a local picker; 1 views an existing carBean.
     * Read from the intent's "model" extra, and set back to 0 when the user chooses to resubmit.
     */
    private int model = 0;
    private LinearLayout unbindList;

    private CarBean carBean;
    /**
     * Current user id, read once in initView and sent with each commit and image update.
     */
    private String hyid;
    /**
     * Set from the inflated commit stub; submit stays null until the stub is inflated.
     */
    private View submit;
    private View other;
    private String photoPath;
    private SelectPhotoWindow photoWindow;
    private List<MediaRes> mediaItems;

    private List<UnBindVehicleBean> vehicleBeans = new ArrayList<>();
    /**
     * An empty string means no picture yet, which the submit check tests. After picking, it holds
     * a local file path; in mode 1, showDetain fills it from carBean's image fields.
     */
    private String drivingPath = "";
    private String bacePath = "";
    /**
     * 0 targets the driving-license picture and 1 the front-face picture. It is set on click
     * before the picker opens and read when the path comes back.
     */
    private int imageType = 0;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_bind);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // The presenter must exist and be attached before choiceModel, which calls it in mode 1
        // for status 2.
        mPresenter = new BindParkingPresenter(this);
        mPresenter.attachView(this);
        initView();
        initData();

        // Runs after initView because setEnableLayout clears mediaItems, which initView creates.
        choiceModel();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getString(R.string.vehicle_detail_title));

        mediaItems = new ArrayList<>();
        // This is a shared static, so the one-image limit stays in place after this screen until
        // other code changes it.
        Constant.maxImgCount = 1;
        hyid = NMApplicationContext.getInstance().getCurrentUserId();
    }

    @Override
    public void choiceModel() {
        parkingAuditFail.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // carBean and model are read only when the "carBean" extra exists. Otherwise model
            // stays 0 and the screen opens as a new binding.
            if (bundle != null && bundle.containsKey("carBean")) {
                carBean = bundle.getParcelable("carBean");
                model = bundle.getInt("model", 0);
            }
        }

        if (model == 1) {
            plateNo.setText(carBean.getPlate_number());
            plateNo.setEnabled(false);
            // The failure panel is hidden for statuses 2 and 3 and shown for any other value, for
            // example 0 or 1.
            if (carBean.getAuditStatus() == 2 || carBean.getAuditStatus() == 3) {
                parkingAuditFail.setVisibility(View.GONE);
            } else {
                parkingAuditFail.setVisibility(View.VISIBLE);
            }
            // Statuses 0 and 1 only set a status text. Status 2 loads the list of other users
            // bound to this plate, and for type "V" also shows the monthly-rental section.
            if (carBean.getAuditStatus() == 0) {
                auditStatus.setText(getResources().getString(R.string.deposit_status_1));
            } else if (carBean.getAuditStatus() == 1) {
                auditStatus.setText(getResources().getString(R.string.deposit_status_2));
            } else if (carBean.getAuditStatus() == 2) {
                mPresenter.startUnBindListResult(NMApplicationContext.getInstance().getCurrentUserId(), carBean.getPlate_number());
                if (carBean.getType().equals("V")) {
                    monthlyPayment.setVisibility(View.VISIBLE);

                    initMonthly();
                }

            }
            showDetain();
        } else {
            setEnableLayout(false);
            initCommitLayout(0);
        }

        // Statuses 1 and 3 get a right-side action that switches to new-binding mode. It hides the
        // failure panel, shows the commit buttons with "other" hidden, and sets model to 0, so the
        // next upload result goes to startCommit instead of startUpdateImg and image taps open the
        // picker.
        if (model == 1 && (carBean.getAuditStatus() == 1 || carBean.getAuditStatus() == 3)) {
            navigationBar.addRightTextView(getResources().getString(R.string.redict), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parkingAuditFail.setVisibility(View.GONE);
                    initCommitLayout(1);
                    setEnableLayout(false);
                    model = 0;
                }
            });
        }
    }

    /**
     * type 1 hides the "other" button; it is used when resubmitting an existing record.
     */
    public void initCommitLayout(int type) {
        // A ViewStub inflates only once, so a null submit is the flag for inflating. Later calls
        // reuse the views.
        if (submit == null) {
            commitStub.inflate();
            submit = findViewById(R.id.submit);
            other = findViewById(R.id.other);
        }

        if (type == 1) {
            other.setVisibility(View.INVISIBLE);
        }

        // Each call sets new listeners that replace the earlier ones.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: plate, then driving license, then front face. The first
                // missing input shows its message and stops the submit.
                if (StringUtil.isNullOrEmpty(plateNo.getText().toString().trim())) {
                    showToastMessage(getString(R.string.select_plate_number));
                } else if (drivingPath.equals("")) {
                    showToastMessage(getResources().getString(R.string.perfect_input_driving_url));
                } else if (bacePath.equals("")) {
                    showToastMessage(getResources().getString(R.string.perfect_input_bace_url));
                } else {
                    Pair[] pairs = new Pair[2];
                    File file = new File(drivingPath);
                    File file1 = new File(bacePath);

                    // Both files go under the same part name "imgs", driving license first.
                    // showUpload then passes element 0 and element 1 of the result in that same
                    // order.
                    pairs[0] = Pair.create("imgs", file);
                    pairs[1] = Pair.create("imgs", file1);

                    Pair<String, File>[] pair = pairs;
                    mPresenter.startUpload(pair);
                }
            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(plateNo.getText().toString().trim())) {
                    showToastMessage(getString(R.string.select_plate_number));
                } else {

                    // Commits the plate alone with null image arguments, without uploading
                    // anything.
                    mPresenter.startCommit(hyid, plateNo.getText().toString(), null, null);
                }
            }
        });
    }

    //月租车界面初始化
    public void initMonthly() {
        // This is not guarded, and a second inflate of the same stub would throw; choiceModel
        // calls it once, only for type "V".
        viewStub.inflate();
        TextView startTime = (TextView) findViewById(R.id.start_time);
        TextView endTime = (TextView) findViewById(R.id.end_time);
        TextView durationTime = (TextView) findViewById(R.id.duration_time);
        if (carBean.getStartdate() != null && !carBean.getStartdate().equals("")) {
            String[] sTime = carBean.getStartdate().split(" ");
            startTime.setText(sTime[0]);
        }

        if (carBean.getStartdate() != null && !carBean.getStartdate().equals("")) {
            // Keeps only the date part of a yyyy-MM-dd HH:mm:ss value.
            String sTime = DateUtils.getDateFormatString(carBean.getStartdate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            startTime.setText(sTime);
        }

        if (carBean.getEnddate() != null && !carBean.getEnddate().equals("")) {
            String eTime = DateUtils.getDateFormatString(carBean.getEnddate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            endTime.setText(eTime);
        }
        // The month count fills the placeholder in the duration format string.
        durationTime.setText(String.format(getResources().getString(R.string.monthly_duration_time_01), carBean.getMonthnum()));
    }

    /**
     * 解除绑定列表
     */

    public void initUnbindVehicleList() {
        // The stub is inflated on the first call only. Each call appends rows, so
        // getUnBindViewList empties the container before calling this.
        if (unbindList == null) {
            unbindEquipment.inflate();
            unbindList = (LinearLayout) findViewById(R.id.unbind_vehicle_layout);
        }
        if (vehicleBeans.size() > 0) {
            for (UnBindVehicleBean bean : vehicleBeans) {
                View itemView = View.inflate(this, R.layout.layout_unbind_list_item, null);
                TextView phoneNumber = (TextView) itemView.findViewById(R.id.plate_number);
                // Params for a one-pixel-high, full-width divider, created for each row.
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                1);
                ImageView delete = (ImageView) itemView.findViewById(R.id.delete);
                unbindList.addView(itemView);

                View divider = new View(this);
                divider.setLayoutParams(params);
                divider.setBackgroundResource(R.color.user_center_divide_line);
                unbindList.addView(divider);

                // The phone number is shown masked by replacePhoneWithAsterisk.
                phoneNumber.setText(Utils.replacePhoneWithAsterisk(bean.getPhonenum()));
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog listener removes this row's binding by its id. The result
                        // comes back in getDelVehicleResult, which reloads the list.
                        showAlertDialog("是否解绑该用户绑定" + bean.getPlate_number() + "车牌", "取消", "退出", null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.startDelVehicle(String.valueOf(bean.getId()), NMApplicationContext.getInstance().getCurrentUserId(), bean.getPlate_number());
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * 设置控件是否可以点击
     */

    public void setEnableLayout(boolean isModel) {
        // Passing false enables the plate field for editing. mediaItems is cleared for any
        // argument.
        plateNo.setEnabled(!isModel);
        mediaItems.clear();
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showUpload(String success) {
        closeSubmitDialog();
        // The result is parsed as a JSON array of two uploaded image addresses. Mode 0 commits a
        // new binding with them; mode 1 updates the images of carBean's record. A parse failure is
        // only logged, and the dialog is already closed.
        try {
            JSONArray array = new JSONArray(success);
            if (model == 0) {
                mPresenter.startCommit(hyid, plateNo.getText().toString(), array.getString(0), array.getString(1));
            } else {
                mPresenter.startUpdateImg(hyid, carBean.getId(), array.getString(0), array.getString(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        closeSubmitDialog();
        showToastMessage(msg);
    }

    @Override
    public void showDetain() {
        // Both paths are set only when the license image is present; this lets mode-1 taps open
        // the viewer.
        if (carBean.getImg() != null && !carBean.getImg().equals("")) {
            drivingPath = StringUtil.getContent(carBean.getImg());
            bacePath = StringUtil.getContent(carBean.getFrontfaceimg());

            GlideUtils.load(this, carBean.getImg(),drivingLicense);
            GlideUtils.load(this, carBean.getFrontfaceimg(),faceBefore);
        }

        // The failure reason is shown after the error title when it is not empty.
        if (!StringUtil.isEmpty(carBean.getFailureReason())) {
            errorCode.setText(getResources().getString(R.string.err_title) + carBean.getFailureReason());
        }
    }

    @Override
    public void showUpdateImg(String success) {
        closeSubmitDialog();
        showToastMessage(getString(R.string.bind_upload_success));
        finish();
    }

    @Override
    public void showCommit(String response) {
        closeSubmitDialog();
        try {
            // data "0" is success: it posts ADD_PARK_SUCCESS through the PureMVC facade and
            // closes. "-1" means the plate is already bound and "1" means failure. Any other value
            // shows nothing.
            if (new JSONObject(response).getString("data").equals("0")) {
                showToastMessage(getString(R.string.bind_success));
                Facade.getInstance().sendNotification("com.cb.notification.ADD_PARK_SUCCESS");
                finish();
            } else if (new JSONObject(response).getString("data").equals("-1")) {
                showToastMessage(getString(R.string.plate_has_bind));
            } else if (new JSONObject(response).getString("data").equals("1")) {
                showToastMessage(getString(R.string.bind_fail));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUnBindViewList(List<UnBindVehicleBean> vehicleBeans) {

        // Old rows are removed first. A null or empty list leaves the container empty and keeps
        // the earlier vehicleBeans.
        if (unbindList != null) {
            unbindList.removeAllViews();
        }
        if (vehicleBeans != null && vehicleBeans.size() > 0) {
            this.vehicleBeans.clear();
            this.vehicleBeans.addAll(vehicleBeans);
            initUnbindVehicleList();
        }
    }

    @Override
    public void getDelVehicleResult(boolean result) {
        // Reloads the list whatever result is passed in.
        mPresenter.startUnBindListResult(NMApplicationContext.getInstance().getCurrentUserId(), carBean.getPlate_number());
    }

    private void initData() {
        registerNotification();
    }

    @OnClick({R.id.plateNo, R.id.faceBefore, R.id.driving_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                if (mediaItems != null && mediaItems.size() > 0) {
                    mediaItems.remove(0);
                    updateAdapter(mediaItems);
                }
                break;
            case R.id.plateNo:
                // Each tap opens the plate keyboard and sets a listener that writes the chosen
                // plate into plateNo.
                keyboardInputView.setInputKeyboard();
                keyboardInputView.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlateNumberListener() {
                    @Override
                    public void getPlateNumberData(String plateNumber) {
                        plateNo.setText(plateNumber);
                    }
                });
                break;
            case R.id.faceBefore:
                // In mode 0 the tap opens the picker for the front-face slot. In mode 1 it opens
                // the viewer only when a path exists.
                imageType = 1;
                if (model == 0) {
                    closeKeyboard();
                    selectPickWindow();
                } else {
                    if (!StringUtil.isEmpty(bacePath)) {
                        gotoMediaDetail(bacePath, faceBefore);
                    }
                }
                break;
            case R.id.driving_license:
                // Same rule as faceBefore, applied to the driving-license slot.
                imageType = 0;
                if (model == 1) {
                    if (!StringUtil.isEmpty(drivingPath)) {
                        gotoMediaDetail(drivingPath, drivingLicense);
                    }
                } else {
                    closeKeyboard();
                    selectPickWindow();
                }
                break;
            default:
                break;
        }
    }

    private void gotoMediaDetail(String path, View view) {
        // The path is passed as "imageUrl", with a transition starting from the tapped view.
        if (path != null) {
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", path);
            startActivityForTransition(WeiboImgWatchActivity.class, bundle, view);
        } else {
            showToastMessage("资源路径错误");
        }
    }

    private void closeKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && manager.isActive()) {
            try {
                // The catch covers a missing focused view as well as other failures while hiding
                // the keyboard.
                manager.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //拍照
    private void selectPickWindow() {
        // A new temp file name is built from the current time to the second. The window is created
        // once and reused, with this activity receiving both camera clicks and picked paths.
        photoPath = Config.PATH_IMAGE_TEMP_PATH + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
        if (photoWindow == null) {
            photoWindow = new SelectPhotoWindow(this);
            photoWindow.setCameraClickListener(this);
            photoWindow.setOnUploadImageResult(this);
        }
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    /**
     * 计算图片数量
     */
    private void initAddCount() {
        // Resets the shared static count, then adds one for each item of type 0.
        Constant.imgCount = 0;
        for (MediaRes mediaRes : mediaItems) {
            switch (mediaRes.getType()) {
                case 0://图片
                    Constant.imgCount++;
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the photo window can handle results of the requests it started. It is null
        // before the first pick.
        if (photoWindow != null) {
            photoWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateAdapter(List<MediaRes> res) {
        // The argument is not used. The method reloads the slot that imageType selects from its
        // stored path, with a placeholder.
        if (imageType == 0) {
            GlideUtils.loadRecyclerImage(this, drivingPath, R.drawable.placeholderimage, drivingLicense);
        } else {
            GlideUtils.loadRecyclerImage(this, bacePath, R.drawable.placeholderimage, faceBefore);
        }
    }

    @Override
    public void setCameraClickListener() {
        // Requests permission and then opens the camera at once. The callback below opens it again
        // after the camera permission is granted.
        initPermission();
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
            // Only the first grant result is checked. A denial shows the permission dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    photoWindow.cameraMethod();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void getImagePath(String path) {
        // The imageType set by the last image tap decides which path the new picture replaces.
        if (imageType == 0) {
            drivingPath = path;
        } else {
            bacePath = path;
        }
        updateAdapter(mediaItems);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the plate keyboard if it is open; otherwise it finishes with a slide-out
        // animation. Back returns false in both cases, and other keys go to default handling.
        boolean hand = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!keyboardInputView.isClose()) {
                keyboardInputView.close();
            } else {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        } else {
            hand = super.onKeyDown(keyCode, event);
        }
        return hand;
    }
}
