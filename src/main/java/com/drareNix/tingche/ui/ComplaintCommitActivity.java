/*
 * Collects a complaint made of a plate number, text and one photo, then submits it in two steps:
 * upload the photo, then send the complaint with the file names the server returns. Photo picking
 * runs through SelectPhotoWindow, with the camera behind a permission request and a loading dialog
 * during compression; the chosen path lands in uploadPictureLayout. The plate number comes either
 * from the custom keyboard or from a picker filled with the user's vehicles, which are fetched
 * from the presenter on first use. The presenter calls back getUploadResult, which starts the
 * commit, and then getCommitResult, which posts a PureMVC notification and closes the screen on
 * success.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.common.DefaultPermissionListener;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.contract.ComplaintCommitConstract;
import com.drareNix.tingche.mode.bean.CarBean;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.presenter.ComplaintCommitPresenter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.UploadPictureLayout;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.pop.PopWdButtom;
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
import org.puremvc.java.patterns.facade.Facade;

/**
 * 投诉提交
 */

public class ComplaintCommitActivity extends BaseMvpActivity<ComplaintCommitPresenter> implements PopWdSelectHead.OnCameraClickListener, SelectPhotoWindow.OnUploadImageForResult, PopWdButtom.OnCallBackPopButton, ComplaintCommitConstract.View, SelectPhotoWindow.OnImageCompressListener {

    @BindView(R.id.plateNo)
    TextView plateNo;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMsg;
    @BindView(R.id.keyboardInputView)
    KeyboardInputView inputView;
    @BindView(R.id.uploadPictureLayout)
    UploadPictureLayout uploadPictureLayout;
    @BindView(R.id.choiceVehicle)
    TextView choiceVehicle;

    /**
     * Created on the first pick and reused afterwards; onActivityResult forwards results to it.
     */
    private SelectPhotoWindow photoWindow;
    /**
     * Shared by both ways of opening the vehicle picker, so it is built only once.
     */
    private PopWdButtom popupWindow;

