/*
 * Complaint form: the user picks a city and district, then a parking lot fetched for that area,
 * then a complaint category, types a reason and may attach photos. onCreateMainView creates and
 * attaches the presenter; initView then sets up a three-column photo grid and calls initData,
 * which can prefill the lot name and address from an optional "orderCenter" extra. In the submit
 * case, photos are uploaded first through the presenter. showUploadImg joins the returned names
 * and calls onReleaseParking to send the complaint; with no photos the complaint is sent directly.
 * Photos come from the camera (request 100) or a picker (101), and a background MediaAsyncTast
 * resizes picked files before adding them to the shared mediaItems list.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.MyGridViewAdapter;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.contract.ComplaintAdviceContract;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.presenter.ComplaintAdvicePresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Tool;
import com.drareNix.tingche.utils.itemDecoration.GridLayoutItemDecoration;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;
import com.drareNix.tingche.view.pop.PopWdButtom;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;
import com.drareNix.tingche.view.popupwindow.WheelCitysPop;
import com.drareNix.tingche.yijian.model.entity.RecoCenterModel;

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

/**
 * 投诉建议
 */
@Route(path = "/app/ComplaintAdviceActivity",extras = 32)
public class ComplaintAdviceActivity extends BaseMvpActivity<ComplaintAdvicePresenter> implements ComplaintAdviceContract.View, MyGridViewAdapter.OnDeleteClickListener, PopWdButtom.OnCallBackPopButton, OnSelectorListener, PopWdSelectHead.OnCameraClickListener {

