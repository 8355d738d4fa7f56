/*
 * Collects a parking-space listing and submits it through ReleaseParkPresenter: contact name,
 * phone, a yard picked from a server list, address, space number, remarks and two groups of
 * photos. Two MyGridViewAdapter grids show the activity's photo lists. Tapping a grid's add cell
 * stores that grid's kind in the static type and opens a camera/gallery window. The result is then
 * appended to whichever list type names, directly for the camera and through MediaAsyncTast for
 * the gallery. Submit validates the form and uploads every photo file first. The presenter's
 * showImgUrl callback splits the returned URLs into the two groups before onReleaseParking sends
 * the form, and show reports the outcome.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.LayoutInflater;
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
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.constants.Config;
import com.drareNix.tingche.contract.ReleaseParkContract;
import com.drareNix.tingche.enums.SelectPicType;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.mode.bean.YardBean;
import com.drareNix.tingche.model.entity.YardEntity;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.presenter.ReleaseParkPresenter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.utils.Tool;
import com.drareNix.tingche.utils.Utils;
import com.drareNix.tingche.view.MyGridView;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;
import com.drareNix.tingche.view.pop.PopWdButtom;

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

/**
 * Serves as the presenter's view: loading, showImgUrl, show and showParking are its callbacks.
 * setOnSelect receives the yard chosen in the bottom wheel popup.
 */