    /**
     * Plate strings for the picker; empty until the presenter returns vehicles, and cleared and
     * refilled on each result.
     */
    private List<String> vehicles = new ArrayList<>();


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_complaint_commit);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        // Binding happens here, before initView touches the bound views.
        ButterKnife.bind(this);
        mPresenter = new ComplaintCommitPresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_commit_title));
        uploadPictureLayout.setOnImageLayoutClickListener(new UploadPictureLayout.OnImageLayoutClickListener() {
            @Override
            public void onClickListener() {
                selectPickWindow();
            }
        });
        // Limits the form to a single photo.
        uploadPictureLayout.setMaxCount(1);
    }

    private void selectPickWindow() {
        //默认保存名
        String photoPath = Config.PATH_IMAGE_TEMP_PATH + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
        if (photoWindow == null) {
            photoWindow = new SelectPhotoWindow(this);
            photoWindow.setCameraClickListener(this);
            photoWindow.setOnUploadImageResult(this);
            photoWindow.setOnImageCompressListener(this);
        }
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    @OnClick({R.id.commit, R.id.plateNo, R.id.choiceVehicle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // Checks the plate, then the text, then the image; the first missing one shows its
                // toast and nothing is sent.
                if (StringUtil.isEmpty(plateNo.getText().toString()))
                    showToast(getResources().getString(R.string.complaint_input_plate_number));
                else if (StringUtil.isEditTextNull(parkingReportMsg))
                    showToast(getResources().getString(R.string.complaint_input_complaint_content));
                else {
                    List<MediaRes> mediaRes = uploadPictureLayout.getMediaImgs();
                    if (mediaRes != null && mediaRes.size() > 0) {
                        // Builds one pair per image, all under the form key "imgs", for the
                        // presenter's upload request.
                        Pair<String, File>[] pair = new Pair[mediaRes.size()];
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < mediaRes.size(); i++) {
                            files.add(new File(mediaRes.get(i).getFilePath()));
                        }
                        for (int i = 0; i < mediaRes.size(); i++) {
                            pair[i] = new Pair<>("imgs", files.get(i));
                        }
                        mPresenter.startUpload(pair);
                    } else {
                        showToast(getResources().getString(R.string.complaint_input_complaint_img));
                    }
                }
                break;
            case R.id.plateNo:
                inputView.setInputKeyboard();
                // The listener is replaced on every tap, and the latest one writes the typed plate
                // into plateNo.
                inputView.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlateNumberListener() {
                    @Override
                    public void getPlateNumberData(String plateNumber) {
                        plateNo.setText(plateNumber);
                    }
                });
                break;
            case R.id.choiceVehicle:
                // The first tap fetches vehicles and getVehicleListResult opens the picker; later
                // taps reuse the cached list. If the fetch returned no vehicles, every tap fetches
                // again.
                if (vehicles.size() == 0) {
                    mPresenter.startVehicleList(NMApplicationContext.getInstance().getCurrentUserId());
                } else {
                    if (popupWindow == null) {
                        popupWindow = new PopWdButtom(context);
                    }
                    popupWindow.setData(vehicles, 0);
                    popupWindow.showPopWdByLocation();
                    // A choice in the picker arrives in setOnSelect, which copies the selected
                    // plate into plateNo.
                    popupWindow.setOnCallBackPopButton(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results have to reach the photo window; it is null if the picker was
        // never opened.
        if (photoWindow != null) {
            photoWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    //相机
    @Override
    public void setCameraClickListener() {
        initPermission();
    }

    @Override
    protected void initPermission() {//去拍照
        // Camera plus external storage read and write must all be granted; then the camera opens,
        // and an IOException only shows a toast.
        handlePermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new DefaultPermissionListener(this) {
            @Override
            public void onGranted() {
                try {
                    photoWindow.cameraMethod();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToastMessage("无法打开相机");
                }
            }
        });
    }

    @Override
    public void getImagePath(String path) {
        // Receives the chosen image path from SelectPhotoWindow and shows it in the upload layout.
        uploadPictureLayout.setImagePath(path);
    }

    @Override
    public void setOnSelect(WheelChoiceView view) {
        if (view != null) {
            plateNo.setText(view.getSeletedItem());
        }
    }


    @Override
    public void getVehicleListResult(List<CarBean> carBeans) {
        vehicles.clear();
        // Each result rebuilds the plate list and opens the picker; an empty result shows a "no
        // vehicles" toast instead.
        if (!carBeans.isEmpty() && carBeans.size() > 0) {
            for (CarBean bean : carBeans) {
                vehicles.add(bean.getPlate_number());
            }
            if (popupWindow == null) {
                popupWindow = new PopWdButtom(context);
            }
            popupWindow.setData(vehicles, 0);
            popupWindow.showPopWdByLocation();
            popupWindow.setOnCallBackPopButton(this);
        } else {
            showToastMessage("暂无车辆信息");
        }
    }

    @Override
    public void getCommitResult(boolean result) {
        // A false result leaves the form open and unchanged.
        if (result) {
            showToast(getResources().getString(R.string.complaint_commit_success));
            // Lets other components registered with the PureMVC facade react to a new complaint
            // before this screen closes.
            Facade.getInstance().sendNotification("com.cb.notification.COMPLAINT_COMMIT_SUCCESS");
            finish();
        }
    }

    @Override
    public void getUploadResult(String response) {
        try {
            // Example: ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg," and the trailing comma is cut,
            // giving the comma-separated format that the detail screen splits.
            JSONArray array = new JSONArray(response);
            StringBuilder parkPicName = new StringBuilder();
            for (int i = 0; i < array.length(); i++) {
                parkPicName.append(array.get(i)).append(",");
            }
            String imgNames = parkPicName.toString().substring(0, parkPicName.toString().length() - 1);
            mPresenter.startComplaintCommit(NMApplicationContext.getInstance().getCurrentUserId(), plateNo.getText().toString(), parkingReportMsg.getText().toString(), imgNames);
        } catch (JSONException e) {
            // A response that is not a JSON array shows an upload-failure toast, and no commit is
            // sent.
            e.printStackTrace();
            showToastMessage("图片上传失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateMainView.
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public void startCompress() {
        // The loading dialog covers image compression and is closed again in stopCompress.
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void stopCompress() {
        closeSubmitDialog();
    }
}
