/*
 * Publishes one of the user's parking spaces for shared use. It shows the space passed in the
 * intent, lets the user pick start and end times and a price, attach photos, and then post the
 * offer. Photos come from the camera or a gallery picker back through onActivityResult. Each one
 * is resized, compressed and wrapped in a MediaRes with a small thumbnail, and the grid adapter
 * reads mediaItems directly. On release, any photos are uploaded first through ReleaseParkingImpl,
 * and the returned names go into the form posted with stringResultCallback, which finishes the
 * screen on success.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.MyParking;
import com.drareNix.tingche.model.impl.ReleaseParkingImpl;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.presenter.OnLoadListener;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Tool;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;
import com.drareNix.tingche.view.WheelDateMain;
import com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener;
import com.drareNix.tingche.view.datetime.WheelMain;
import com.squareup.okhttp.Request;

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
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

public class ReleaseParkingActivity extends BaseActivity {
    @BindView(R.id.garageName)
    TextView garageName;
    @BindView(R.id.parkNo)
    TextView parkNo;
    @BindView(R.id.garageAddress)
    TextView garageAddress;
    @BindView(R.id.mystartTime)
    TextView mystartTime;
    @BindView(R.id.myendTime)
    TextView myendTime;
    @BindView(R.id.totalprice)
    EditText totalprice;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.releasePark)
    Button releasePark;
    @BindView(R.id.mediaGridView)
    MyGridView mediaGridView;

    private MyParking myParking;
    /**
     * Usable grid width in pixels: the display width less 40 dp. For example, a 1080 px display at
     * density 3 gives 1080 - 120 = 960, so each cell is a 320 px square.
     */
    private int with;

    /**
     * Request codes handed to the photo window; onActivityResult dispatches on them.
     */
    private static final int REQUEST_CODE_PHOTO = 101;
    private static final int REQUEST_CODE_CAMERA = 100;
    private SelectPhotoWindow photoWindow;
    private List<String> selectList = new ArrayList<String>();
    private ArrayList<MediaRes> mediaItems = new ArrayList<MediaRes>();
    private GridAdapter mediaGridAdapter;
    /**
     * Static, so one count is shared by every instance of this screen and outlives it. It rises
     * with each added photo and falls with each delete.
     */
    public static int imageNum = 0;
    /**
     * Set to the 1-based rank of a tapped photo among type-0 items just before the viewer opens.
     */
    public static int openImage = 0;
    /**
     * Grid limit: getCount adds the add-photo cell only while fewer items than this are held.
     */
    public static int maxImgCount = 3;
    /**
     * Edge bound in pixels for camera photos. PICTURE_SIZE * 80 = 51200 bytes is also the file
     * size above which the thumbnail sample rate is recomputed.
     */
    private final int PICTURE_SIZE = 640;
    /**
     * Upload parts built by sendActivity, one per media item.
     */
    private Pair<String, File>[] pairs;
    /**
     * Static count of type-0 items, refreshed by initAddCount before the photo window opens.
     */
    public static int imgCount = 0;
    /**
     * Where the camera is asked to write; set fresh by selectPicture and read back in
     * onActivityResult.
     */
    private String photoPath;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_releaseparking);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        initView();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("发布车位");
        // The intent must carry a MyParking under "myParking", because initData dereferences it at
        // once.
        myParking = (MyParking) IntentObjectPool.getObjectExtra(getIntent(), "myParking", null);
        with = AndroidUtil.getDisplayW(context) - AndroidUtil.dip2px(context, 40);
        mediaGridAdapter = new GridAdapter();
        mediaGridView.setAdapter(mediaGridAdapter);
        initData();
    }

    public void initData() {
        garageName.setText(myParking.getVillagename());
        parkNo.setText(myParking.getParkingNumber());
        garageAddress.setText(myParking.getStreet());
        // The start defaults to the current minute, in the same yyyy-MM-dd HH:mm pattern the later
        // comparisons parse.
        mystartTime.setText(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"));
        myendTime.setText(DateUtils.getPreMonth());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult " + requestCode + ", " + resultCode + ", " + data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker's list replaces selectList. The task copies it when constructed,
                    // so a later result cannot change a batch already running.
                    selectList = (List<String>) IntentObjectPool.getObjectExtra(data, "PhotoListselectPic", null);
                    if (selectList != null && !selectList.isEmpty()) {
                        MediaAsyncTast task = new MediaAsyncTast(this);
                        task.execute();
                    }
                }
                break;
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    File file;
                    try {
                        // The value from getRotateTimes is multiplied by -90 and passed as the
                        // angle, so a value of 1 gives -90.
                        int degree = Tool.getRotateTimes(photoPath);
                        file = Tool.resizeImage(photoPath, PICTURE_SIZE, PICTURE_SIZE, degree * -90);
                        if (file == null) {
                            // A null resized file ends this case without adding an item or showing
                            // a message.
                            break;
                        }
                        Tool.compressImage(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMessage("获取图片失败");
                        break;
                    }
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inSampleSize = 7;
                    File imageType = new File(file.getAbsolutePath());
                    // Worked numbers: a 300000-byte file passes 51200, then 300000/50/1024 = 5 by
                    // integer division, sqrt gives 2.23, truncated to 2, plus 1 gives a sample
                    // rate of 3. Files at or under 51200 bytes keep 7.
                    if (imageType.length() > PICTURE_SIZE * 80) {
                        opt.inSampleSize = (int) Math.sqrt(imageType.length() / 50 / 1024) + 1;
                    }
                    // Only this sampled thumbnail is held in memory; the file path, not the
                    // bitmap, is what gets uploaded.
                    Bitmap image = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                    MediaRes mediaRes = new MediaRes();
                    mediaRes.setType(0);
                    mediaRes.setFilePath(file.getAbsolutePath());
                    mediaRes.setCoverImg(image);
                    mediaItems.add(mediaRes);
                    imageNum++;
                    mediaGridAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.releasePark, R.id.mystartTime, R.id.myendTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.releasePark:
                if (StringUtil.isEditTextNull(totalprice)) {
                    showToastMessage("请输入价格");
                    return;
                }
                // A true result from dateComparator1(start, end) is treated as a bad order and
                // blocks the release.
                boolean chooseTime = Utils.dateComparator1(mystartTime.getText().toString().trim(), myendTime.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                if (chooseTime) {
                    showToastMessage("开始时间不能大于结束时间");
                    return;
                }
                // The button always passes true, so any held photos are uploaded before the form.
                sendActivity(true);
                break;
            case R.id.mystartTime:
                showDateChoiceDialogStart(1);
                break;
            case R.id.myendTime:
                showDateChoiceDialogStart(2);
                break;
        }
    }

    protected void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and printed.
        if (imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void selectPicture() {
        initAddCount();
        // The name is a timestamp to the second, so two captures within the same second share one
        // file name.
        photoPath = Config.PATH_IMAGE_TEMP_PATH + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date())) + ".jpg";
        // The window and its camera listener are created once and reused on later taps.
        if (photoWindow == null) {
            photoWindow = new SelectPhotoWindow(ReleaseParkingActivity.this);
            // 拍照：窗口调用系统相机，结果回到 onActivityResult 的 REQUEST_CODE_CAMERA
            photoWindow.setCameraClickListener(new PopWdSelectHead.OnCameraClickListener() {
                @Override
                public void setCameraClickListener() {
                    try {
                        photoWindow.cameraMethod();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Both request codes and the target path go to the window, so either kind of result comes
        // back to onActivityResult.
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_NINE, REQUEST_CODE_CAMERA, REQUEST_CODE_PHOTO, photoPath);
    }

    private void initAddCount() {
        // Every item this screen creates has type 0, so the count matches the size of mediaItems.
        imgCount = 0;
        for (MediaRes mediaRes : mediaItems) {
            switch (mediaRes.getType()) {
                case 0:
                    imgCount++;
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug("editor run in save===============InstanceState");
        // The whole list is saved so it survives recreation; the static counters are not part of
        // the bundle.
        outState.putSerializable("media", mediaItems);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.debug("editor run in restore============InstanceState");
        // This replaces the list the adapter reads from; the adapter picks it up on its next
        // getCount and getView.
        mediaItems = (ArrayList<MediaRes>) savedInstanceState.getSerializable("media");

    }


    /**
     * Static, holding only a weak reference, so a running task does not keep the activity alive.
     * It returns the items built in the background; they are added to the list on the UI thread.
     */
    static class MediaAsyncTast extends AsyncTask<List<String>, Void, List<MediaRes>> {
        private WeakReference<ReleaseParkingActivity> mContext;
        private final List<String> paths;

        public MediaAsyncTast(ReleaseParkingActivity activity) {
            this.mContext = new WeakReference<>(activity);
            // The copy is taken on the UI thread at construction, so doInBackground never reads
            // selectList.
            this.paths = new ArrayList<String>(activity.selectList);
        }

        @Override
        protected List<MediaRes> doInBackground(List<String>... params) {
            File file;
            List<MediaRes> result = new ArrayList<MediaRes>();
            for (String pciPath : paths) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = 5;
                try {
                    // Gallery images are resized with the single 640 bound, unlike the camera
                    // path, which passes width, height and angle.
                    file = Tool.resizeImage(pciPath, 640);
                    Tool.compressImage(file);
                    if (file == null) {
                        // A null file or any exception ends the whole batch and returns the items
                        // built so far; the remaining paths are skipped.
                        return result;
                    }
                } catch (Exception e) {
                    Logger.error("image load error", e);
                    return result;
                }
                // Worked numbers: a 122880-byte file gives 122880/50/1024 = 2, sqrt gives 1.41,
                // truncated to 1, plus 1 gives 2. At or under 51200 bytes the rate stays 5.
                if (file.length() > 50 * 1024) {
                    opt.inSampleSize = (int) Math.sqrt(file.length() / 50 / 1024) + 1;
                }

                MyLogger.CLog().e("filelength = " + file.length() + ", " + opt.inSampleSize);
                // The thumbnail is decoded from the original picked path with a rate judged from
                // the resized file's length, while the resized file's path is what is stored.
                Bitmap image = BitmapFactory.decodeFile(pciPath, opt);

                MediaRes mediaRes = new MediaRes();
                mediaRes.setType(0);
                mediaRes.setFilePath(file.getAbsolutePath());
                mediaRes.setCoverImg(image);
                result.add(mediaRes);
            }

            return result;
        }

        @Override
        protected void onPostExecute(List<MediaRes> mediaRes) {
            super.onPostExecute(mediaRes);
            // Runs on the UI thread, so the items built in the background are added and the
            // adapter is told only here.
            ReleaseParkingActivity activity = mContext.get();
            if (activity == null) {
                return;
            }
            activity.mediaItems.addAll(mediaRes);
            // The static count is updated only when the activity is still alive, since the null
            // check above returns first.
            imageNum += mediaRes.size();
            activity.mediaGridAdapter.notifyDataSetChanged();
        }
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for adding is shown while there is room. Two items give 3 cells with
            // the add cell last; three items give 3 cells and no add cell.
            int count = mediaItems.size();
            if (count < maxImgCount) {
                count++;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // getView looks items up by position itself, so the position serves as both item and
            // id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mediaView = (ImageView) convertView.findViewById(R.id.mediaView);
                viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Cell size and the 10 dp top margin are applied on every bind, recycled views
            // included.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(with / 3, with / 3);
            param.setMargins(0, AndroidUtil.dip2px(context, 10), 0, 0);
            viewHolder.mediaView.setLayoutParams(param);

            int size = mediaItems.size();
            // Positions below size are photos. The one past the end exists only below maxImgCount
            // and is the add cell.
            if (position < size) {
                final MediaRes mediaItem = mediaItems.get(position);
                final String mediaPath = mediaItem.getFilePath();
                final int mediaType = mediaItem.getType();
                Logger.debug(" type = " + mediaType);
                if (mediaType == 0) {
                    Bitmap image = mediaItem.getCoverImg();
                    if (image != null) {
                        viewHolder.mediaView.setImageBitmap(image);
                    } else {
                        viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
                    }
                    // The delete icon's visibility is set in both branches, because a recycled
                    // view may carry the other state.
                    viewHolder.delete.setVisibility(View.VISIBLE);
                }

                // Listeners are re-attached on every bind so that each one captures this row's
                // position and path.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MediaRes> mediaList = new ArrayList<MediaRes>();
                        for (MediaRes mediaRes : mediaItems) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    mediaList.add(mediaRes);
                                    break;
                            }
                        }
                        // openImage becomes the 1-based rank of this path among type-0 items, so
                        // the second photo gives 2. The viewer itself is started with only the
                        // file path.
                        for (int i = 0; i < mediaList.size(); i++) {
                            MediaRes mediaRes1 = mediaList.get(i);
                            if (mediaRes1.getFilePath().equals(mediaPath)) {
                                openImage = i + 1;
                                break;
                            }
                        }

                        gotoMediaDetail(mediaItems.get(position));
                    }
                });
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<MediaRes> mediaList = new ArrayList<MediaRes>();
                        for (MediaRes mediaRes : mediaItems) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    mediaList.add(mediaRes);
                                    break;
                            }
                        }
                        // The index found in the type-0 list is used to remove from mediaItems.
                        // The two line up because every item held here is type 0; if two items
                        // share a path, the first is removed.
                        for (int i = 0; i < mediaList.size(); i++) {
                            MediaRes mediaRes1 = mediaList.get(i);
                            if (mediaRes1.getFilePath().equals(mediaPath)) {
                                mediaItems.remove(i);
                                imageNum--;
                                mediaGridAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });

            } else {
                // The add cell shows the camera icon, hides delete, and on tap closes the keyboard
                // before opening the photo window.
                viewHolder.mediaView.setImageResource(R.drawable.maintenance_photo);
                viewHolder.delete.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeKeyboard();
                        selectPicture();
                    }
                });
            }

            return convertView;
        }

        private void gotoMediaDetail(MediaRes mediaItem) {
            // A null item shows an error toast instead of opening the viewer.
            if (mediaItem != null) {
                Intent intent = new Intent(context, WeiboImgWatchActivity.class);
                intent.putExtra("imageUrl", mediaItem.getFilePath());
                startActivity(intent);
            } else {
                showToastMessage("资源路径出错");
            }
        }


        /**
         * Cached on each row's tag so the findViewById lookups run only when a row is inflated.
         */
        private class ViewHolder {
            public ImageView mediaView;
            public ImageView delete;
        }
    }

    /**
     * 弹出选择时间对话框
     */
    public void showDateChoiceDialogStart(final int index) {
        // An index of 2 edits the end time; any other value edits the start time.
        DialogUtils.getInstance(ReleaseParkingActivity.this).showWheelDateDiaLog("", WheelMain.TYPE_YYMMDDHHmm, null, "2030-12-30 12:12:12", Utils.getCurrentDate2(), new OnOkSelectorDateListener() {
            @Override
            public void onOkSelector(WheelDateMain wheel) {
                // The picked value comes back in the same yyyy-MM-dd HH:mm form the comparisons
                // parse.
                String message = wheel.getTime(WheelMain.TYPE_YYMMDDHHmm);
                if (index == 2) {
                    // For the end time, a true dateComparator1(start, chosen) rejects the value.
                    // Otherwise it is accepted only when dateComparator1(chosen, now) is true.
                    boolean chooseTime = Utils.dateComparator1(mystartTime.getText().toString().trim(), message, "yyyy-MM-dd HH:mm");
                    if (chooseTime) {
                        showToastMessage("时间选择有误");
                    } else {
                        boolean chooseTime1 = Utils.dateComparator1(message, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                        if (chooseTime1) {
                            myendTime.setText(message);
                            ReserveParkActivity.getDistanceTime(mystartTime.getText().toString().trim(), message);
                        } else {
                            showToastMessage("时间选择有误");
                        }
                    }

                } else {
                    // For the start time the same two tests run, with the chosen value compared
                    // against the current end and then against now.
                    boolean chooseTime = Utils.dateComparator1(message, myendTime.getText().toString().trim(), "yyyy-MM-dd HH:mm");
                    if (chooseTime) {
                        showToastMessage("时间选择有误");
                    } else {
                        boolean chooseTime1 = Utils.dateComparator1(message, DateUtils.getCurrentDate("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                        if (chooseTime1) {
                            mystartTime.setText(message);
                            ReserveParkActivity.getDistanceTime(mystartTime.getText().toString().trim(), message);
                        } else {
                            showToastMessage("时间选择有误");
                        }
                    }
                }
            }
        });

    }


    /**
     * Used by both publish paths. Being an instance of an inner class, it can close the dialog,
     * show toasts and finish this activity.
     */
    private ResultCallback<String> stringResultCallback = new MyResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            closeSubmitDialog();
            MyLogger.CLog().e("stringResultCallback onError , e = " + e.getMessage());
        }

        @Override
        public void onResponse(String response) {
            closeSubmitDialog();
            // An empty body still closes the dialog but shows nothing.
            if (!StringUtil.isEmpty(response)) {
                try {
                    if (GsonUtils.getInstance().parseGetCode(response)) {
                        JSONObject obj = new JSONObject(response);
                        int data = obj.getInt("data");
                        // data is read as an int: a positive value counts as published, and zero
                        // or below as failure. A missing or non-numeric data lands in the catch
                        // with no message.
                        if (data > 0) {
                            showToastMessage("发布成功");
                            // Anything registered with the PureMVC facade for this name is
                            // notified before the screen finishes.
                            Facade.getInstance().sendNotification("com.cb.notification.YUDING_CARS_RE");
                            finish();
                        } else {
                            showToastMessage("发布失败");
                        }
                    } else {
                        String message = GsonUtils.getInstance().parseGetFailureMsg(response);
                        showToastMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Left empty, so failures reported through this hook change nothing on screen.
        @Override
        public void onFailure(String responseData) {
        }

        @Override
        public void inProgress(float progress) {
            // Upload progress is only logged.
            MyLogger.CLog().e("stringResultCallback onResponse , progress = " + progress);
        }


    };

    public void sendActivity(boolean ispicture) {
        final HashMap<String, String> partem = new HashMap<>();
        // The member id comes from preferences under "user_id". Name, number and ckid come from
        // the MyParking passed in, while site is the displayed address text.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("cname", myParking.getVillagename());
        partem.put("startTime", mystartTime.getText().toString().trim());
        partem.put("endTime", myendTime.getText().toString().trim());
        partem.put("parkingNumber", myParking.getParkingNumber());
        partem.put("site", garageAddress.getText().toString().trim());
        partem.put("price", totalprice.getText().toString().trim());
        partem.put("ckid", myParking.getCkid());
        // With photos, they are uploaded first, all under the part name "imgs", and the returned
        // names, joined with commas, are published as img. Without photos img is left out.
        if (ispicture && !mediaItems.isEmpty()) {
            // One part per held item, in grid order, each read from the item's stored file path.
            pairs = new Pair[mediaItems.size()];
            for (int i = 0; i < mediaItems.size(); i++) {
                pairs[i] = new Pair<String, File>("imgs", new File(mediaItems.get(i).getFilePath()));
            }
            new ReleaseParkingImpl().load(new OnLoadListener<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // For example, a response of ["a.jpg","b.jpg"] produces img =
                        // "a.jpg,b.jpg"; a single name gets no comma.
                        JSONArray array = new JSONArray(response);
                        StringBuilder names = new StringBuilder();
                        for (int i = 0; i < array.length(); i++) {
                            names.append(i == 0 ? "" : ",").append(array.getString(i));
                        }
                        partem.put("img", names.toString());
                        requestServer("/mobile/ratecod/addShareInFormations", partem, "releaseParking", stringResultCallback);
                    } catch (Exception e) {
                        // A response that is not a JSON array, or a failing publish call, closes
                        // the dialog and reports failure.
                        closeSubmitDialog();
                        showToastMessage("发布失败");
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    closeSubmitDialog();
                    showToastMessage("发布失败");
                }

                @Override
                public void networkError() {
                }
            }, pairs);
            // The dialog is shown after the upload starts; the upload and publish callbacks close
            // it.
            showSubmitDialog("正在发布...");
            return;
        }
        // Without photos the form is posted at once, with no img entry.
        requestServer("/mobile/ratecod/addShareInFormations", partem, "releaseParking", stringResultCallback);
        showSubmitDialog("正在发布...");
    }

    /**
     * Abstract inner class whose two overrides only delegate to ResultCallback. Because it is
     * inner, its instances can call this activity's methods.
     */
    public abstract class MyResultCallback<T> extends ResultCallback<T> {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
        }

        @Override
        public void onAfter() {
            super.onAfter();
        }
    }

}