    @BindView(R.id.parking_name)
    TextView parkingName;
    @BindView(R.id.parking_area)
    TextView parkingArea;
    @BindView(R.id.report_model)
    TextView reportModel;
    @BindView(R.id.parking_report_message)
    EditText parkingReportMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created on the first click of the area field and reused; onSelected reads its current
     * province, city and district.
     */
    private WheelCitysPop popupWindow;
    private MyGridViewAdapter mediatorAdapter;
    /**
     * Attached photos in display order, shared by the grid adapter, the upload pairs and the
     * delete callback. showUploadImg reads the upload reply by the same positions.
     */
    private List<MediaRes> mediaItems;
    private List<YardBean> yardBeens;
    private RecoCenterModel orderCenter;
    /**
     * City and district names from the last wheel selection, passed to startParking. Both stay
     * null if the area text was only prefilled from orderCenter.
     */
    private String choicecity;
    private String choicequ;
    /**
     * Set only by the category popup callback. onReleaseParking reads its selected index as the
     * "type" parameter.
     */
    public WheelChoiceView choiceView;
    /**
     * One popup is shared by the parking-lot list and the category list. Each use resets its data
     * and its listener.
     */
    private PopWdButtom popWdButton;
    /**
     * Category labels shown in the wheel; the selected index into this list becomes the "type"
     * value.
     */
    private List<String> reportMsg = new ArrayList<>();
    /**
     * 图片加载异步任务
     */
    private MediaAsyncTast asyncTast;
    private SelectPhotoWindow photoWindow;
    private String photoPath;
    /**
     * Static because the static nested task also uses it as the resize target.
     */
    private static int PICTURE_SIZE = 640;//图片大小
    private List<String> selectList;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_complaint_advice);
        // The presenter must be attached before any click reaches startParking, startImg or
        // startCommit.
        mPresenter = new ComplaintAdvicePresenter();
        mPresenter.attachView(this);
        initView();
        initReportMsg();
    }

    @Override
    public void initData() {
        Intent it = getIntent();
        Bundle bundle = it.getExtras();
        // The extra is optional; without it the lot name and area start empty and must be picked.
        if (bundle != null && bundle.containsKey("orderCenter")) {
            orderCenter = bundle.getParcelable("orderCenter");
        }

        if (orderCenter != null) {
            parkingArea.setText(orderCenter.getAddress());
            parkingName.setText(orderCenter.getCname());
        }
        yardBeens = new ArrayList<>();
        mediaItems = new ArrayList<>();
        //初始化图片列表
        mediatorAdapter = new MyGridViewAdapter(this, 3, this);
        // The adapter gets the same list object, and each later change calls setData and
        // notifyDataSetChanged again.
        mediatorAdapter.setData(mediaItems);
        recyclerView.setAdapter(mediatorAdapter);
    }

    private void initReportMsg() {
        reportMsg.add("工作人员服务不足");
        reportMsg.add("停车场方面不足");
        reportMsg.add("其他");
    }


    @Override
    public void showCommit(String response) {
        // The response body is ignored; any successful commit shows the toast and closes the
        // screen.
        showToastMessage(getResources().getString(R.string.commit_complaint_advice_success));
        closeSubmitDialog();
        finish();
    }

    @Override
    public void showUploadImg(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Example: with two photos and the reply ["a.jpg","b.jpg"] the result is
            // "a.jpg,b.jpg". If the array has fewer entries than mediaItems, get throws
            // JSONException and the upload-failed message is shown.
            StringBuffer parkPicName = new StringBuffer();
            for (int k = 0; k < mediaItems.size(); k++) {
                parkPicName.append(jsonArray.get(k)).append(",");
            }
            // Drops the trailing comma appended after the last name.
            String imgNames = parkPicName.toString().substring(0, parkPicName.toString().length() - 1);
            onReleaseParking(imgNames);
        } catch (JSONException e) {
            e.printStackTrace();
            showError("图片上传失败");
        }
    }


    public void onReleaseParking(String picNames) {
        HashMap<String, String> partem = new HashMap<>();
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        // accid is sent as null when the screen was opened without orderCenter.
        partem.put("accid", orderCenter != null ? orderCenter.getAccid() : null);
        // The submit checks require the category text, and that text is set in the same callback
        // that assigns choiceView.
        partem.put("type", choiceView.getSeletedIndex() + "");
        // The img parameter is left out entirely when there are no photos.
        if (picNames != null) {
            partem.put("img", picNames);
        }
        if (!StringUtil.isEditTextNull(parkingReportMessage)) {
            partem.put("reason", parkingReportMessage.getText().toString().trim());
        }
        String url = "/mobile/user/insertUserComplainRecord";
        mPresenter.startCommit(url, partem);
    }

    @Override
    public void showParking(List<YardBean> entity) {
        closeSubmitDialog();
        yardBeens.clear();
        yardBeens.addAll(entity);
        List<String> yardList = new ArrayList<>();
        for (YardBean been : yardBeens) {
            yardList.add(been.getCname());
        }
        if (popWdButton == null) {
            popWdButton = new PopWdButtom(context);
        }
        popWdButton.setData(yardList, 0);
        popWdButton.showPopWdByLocation();
        // The listener is reassigned every time, because the category flow installs its own
        // listener on this same popup.
        popWdButton.setOnCallBackPopButton(this);
    }

    @Override
    public void loading() {
        showSubmitDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void showError(String msg) {
        showToastMessage(msg);
        closeSubmitDialog();
    }


    public void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.complaint_advice_title));
        //初始化列表视图
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(6, 3));
        // Runs after the layout manager is set, so the adapter attaches to an already configured
        // RecyclerView.
        initData();
    }

    @OnClick({2131624199, 2131624197})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id across the area, parking lot, category and submit
        // cases.
        switch (view.getId()) {
            case R.id.parking_area:
                if (popupWindow == null) {
                    popupWindow = new WheelCitysPop(this, this);
                }
                popupWindow.showPopWdByLocation();
                break;
            case R.id.parking_name:
                // Lots are requested only after an area text is present; the presenter receives
                // the city and district names.
                if (StringUtil.isNullOrEmpty(parkingArea.getText().toString())) {
                    showToastMessage("请选择所在城市");
                } else {
                    mPresenter.startParking(choicecity, choicequ);
                }
                break;
            case R.id.report_model:
                if (popWdButton == null) {
                    popWdButton = new PopWdButtom(context);
                }
                popWdButton.setData(reportMsg, 0);
                popWdButton.showPopWdByLocation();
                // This anonymous listener replaces the activity as the callback, so the choice
                // fills the category field instead of the lot name.
                popWdButton.setOnCallBackPopButton(new PopWdButtom.OnCallBackPopButton() {
                    @Override
                    public void setOnSelect(WheelChoiceView choiceView) {
                        ComplaintAdviceActivity.this.choiceView = choiceView;
                        reportModel.setText(choiceView.getSeletedItem());
                    }
                });
                break;
            case R.id.submit:
                // The fields are checked in order; the first empty one shows its toast and stops
                // the submit.
                if (StringUtil.isEmpty(parkingArea.getText().toString())) {
                    showToastMessage(getResources().getString(R.string.input_location_area));
                } else if (StringUtil.isEmpty(parkingName.getText().toString())) {
                    showToastMessage(getResources().getString(R.string.input_parking_name));
                } else if (StringUtil.isEmpty(reportModel.getText().toString())) {
                    showToastMessage(R.string.input_park_report_msg);
                } else if (StringUtil.isEmpty(parkingReportMessage.getText().toString())) {
                    showToastMessage(getResources().getString(R.string.input_complaint_content));
                } else if (mediaItems == null || mediaItems.size() == 0) {//无照片
                    onReleaseParking(null);
                } else {//有照片
                    List<File> files = new ArrayList<>();
                    // Builds one ("imgs", file) pair per photo in mediaItems order. The presenter
                    // later answers through showUploadImg or showError.
                    Pair<String, File>[] pair = new Pair[mediaItems.size()];
                    for (int i = 0; i < mediaItems.size(); i++) {
                        files.add(new File(mediaItems.get(i).getFilePath()));
                    }
                    for (int i = 0; i < mediaItems.size(); i++) {
                        pair[i] = new Pair<>("imgs", files.get(i));
                    }
                    mPresenter.startImg(pair);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the image is at photoPath, chosen when the selection window was
            // opened.
            case 100://拍照
                if (resultCode == Activity.RESULT_OK) {
                    File photo = null;
                    try {
                        int degree = Tool.getRotateTimes(photoPath);
                        // The rotation count times -90 gives the angle, for example 1 becomes -90
                        // degrees.
                        photo = Tool.resizeImage(photoPath, PICTURE_SIZE, PICTURE_SIZE, degree * (-90));
                        // A null resize result is ignored, with no toast and no new item.
                        if (photo == null) {
                            return;
                        }
                        Tool.compressImage(photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMessage("获取图片失败");
                        return;
                    }
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A sample size of 4 decodes at a quarter of the width and height, for the
                    // thumbnail only; the full file path is kept for upload.
                    opts.inSampleSize = 4;
                    Bitmap drawable = BitmapFactory.decodeFile(photo.getAbsolutePath(), opts);
                    MediaRes mediaRes = new MediaRes();
                    mediaRes.setType(0);
                    mediaRes.setFilePath(photo.getAbsolutePath());
                    mediaRes.setCoverImg(drawable);
                    //更新适配器
                    updateAdapter(mediaRes);
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked paths come through IntentObjectPool under the key
                    // "PhotoListselectPic"; an empty or missing list adds nothing.
                    List<String> selectList = (List<String>) IntentObjectPool.getObjectExtra(data,
                            "PhotoListselectPic", null);
                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    showSubmitDialog(getResources().getString(R.string.picture_image_loading));
                    // Resizing runs off the main thread; onPostExecute closes the dialog opened
                    // here.
                    asyncTast = new MediaAsyncTast(this);
                    asyncTast.execute(selectList);
                }
                break;
            default:
                break;
        }
    }

    private void selectPickWindow() {
        // Each time the window opens, a new timestamped path is created; the camera case in
        // onActivityResult reads it back.
        photoPath = Config.PATH_IMAGE_TEMP_PATH + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        if (photoWindow == null) {
            photoWindow = new SelectPhotoWindow(this);
            photoWindow.setCameraClickListener(this);
        }
        // The codes 100 and 101 passed here are the ones onActivityResult switches on.
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_COMMODITY_PLAN, 100, 101, photoPath);
    }

    @Override
    public void onClickListener(String url) {
        // Removes only the first item whose path equals url, then stops.
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaRes mediaRes = mediaItems.get(i);
            if (mediaRes.getFilePath().equals(url)) {
                mediaItems.remove(i);
                mediatorAdapter.setData(mediaItems);
                mediatorAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSelectPicListener() {
        //点击照片框，进入图片选择器,显示拍照弹窗
        initAddCount();
        closeKeyboard();//关闭键盘
        selectPickWindow();
    }

    /**
     * 初始化添加count
     */
    private void initAddCount() {
        //初始化添加count
        Constant.imgCount = 0;
        // Only type 0 items are counted, and both capture paths create type 0 items.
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
    private void closeKeyboard(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            try {
                // getCurrentFocus may return null when nothing has focus; the resulting exception
                // is caught and printed.
                imm.hideSoftInputFromWindow(((BaseActivity)context).getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setOnSelect(WheelChoiceView view) {
        // The wheel's selected index is used directly as a position in yardBeens.
        if (yardBeens != null && yardBeens.size() > 0) {
            parkingName.setText(yardBeens.get(view.getSeletedIndex()).getCname());
            yardBeens.get(view.getSeletedIndex()).getCkid();
        }
    }

    @Override
    public void onSelected(WheelCitys view) {
        popupWindow.dismiss();
        String areaCode = popupWindow.getmCurrentProviceName() + popupWindow.getmCurrentCityName() +
                popupWindow.getmCurrentDistrictName();
        String prov = popupWindow.getmCurrentProviceName();
        choicecity = popupWindow.getmCurrentCityName();
        choicequ = popupWindow.getmCurrentDistrictName();
        // Shows city and district separated by a space; the province is not displayed.
        parkingArea.setText(choicecity + " " + choicequ);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void setCameraClickListener() {
        //设置拍照权限
        initPermission();
        try {
            photoWindow.cameraMethod();
        } catch (IOException e) {
            e.printStackTrace();
            showToastMessage("打开相机失败");
        }
    }

    /**
     * 更新adapter
     *
     * @param mediaRes
     */
    private void updateAdapter(MediaRes mediaRes) {
        //更新适配器
        mediaItems.add(mediaRes);
        mediatorAdapter.setData(mediaItems);
        mediatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (asyncTast != null) {
            // After a cancel, AsyncTask does not call onPostExecute, so a destroyed activity is
            // not updated.
            asyncTast.cancel(true);
            asyncTast = null;
        }
    }

    /**
     * Static and holding only a weak reference, so a running task does not keep the activity
     * alive.
     */
    static class MediaAsyncTast extends AsyncTask<List<String>, Void, List<MediaRes>> {
        //弱引用对象
        private WeakReference<Activity> mContext;

        public MediaAsyncTast(Activity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        protected List<MediaRes> doInBackground(List<String>... params) {
            List<String> selectPics = params[0];
            List<MediaRes> mediaList = new ArrayList<>();
            File file = null;
            //遍历获取图片
            for (String picPat : selectPics) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = 4;
                try {
                    // Any failure aborts the whole batch and returns null; onPostExecute then only
                    // closes the dialog.
                    file = Tool.resizeImage(picPat, PICTURE_SIZE);
                    Tool.compressImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                if (file.length() > 50 * 1024) {//如果图片太大，分配内存不够，压缩图片
                    // Example: an 800 KB file is 819200 bytes, and 819200/50/1024 = 16, whose
                    // square root is 4, plus 1 gives 5. Files of 50 KB or less keep 4.
                    opts.inSampleSize = (int) Math.sqrt(file.length() / 50 / 1024) + 1;
                }
                // The thumbnail is decoded from the originally picked path, while the item stores
                // the resized file's path.
                Bitmap drawable = BitmapFactory.decodeFile(picPat, opts);
                MediaRes mediaRes = new MediaRes();
                mediaRes.setType(0);
                mediaRes.setFilePath(file.getAbsolutePath());
                mediaRes.setCoverImg(drawable);
                mediaList.add(mediaRes);
            }
            return mediaList;
        }

        @Override
        protected void onPostExecute(List<MediaRes> mediaResList) {
            super.onPostExecute(mediaResList);
            //更新适配器
            ComplaintAdviceActivity activity = (ComplaintAdviceActivity) mContext.get();
            activity.closeSubmitDialog();
            if (mediaResList != null) {
                // New items are appended after the existing ones, in the order they were picked.
                activity.mediaItems.addAll(mediaResList);
                activity.mediatorAdapter.setData(activity.mediaItems);
                activity.mediatorAdapter.notifyDataSetChanged();
            }
        }
    }
}
