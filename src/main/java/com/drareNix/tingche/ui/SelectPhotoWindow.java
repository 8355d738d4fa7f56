/*
 * Shows a full-screen bottom sheet that offers taking a photo, picking from the album or
 * cancelling, then turns the returned images into compressed file paths. showSelectPhotoPopWindow
 * stores the request codes, photo path and type, inflates the buttons and shows the window, so
 * clicks only arrive after it. The camera choice is handed to the registered camera listener, and
 * cameraMethod launches the camera writing into the stored path. The album choice starts
 * PhotoListActivity. Results reach the host activity, which has to forward them to
 * onActivityResult; that method compresses the images asynchronously, reports each path to the
 * upload listener and signals start and stop to the compress listener.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.callback.CompressFinishListener;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.utils.ImageUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SelectPhotoWindow extends PopupWindow implements View.OnClickListener{
    //上下文
    private  Context context;
    //主activity
    private Activity activity;
    //拍照按钮
    private TextView take_photoBtn;
    //从相册取照片
    private TextView getAlbumPic;
    //取消
    private View cancle_layout;
    //拍照点击监听
    private PopWdSelectHead.OnCameraClickListener cameraClickListener;
    //请求code
    private int takePhotoCode, selectPictureCode;
    private int num;
    //选中的相册图片
    private List<String> selectList = new ArrayList<>();
    //图像路径
    private String cameraPhotoPath;
    //显示图片结果的监听器
    private  OnUploadImageForResult imageForResult;
    //图片压缩监听
    private OnImageCompressListener compressListener;
    //选择图片的类别

    private  String type;
    //构造方法
    public SelectPhotoWindow(Activity mActivity) {
        WeakReference<Activity> reference = new WeakReference<>(mActivity);
        // context and activity are the same object: context inflates and loads resources, activity
        // finds the content view and starts activities.
        this.context = reference.get();
        this.activity = reference.get();
    }

    /**
     * 显示选择图片的窗口
     * @param takePhotoCode 启动拍照相机的requestCode
     * @param selectPictureCode 选择图片从相册请求的code
     * @param cameraPhotoPath 图片位置
     */
    public void showSelectPhotoPopWindow(String type,int takePhotoCode,  int selectPictureCode,   String cameraPhotoPath) {
        // Kept for later: the codes go to startActivityForResult, cameraPhotoPath is where the
        // camera writes and what case 100 compresses, and type is forwarded to the album screen.
        this.takePhotoCode = takePhotoCode;
        this.cameraPhotoPath = cameraPhotoPath;
        this.selectPictureCode = selectPictureCode;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popw_alert_select_phone,
                null);
        cancle_layout = mMenuView.findViewById(R.id.cancel);
        take_photoBtn = (TextView) mMenuView
                .findViewById(R.id.photograph);
        getAlbumPic= (TextView) mMenuView
                .findViewById(R.id.album);
        View topView = mMenuView.findViewById(R.id.pop_layout);
        // 设置按钮监听
        take_photoBtn.setOnClickListener(this);
        getAlbumPic.setOnClickListener(this);
        cancle_layout.setOnClickListener(this);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //获取当前Activity的view
        View showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        // Only the inner panel slides in from the bottom; the dimmed backdrop appears at once.
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Lets the content draw behind the status and navigation bars on KitKat and later.
        fullScreenImmersive(getContentView());
        // 点击弹出区域上方时消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the panel's top edge dismisses the window: with the top at 900,
                // a release at y 400 dismisses, while one at y 1000 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    mMenuView.performClick();
                }
                // Returning true consumes every touch on the sheet, including those that do not
                // dismiss it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The camera option does not open the camera here; it only notifies the registered
        // listener.
        if (id == take_photoBtn.getId()) {
            if (cameraClickListener != null) {
                cameraClickListener.setCameraClickListener();
            }
            dismiss();
        }
        if(id == getAlbumPic.getId()){
            imageMethod();
            dismiss();
        }
        if(id == cancle_layout.getId()){
            dismiss();
        }
    }
    public void setCameraClickListener(PopWdSelectHead.OnCameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }
    /**
     * 拍照
     */
    public void cameraMethod() throws IOException {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建文件来存放拍取的图片
        File cPhoto = new File(cameraPhotoPath);
        // An existing file is reused. createNewFile throws IOException if the file cannot be
        // created.
        if (!cPhoto.exists())
            cPhoto.createNewFile();
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24){
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(context.getPackageName().equals("com.guoyisoft.tingche")) {
                uri = FileProvider.getUriForFile(context, "com.guoyisoft.tingche.fileProvider", cPhoto);
            }else if(context.getPackageName().equals("com.drareNix.tingche")) {
                uri = FileProvider.getUriForFile(context, "com.drareNix.tingche.fileProvider", cPhoto);
            }
        }else
            uri =  Uri.fromFile(cPhoto);
        cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 0.1);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera result comes back to the activity with takePhotoCode.
        activity.startActivityForResult(cameraIntent, takePhotoCode);
    }

    /**
     * 相册选择
     */
    private void imageMethod() {
        Intent imagesIntent = new Intent(activity, PhotoListActivity.class);
        IntentObjectPool.putStringExtra(imagesIntent, "selectType", type);
        // The chosen paths are read in case 101 of onActivityResult, from the key
        // PhotoListselectPic.
        activity.startActivityForResult(imagesIntent, selectPictureCode);
    }

    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The layout flags let content extend under the system bars, and sticky immersive lets
            // the bars reappear briefly on a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     *activity回调
     * @param requestCode
     * @param resultCode
     */
    protected  void onActivityResult(final int requestCode, int resultCode, Intent data){
        // Results that are not RESULT_OK are ignored entirely, so neither compress callback fires
        // for them.
        if (resultCode == Activity.RESULT_OK) {
            // startCompress fires before the switch. Each branch then either stops at once or
            // leaves stopping to the compression callback.
            if(compressListener != null) compressListener.startCompress();
            // Camera results use code 100 and album results 101; any other code stops compression
            // at once.
            switch (requestCode) {
                case 100:
                    //拍照返回结果
                    selectList.clear();
                    selectList.add(cameraPhotoPath);
                    // Compression writes into Config.PATH_IMAGE_TEMP_PATH, and each finished file
                    // reaches the upload listener by its absolute path.
                    ImageUtils.compressToLubanAsy(activity, selectList, 100, Config.PATH_IMAGE_TEMP_PATH, new CompressFinishListener() {
                        @Override
                        public void getCompressPath(File file, int position) {
                            if (imageForResult != null) {
                                imageForResult.getImagePath(file.getAbsolutePath());
                                // stopCompress also depends on an upload listener being set, since
                                // it sits inside that null check.
                                if(selectList.size() == position && compressListener != null){
                                    compressListener.stopCompress();
                                }
                            }
                        }
                    });
                    break;
                case 101:
                    //相册回图返回结果
                    selectList = (List<String>) IntentObjectPool.getObjectExtra(data,
                            "PhotoListselectPic", null);
                    if (selectList != null && !selectList.isEmpty() ) {
                        ImageUtils.compressToLubanAsy(activity, selectList, 100, Config.PATH_IMAGE_TEMP_PATH,new CompressFinishListener() {
                            @Override
                            public void getCompressPath(File file, int position) {
                                if (imageForResult != null){
                                    imageForResult.getImagePath(file.getAbsolutePath());
                                    // stopCompress fires only when position equals the list size,
                                    // that is after the last image.
                                    if(selectList.size() == position && compressListener != null) compressListener.stopCompress();
                                }
                            }
                        });
                    } else if (compressListener != null) {
                        // With no images returned, the compression started above is stopped right
                        // away.
                        compressListener.stopCompress();
                    }
                    break;
                default:
                    if (compressListener != null) compressListener.stopCompress();
                    break;
            }
        }
    }

    /**上传图片返回的监听器*/
    public interface OnUploadImageForResult{
        /**
         * Receives the absolute path of each compressed image.
         */
        void getImagePath(String path);
    }

    /**监听图片压缩**/
    public interface OnImageCompressListener{
        void startCompress();
        void stopCompress();
    }
    /**set 方法*/
    public void setOnUploadImageResult(OnUploadImageForResult listener){
        this.imageForResult = listener;
    }
    /**设置图片压缩监听*/
    public void setOnImageCompressListener(OnImageCompressListener compressListener){
        this.compressListener = compressListener;
    }
}