public class ReleaseParkActivity extends BaseMvpActivity<ReleaseParkPresenter> implements PopWdButtom.OnCallBackPopButton, ReleaseParkContract.View{
    // 媒体文件最大数量
    public static int maxImgCount = 9;
    //添加图片的数量
    public static int imgCount = 0;
    //打开大图位置
    public static int openImage = 0;
    //照相图片的大小
    private static int PICTURE_SIZE = 640;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.userphone)
    EditText userphone;
    @BindView(R.id.garagename)
    TextView garagename;
    @BindView(R.id.garageAddress)
    EditText garageAddress;
    @BindView(R.id.garageNo)
    EditText garageNo;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.myParkGridView)
    MyGridView myParkGridView;
    //车场车位的图片
    private List<MediaRes> mediaItems;
    /**
     * Grid adapter limited to 3 cells. The URLs uploaded for these photos are sent as "ckimg".
     */
    private MyGridViewAdapter mediatorAdapter;
    //车位相关的图片
    private List<MediaRes> parkItems;
    /**
     * Grid adapter limited to 6 cells. The URLs uploaded for these photos are sent as "img".
     */
    private MyGridViewAdapter parkAdapter;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.remarks)
    EditText remarks;
    /**
     * Stays empty until a yard is chosen in setOnSelect; sent as "ckid".
     */
    private String ckid = "";
    private PopWdButtom popupWindow;

    //车场列表数据
    private List<YardBean> yardBeens;

    //拍照添加的图片计数
    private int imageNum;
    /**
     * Usable row width set in initData; each grid cell is a third of it.
     */
    private int width;

    /**
     * Filled from the current location in initView or from the city dialog. choicecity and
     * choicequ feed both the yard lookup and the submitted form.
     */
    private String choiceprovice = "";
    private String choicecity = "";
    private String choicequ = "";
    private String choiceaddress = "";
    //请求码
    private static final int REQUEST_CODE_PHOTO = 101;
    private static final int REQUEST_CODE_CAMERA = 100;
    /**
     * Static so the static MediaAsyncTast can read it. It must be set before a picker result
     * arrives, because updateAdapter and onPostExecute route new photos by it.
     */
    private static SelectPicType type;
    /**
     * Regenerated on every opening of the photo window; the camera writes here and
     * onActivityResult reads it back.
     */
    private String photoPath;
    //选择图片窗口
    private SelectPhotoWindow photoWindow;

    private boolean isSelect = false;

    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_release_space);
        StatusBarUtil.setColor(ReleaseParkActivity.this, getResources().getColor(R.color.app_themecolor));
        // The presenter is attached before initView and initData, so later presenter callbacks
        // have a view to reach.
        mPresenter = new ReleaseParkPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
    }

    public void initView() {
        showNavigationBar(false);
        navigationBar.setTitle("新增车位");
        yardBeens = new ArrayList<>();
        // When no location is known, the city text stays empty and the yard list button asks the
        // user to pick a city first.
        if (NMApplicationContext.getInstance().getLocation()!=null)
        {
            city.setText(NMApplicationContext.getInstance().getLocation().getCity()+" "+NMApplicationContext.getInstance().getLocation().getDistrict());
            choicequ=NMApplicationContext.getInstance().getLocation().getDistrict();
            choicecity=NMApplicationContext.getInstance().getLocation().getCity();
        }

    }

    public void initData() {
        mediaItems = new ArrayList<>();
        parkItems = new ArrayList<>();
        // Example: a 1080 px display at density 3 loses 40 dp = 120 px, giving 960 px and 320 px
        // square cells.
        width=AndroidUtil.getDisplayW(ReleaseParkActivity.this)-AndroidUtil.dip2px(ReleaseParkActivity.this,40);
        // The adapter keeps a reference to mediaItems itself, so changes made elsewhere appear
        // after notifyDataSetChanged.
        mediatorAdapter = new MyGridViewAdapter(ReleaseParkActivity.this, SelectPicType.SELECT_PARK_PIC,3);
        mediatorAdapter.setData(mediaItems);
        gridView.setAdapter(mediatorAdapter);

        parkAdapter = new MyGridViewAdapter(ReleaseParkActivity.this, SelectPicType.SELECT_PARK_DATA_PIC,6);
        parkAdapter.setData(parkItems);
        myParkGridView.setAdapter(parkAdapter);
    }

    @Override
    public void show(String response) {
        closeSubmitDialog();
        try {
            // A good code is followed by the integer "data". A value above 0 means success, -1
            // means the space was already submitted for review, and anything else is a failure.
            if (GsonUtils.getInstance().parseGetCode(response)) {
                if (new JSONObject(response).getInt("data")>0){
                    showToastMessage("提交成功");
                    // Lets other screens registered for this notification refresh their parking
                    // lists before this screen closes.
                    Facade.getInstance().sendNotification("com.cb.notification.ADD_MY_PARKING");
                    finish();
                }else if (new JSONObject(response).getInt("data")==-1){
                    showToastMessage("该车位已提交审核");
                }else {
                    showToastMessage("提交失败");
                }

            }
            else
                showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
        } catch (Exception e) {
            // Parse errors are only printed; the dialog was already closed at the top.
            e.printStackTrace();
        }
    }

    @Override
    public void showImgUrl(String response) {
        try {
            // URLs come back in upload order, mediaItems first, so the first mediaItems.size()
            // entries are yard photos. Example: 2 yard and 3 space photos give indices 0–1 for
            // ckimg and 2–4 for img.
            JSONArray jsonArray=new JSONArray(response);
            StringBuffer imgs=new StringBuffer();
            StringBuffer ckimgs=new StringBuffer();
            for (int i = 0; i <mediaItems.size(); i++) {
                imgs.append(jsonArray.get(i)).append(",");
            }
            for (int i = mediaItems.size(); i <jsonArray.length(); i++) {
                ckimgs.append(jsonArray.get(i)).append(",");
            }
            // Drops the trailing comma; "a,b," becomes "a,b". Submit guarantees both groups are
            // non-empty.
            String ckImgs=imgs.toString().substring(0, imgs.toString().length() - 1);
            String sfzdImgs=ckimgs.toString().substring(0, ckimgs.length() - 1);
            onReleaseParking(ckImgs,sfzdImgs);

        } catch (Exception e) {
            e.printStackTrace();
            // Closes the dialog here because onReleaseParking, which leads to show, will not run.
            closeSubmitDialog();
            showToastMessage("提交失败");
        }
    }

    @Override
    public void showParking(YardEntity yardEntity) {
        closeSubmitDialog();
        // Clears before refilling so popup positions match yardBeens indices, which setOnSelect
        // relies on.
        yardBeens.clear();
        yardBeens.addAll(yardEntity.getYardBeans());

        List<String> strings = new ArrayList<>();
        for (YardBean yardBean:yardBeens
                ) {
            strings.add(yardBean.getCname());
        }

        // Created once and reused for later lookups.
        if (popupWindow == null) {
            popupWindow = new PopWdButtom(context);
        }
        // Preselects the first yard.
        popupWindow.setData(strings, 0);
        popupWindow.showPopWdByLocation();
        popupWindow.setOnCallBackPopButton(ReleaseParkActivity.this);
    }

    @Override
    public void loading() {
        showSubmitDialog("提交中...");
    }

    @OnClick({R.id.submit, R.id.parklist,R.id.city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in form order; the first empty field shows its toast and returns
                // before anything is uploaded.
                if (StringUtil.isEditTextNull(username)) {
                    showToastMessage("请输入姓名");
                    return;
                }
                if (StringUtil.isEditTextNull(userphone)) {
                    showToastMessage("请输入电话号码");
                    return;
                }
                if (StringUtil.isNullOrEmpty(garagename.getText().toString())) {
                    showToastMessage("请选择车场名称");
                    return;
                }
                if (StringUtil.isEditTextNull(garageAddress)) {
                    showToastMessage("请输入详细地址");
                    return;
                }

                if (StringUtil.isEditTextNull(garageNo)) {
                    showToastMessage("请输入车位号");
                    return;
                }
                if (mediaItems.size() == 0) {
                    showToastMessage("至少添加一张图片");
                    return;
                }
                if (parkItems.size() == 0) {
                    showToastMessage("至少需要一张车位相关图片");
                    return;
                }
                //上传图片
                List<MediaRes> imgs=new ArrayList<>();
                imgs.addAll(mediaItems);
                imgs.addAll(parkItems);
                Pair<String,File>[] pair=new Pair[imgs.size()];
                List<File>files=new ArrayList<File>();
                for (int i = 0; i <imgs.size(); i++) {
                    File f=new File(imgs.get(i).getFilePath());
                    files.add(f);
                }
                for (int i = 0; i <imgs.size(); i++) {
                    // Every file is sent under the same form field name "imgs".
                    pair[i]=new Pair<String, File>("imgs",files.get(i));

                }
                // The presenter's reply arrives in showImgUrl, which builds and sends the actual
                // form.
                mPresenter.startImg(pair);
                break;
            case R.id.parklist:
                if (StringUtil.isNullOrEmpty(city.getText().toString()))
                {
                    showToastMessage("请选择所在城市");
                    return;
                }
                // The yard list for this city and district comes back in showParking.
                mPresenter.startParking(choicecity,choicequ);
                break;
            case R.id.city:
                DialogUtils.getInstance(ReleaseParkActivity.this).showSelectDiaLog(new OnSelectorListener() {
                    @Override
                    public void onSelected( WheelCitys view) {
                        // Province, city and district are joined without separators.
                        choiceaddress = view.getmCurrentProviceName() + view.getmCurrentCityName() + view.getmCurrentDistrictName();
                        choiceprovice = view.getmCurrentProviceName();
                        choicecity = view.getmCurrentCityName();
                        choicequ = view.getmCurrentDistrictName();
                        city.setText(choicecity+" "+choicequ);
                    }

                    @Override
                    public void onCancel() {
                        if (Utils.isEmpty(choiceaddress))
                        {
                        }
                    }
                });
                break;
        }
    }

    /**
     * 发布车位请求
     */
    public void onReleaseParking(String ckImgs,String imgs) {
        WebParameters webParameters = new WebParameters();
        HashMap<String, String> partem = new HashMap<>();
        // The member id is read from the "user_id" preference.
        partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
        partem.put("name", username.getText().toString().trim());
        partem.put("ckid", ckid);
        partem.put("parkingNumber", garageNo.getText().toString().trim());
        partem.put("phonenum", userphone.getText().toString().trim());
        partem.put("ckimg", ckImgs);
        partem.put("img", imgs);
        // Falls back to the current location's city when none was chosen; area does the same with
        // the district.
        if (!StringUtil.isNullOrEmpty(choicecity)){
            partem.put("city", choicecity);
        }
        else {
            partem.put("city",NMApplicationContext.getInstance().getLocation().getCity());
        }
        if (!StringUtil.isNullOrEmpty(choicequ)){
            partem.put("area", choicequ);
        }
        else {
            partem.put("area",NMApplicationContext.getInstance().getLocation().getDistrict());
        }
        partem.put("villagename",garagename.getText().toString().trim());
        partem.put("street",garageAddress.getText().toString().trim());
        partem.put("note",remarks.getText().toString().trim());
        webParameters.setModelsParameter(partem);
        // The server's reply is delivered to show.
        mPresenter.start("/mobile/ratecod/parkingSharePutIn",partem);
    }

    //选择车场
    @Override
    public void setOnSelect(WheelChoiceView wv) {
        // The guard keeps a popup confirmation with an empty list from indexing into it.
        if (yardBeens != null && yardBeens.size() > 0) {
            garagename.setText(yardBeens.get(wv.getSeletedIndex()).getCname());
            ckid=yardBeens.get(wv.getSeletedIndex()).getCkid();
            // A yard with a known address fills the field and makes it non-focusable so it can't
            // be edited. Otherwise both flags are set again, since setFocusable(false) also clears
            // focusability in touch mode.
            if (!StringUtil.isNullOrEmpty(yardBeens.get(wv.getSeletedIndex()).getXxdz()))
            {
                garageAddress.setText(yardBeens.get(wv.getSeletedIndex()).getXxdz());
                garageAddress.setFocusable(false);
            }
            else
            {
                garageAddress.setFocusable(true);
                garageAddress.setFocusableInTouchMode(true);
            }
        }
    }

    /**
     * One instance per grid. It reads and writes the activity's lists, adapters and static fields
     * directly, and routes deletions by its selectPicType.
     */
    private class MyGridViewAdapter extends BaseAdapter {

        //查看大图
        private void gotoMediaDetail(MediaRes mediaRes) {
            if (mediaRes != null) {
                Intent intent = new Intent(context, WeiboImgWatchActivity.class);
                intent.putExtra("imageUrl", mediaRes.getFilePath());
                startActivity(intent);
            } else {
                showToastMessage("资源路径错误");
            }
        }

        private List<MediaRes> mediaRes;
        //最大数量
        private int maxCount;
        //选择类型
        private SelectPicType selectPicType;

        /**
         * Holds the activity weakly; it is used only for inflating and dp conversion.
         */
        private WeakReference<ReleaseParkActivity> weakReference;

        public MyGridViewAdapter(ReleaseParkActivity context, SelectPicType selectPicType,int maxCount) {
            this.selectPicType = selectPicType;
            this.maxCount = maxCount;
            // Writes the shared static limit, so after initData it holds 6, the limit of the
            // second adapter built.
            maxImgCount=maxCount;
            weakReference = new WeakReference<ReleaseParkActivity>(context);
        }

        public void setData(List<MediaRes> mediaRes) {
            this.mediaRes = mediaRes;
        }

        @Override
        public int getCount() {
            int size = mediaRes.size();
            // The compare uses this adapter's maxCount, not the shared static maxImgCount. While
            // below it, one extra cell is shown as the add button. Example: 2 images with a limit
            // of 6 give 3 cells.
            int result = size < maxCount ? mediaRes.size() + 1 : mediaRes.size();
            return result;
        }

        @Override
        public Object getItem(int i) {
            return mediaRes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (null == view) {
                view = LayoutInflater.from(weakReference.get()).inflate(R.layout.weibo_edit_media_item_report, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.mediaView = (ImageView) view.findViewById(R.id.mediaView);
                viewHolder.delete = (ImageView) view.findViewById(R.id.delete);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // Size and margin are reset on every bind because recycled views may come from either
            // cell kind.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width/3,width/3);
            layoutParams.setMargins(0,(AndroidUtil.dip2px(weakReference.get(), 20)),0,0);
            viewHolder.mediaView.setLayoutParams(layoutParams);

            //现在集合的大小
            int size = mediaRes.size();
            // Positions below size show photos; the one extra position from getCount is the add
            // cell.
            if (i < size) {
                MediaRes mediaItem = mediaRes.get(i);
                final String path = mediaItem.getFilePath();
                final int type = mediaItem.getType();
                // Every MediaRes built in this activity has type 0, so photo cells always get a
                // bitmap or placeholder and a visible delete icon.
                if (type == 0) {
                    Bitmap bm = mediaItem.getCoverImg();
                    if (null != bm) {
                        viewHolder.mediaView.setImageBitmap(bm);
                    } else {
                        viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
                    }
                    viewHolder.delete.setVisibility(View.VISIBLE);
                }
                // Looks up the tapped path among type-0 items and stores its 1-based position in
                // openImage; the third photo gives 3.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<MediaRes> mediaList = new ArrayList<MediaRes>();
                        for (MediaRes mediaRes : MyGridViewAdapter.this.mediaRes) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    mediaList.add(mediaRes);
                                    break;
                            }
                        }
                        for (int k = 0; k < mediaList.size(); k++) {
                            MediaRes mediaRes = mediaList.get(k);
                            if (mediaRes.getFilePath().equals(path)) {
                                openImage = k + 1;
                            }
                        }
                        gotoMediaDetail(MyGridViewAdapter.this.mediaRes.get(i));
                    }
                });
                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the position j of the matching path among type-0 items, then
                        // removes j from this grid's list and refreshes its adapter. The break
                        // stops after the first match.
                        List<MediaRes> mediaList = new ArrayList<MediaRes>();
                        for (MediaRes mediaRes : MyGridViewAdapter.this.mediaRes) {
                            switch (mediaRes.getType()) {
                                case 0:
                                    mediaList.add(mediaRes);
                                    break;
                            }
                        }
                        for (int j = 0; j < mediaList.size(); j++) {
                            final MediaRes mediaRes = mediaList.get(j);
                            if (mediaRes.getFilePath().equals(path)) {
                                switch (selectPicType) {
                                    case SELECT_PARK_PIC:
                                        mediaItems.remove(j);
                                        mediatorAdapter.setData(mediaItems);
                                        mediatorAdapter.notifyDataSetChanged();
                                        break;
                                    case SELECT_PARK_DATA_PIC:
                                        parkItems.remove(j);
                                        parkAdapter.setData(parkItems);
                                        parkAdapter.notifyDataSetChanged();
                                        break;
                                }
                                // Counts down the same counter the camera path counts up.
                                imageNum--;
                                break;
                            }
                        }
                    }
                });
            } else {
                // The add cell shows a placeholder and hides delete.
                viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
                viewHolder.delete.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Limit and type are set first because initAddCount reads type. The
                        // keyboard is closed before the photo window opens.
                        maxImgCount=maxCount;
                        type=selectPicType;
                        initAddCount();
                        closeKeyboard();
                        selectPickWindow();
                    }
                });
            }
            return view;
        }

        class ViewHolder {
            ImageView mediaView;
            ImageView delete;
        }
    }

    /**
     * 获取已经选择图片数量
     */
    private void initAddCount() {
        imgCount = 0;
        if (type==SelectPicType.SELECT_PARK_DATA_PIC){
            for (MediaRes mediaRes : parkItems) {
                switch (mediaRes.getType()) {
                    case 0:
                        imgCount++;
                        break;
                }
            }
        }else {
            for (MediaRes mediaRes : mediaItems) {
                switch (mediaRes.getType()) {
                    case 0:
                        imgCount++;
                        break;
                }
            }
        }
    }

    //关闭键盘
    private void closeKeyboard() {
        //管理输入法的类
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            try {
                // getCurrentFocus returns null when nothing has focus; the resulting exception is
                // caught and printed.
                manager.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //选择窗口
    private void selectPickWindow() {
        //照相的照片地址取得
        photoPath = Config.PATH_IMAGE_TEMP_PATH + new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpeg";
        if (photoWindow == null) {
            // The window and its camera listener are created only once; later calls just reshow
            // it.
            photoWindow = new SelectPhotoWindow(this);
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
        //显示窗口
        photoWindow.showSelectPhotoPopWindow(ShowPhotoImageActivity.SELECT_TYPE_FEEDBACK, REQUEST_CODE_CAMERA, REQUEST_CODE_PHOTO, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (resultCode == RESULT_OK) {
                    //选择图片返回
                    List<String> selectList = (List<String>) IntentObjectPool.getObjectExtra(data, "PhotoListselectPic", null);
                    if (selectList == null || selectList.isEmpty()) {
                        return;
                    }
                    // Shows a dialog that onPostExecute closes.
                    showSubmitDialog(getResources().getString(R.string.picture_image_loading));
                    MediaAsyncTast mediaAsyncTast = new MediaAsyncTast(ReleaseParkActivity.this);
                    mediaAsyncTast.execute(selectList);
                }
                break;
            case REQUEST_CODE_CAMERA:
                //照相返回
                if (resultCode == RESULT_OK) {
                    File file;
                    try {
                        //矫正图片
                        int i = Tool.getRotateTimes(photoPath);
                        file = Tool.resizeImage(photoPath, PICTURE_SIZE, PICTURE_SIZE, (i * -90));
                        // A null file leaves both lists unchanged.
                        if (file == null) {
                            return;
                        }
                        //压缩
                        Tool.compressImage(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastMessage("获取图片失败");
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes the thumbnail at a quarter of each dimension, one sixteenth of the
                    // pixels.
                    options.inSampleSize = 4;
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    MediaRes mediaRes = new MediaRes();
                    mediaRes.setType(0);
                    mediaRes.setFilePath(file.getAbsolutePath());
                    mediaRes.setCoverImg(bitmap);
                    // The shot goes into the list named by type, which was set when the add cell
                    // was tapped.
                    updateAdapter(mediaRes);
                    imageNum++;
                }
                break;
        }
    }

    /**
     * Appends to the list named by type, re-hands it to its adapter and redraws. A null type would
     * throw in the switch.
     */
    private void updateAdapter(MediaRes mediaRes) {
        switch (type) {
            case SELECT_PARK_PIC:
                mediaItems.add(mediaRes);
                mediatorAdapter.setData(mediaItems);
                mediatorAdapter.notifyDataSetChanged();
                break;
            case SELECT_PARK_DATA_PIC:
                parkItems.add(mediaRes);
                parkAdapter.setData(parkItems);
                parkAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 多个照片处理
     */
    static class MediaAsyncTast extends AsyncTask<List<String>, Void, List<MediaRes>> {
        private WeakReference<Activity> mContext;

        public MediaAsyncTast(Activity context) {
            this.mContext = new WeakReference<Activity>(context);
        }

        @Override
        protected List<MediaRes> doInBackground(List<String>... lists) {
            // Only the first list passed to execute is processed.
            List<String> result = lists[0];
            List<MediaRes> mediaList = new ArrayList<MediaRes>();
            for (String s : result) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                File file;
                try {
                    //压缩
                    file = Tool.resizeImage(s, PICTURE_SIZE);
                    Tool.compressImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    // One failing image discards the whole batch by returning null.
                    return null;
                }
                // Files over 50 KB get a larger sample size. For example, 512000 bytes gives
                // 512000/50/1024 = 10, sqrt gives 3, and the size becomes 4.
                if (file.length() > 51200) {
                    int size = (int) Math.sqrt((file.length() / 50 / 1024));
                    options.inSampleSize = size + 1;
                }
                // The thumbnail is decoded from the picked path s with the sample size computed
                // above.
                Bitmap bitmap = BitmapFactory.decodeFile(s, options);
                MediaRes mediaRes = new MediaRes();
                mediaRes.setType(0);
                mediaRes.setFilePath(file.getAbsolutePath());
                mediaRes.setCoverImg(bitmap);
                mediaList.add(mediaRes);
            }
            return mediaList;
        }

        @Override
        protected void onPostExecute(List<MediaRes> mediaRes) {
            super.onPostExecute(mediaRes);
            // The activity may already be gone, in which case the result is dropped.
            ReleaseParkActivity activity = (ReleaseParkActivity) this.mContext.get();
            if (activity == null) {
                return;
            }
            activity.closeSubmitDialog();
            if (null == mediaRes) {
                return;
            }
            // Reads the static type when the task finishes, so photos go to the grid whose add
            // cell was tapped last.
            switch (type) {
                case SELECT_PARK_PIC:
                    activity.mediaItems.addAll(mediaRes);
                    activity.mediatorAdapter.setData(activity.mediaItems);
                    activity.mediatorAdapter.notifyDataSetChanged();
                    break;
                case SELECT_PARK_DATA_PIC:
                    activity.parkItems.addAll(mediaRes);
                    activity.parkAdapter.setData(activity.parkItems);
                    activity.parkAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
