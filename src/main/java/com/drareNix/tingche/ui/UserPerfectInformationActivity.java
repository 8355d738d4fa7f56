/*
 * Collects a user's name, email, plate number and two vehicle images through a three-row list,
 * uploads the images, then submits the profile with the image paths the server returns. The
 * adapter sends clicks to vehicleClick. Picked images come back from the PopWdSelectHead popup
 * through setImagePath, which uses imageType, set just before the popup opened, to decide which
 * field of row 1 gets the path. On commit the values are read back from rows 0 and 1, checked in
 * order, and the local files are uploaded as "imgs" parts. uploadVehicleImageResult then builds
 * the JSON body and starts the second request, and its result closes the page after a
 * login-success notification.
 */
package com.drareNix.tingche.ui;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.common.DefaultPermissionListener;
import com.drareNix.tingche.contract.UserPerfectInformationConstract;
import com.drareNix.tingche.mode.bean.UserPerfectLayoutBean;
import com.drareNix.tingche.presenter.UserPerfectInfomationPresenter;
import com.drareNix.tingche.ui.adapter.UserPerfectInformationAdapter;
import com.drareNix.tingche.ui.base.BaseMvpActivity;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.drareNix.tingche.view.KeyboardInputView;
import com.drareNix.tingche.view.popupwindow.PopWdSelectHead;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

/**
 * 完善信息页面
 */
public class UserPerfectInformationActivity extends BaseMvpActivity<UserPerfectInfomationPresenter> implements UserPerfectInformationAdapter.OnPerfectInformationClickListener,PopWdSelectHead.OnCallBackImagePath, PopWdSelectHead.OnCameraClickListener,UserPerfectInformationConstract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.xKeyboard)
    KeyboardInputView xKeyboard;
    private UserPerfectInformationAdapter adapter;
    /**
     * Rows shown by the adapter: index 0 holds username and email, index 1 holds the plate number
     * and both image paths, and index 2 carries only its type. Other methods read these fixed
     * indexes, so the order set in initData must be kept.
     */
    private List<UserPerfectLayoutBean> layoutBeans = new ArrayList<>();
    /**
     * Copied from row 1 on commit. plateNumber is read again in uploadVehicleImageResult, so it
     * must keep its value between the upload request and the submit request.
     */
    private String plateNumber,drivingUrl,baceUrl;//车牌号,行驶证native文件,背面native文件
    private String username,email;
    /**
     * setImagePath reads this flag: 0 writes the picked path to drivingUrl, and any other value
     * writes it to baceUrl.
     */
    private int imageType;//0:行驶证，1：证件照
    private PopWdSelectHead popWdSelectHead;
    private String imagePath;//图片地址
    private JSONArray vehicleArray;//网络图片地址bean

    @Override
    protected void onCreateMainView() {
        imageType = 0;
        vehicleArray=new JSONArray();
        setMainView(R.layout.activity_user_perfect_information);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_themecolor));
        mPresenter=new UserPerfectInfomationPresenter();
        mPresenter.attachView(this);
        // initView must run first because it creates the adapter that initData fills.
        initView();
        initData();
    }

    private void initData() {
        UserPerfectLayoutBean userPerfectLayoutBean1 = new UserPerfectLayoutBean(1);
        // Username and email are filled in from the preference keys "user_name" and "email", so a
        // returning user sees them already entered.
        String userName1=PreferenceUtil.readString(context,"user_name");
        String email=PreferenceUtil.readString(context,"email");
        userPerfectLayoutBean1.setEmail(email);
        userPerfectLayoutBean1.setUsername(userName1);
        UserPerfectLayoutBean userPerfectLayoutBean2 = new UserPerfectLayoutBean(2);
        UserPerfectLayoutBean userPerfectLayoutBean3 = new UserPerfectLayoutBean(3);
        layoutBeans.add(userPerfectLayoutBean1);
        layoutBeans.add(userPerfectLayoutBean2);
        layoutBeans.add(userPerfectLayoutBean3);
        adapter.setData(layoutBeans);
        adapter.setOnPerfectInfomationClickListener(this);
    }

    private void initView() {
        showNavigationBar(false);
        navigationBar.setTitle(getResources().getString(R.string.perfect_title));
        navigationBar.addRightTextView(getResources().getString(R.string.perfect_skip));

        // The skip text closes the page without uploading or submitting anything.
        navigationBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserPerfectInformationAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void vehicleClick(View view) {
        switch (view.getId()){
            case R.id.driving_license://上传行驶证
                imageType=0;
                choiceImages();
                break;
            case R.id.faceBefore://上传证件照
                imageType=1;
                choiceImages();
                break;
            case R.id.commit://提交按钮
                // Values come from the row beans, which the adapter, the keyboard and setImagePath
                // keep up to date.
                username=layoutBeans.get(0).getUsername();
                email=layoutBeans.get(0).getEmail();
                plateNumber=layoutBeans.get(1).getPlateNumber();
                drivingUrl=layoutBeans.get(1).getDrivingUrl();
                baceUrl=layoutBeans.get(1).getBaceUrl();
                // Checks run in a fixed order and stop at the first empty field, so only one toast
                // appears. For example, if both email and plate number are empty, only the email
                // message is shown.
                if (StringUtil.isEmpty(username)){
                    showToastMessage(R.string.perfect_input_user_name);
                    return;
                }
                if (StringUtil.isEmpty(email)){
                    showToastMessage(R.string.perfect_input_user_email);
                    return;
                }
                if (StringUtil.isEmpty(plateNumber)){
                    showToastMessage(R.string.perfect_input_vehicle_number);
                    return;
                }
                if (StringUtil.isEmpty(drivingUrl)){
                    showToastMessage(R.string.perfect_input_driving_url);
                    return;
                }
                if (StringUtil.isEmpty(baceUrl)){
                    showToastMessage(R.string.perfect_input_bace_url);
                    return;
                }
                List<File> uploadFiles = new ArrayList<>();
                if (drivingUrl!=null&&!drivingUrl.equals(""))
                   uploadFiles.add(new File(drivingUrl));
                if (baceUrl!=null&&!baceUrl.equals(""))
                    uploadFiles.add(new File(baceUrl));
                // Each file becomes its own entry under the same key "imgs", with the driving
                // licence file added before the back-side file.
                Pair<String, File>[] pair = new Pair[uploadFiles.size()];
                for (int i = 0; i < uploadFiles.size(); i++) {
                    pair[i] = new Pair<>("imgs", uploadFiles.get(i));
                }
                mPresenter.startUploadVehicleImages(NMApplicationContext.getInstance().getCurrentUserId(),pair);
                break;
            case R.id.parking_number://输入车牌号
                // Every tap registers a new listener. The finished plate is stored in row 1, and
                // only that row is redrawn.
                xKeyboard.setInputKeyboard();
                xKeyboard.setOnGetPlatNumberListener(new KeyboardInputView.OnGetPlateNumberListener() {
                    @Override
                    public void getPlateNumberData(String vehicle) {
                        UserPerfectLayoutBean userPerfectLayoutBean = layoutBeans.get(1);
                        userPerfectLayoutBean.setPlateNumber(vehicle);
                        adapter.notifyItemChanged(1);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The popup is created on first use and then reused, with this activity receiving both the
     * picked-image path and the camera tap.
     */
    public  void  choiceImages(){
        if (popWdSelectHead==null){
            popWdSelectHead=new PopWdSelectHead(context);
            popWdSelectHead.setOnCallBackImagePath(this);
            popWdSelectHead.setCameraClickListener(this);
        }
        popWdSelectHead.showPopWdByLocation();
    }

    @Override
    public void setImagePath(String imagePath) {
        // Both branches update row 1, which is then redrawn once at the end.
        if (imageType == 0) {
            UserPerfectLayoutBean userPerfectLayoutBean = layoutBeans.get(1);
            userPerfectLayoutBean.setDrivingUrl(imagePath);
        } else {
            UserPerfectLayoutBean userPerfectLayoutBean = layoutBeans.get(1);
            userPerfectLayoutBean.setBaceUrl(imagePath);
        }
        adapter.notifyItemChanged(1);
    }

    @Override
    public void setCameraClickListener() {
        // Camera use goes through the permission request first instead of opening directly.
        initPermission();
    }

    @Override
    protected void initPermission() {
        String[] permissions= new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        handlePermission(permissions, new DefaultPermissionListener(this) {
            @Override
            public void onGranted() {
                // The camera opens only once handlePermission reports the permissions as granted.
                // popWdSelectHead already exists here, because this path starts from its own
                // camera click.
                popWdSelectHead.cameraMethod();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the popup, when one exists, which handles its own camera
        // and gallery requests.
        if (popWdSelectHead != null) {
            popWdSelectHead.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     *上传车辆信息图片
     * @param result 图片路径
     */
    @Override
    public void uploadVehicleImageResult(String result) {
        try {
            JSONArray array = new JSONArray(result);
            // The array is joined into "a,b," and then the trailing comma is stripped and the text
            // split. For example, ["x","y"] becomes "x,y," then "x,y" then [x, y]. This needs at
            // least two entries, so a shorter reply is handled as a JSONException.
            if (array.length() < 2) {
                throw new JSONException("expected two image paths");
            }
            // Example: ["a.jpg","b.jpg"] is joined to "a.jpg,b.jpg,", trimmed to "a.jpg,b.jpg" and
            // split into [a.jpg, b.jpg].
            StringBuffer netPaht = new StringBuffer();
            for(int i=0;i<array.length();i++){
                netPaht.append(array.get(i)).append(",");
            }
            String[]  paht= netPaht.toString().substring(0,netPaht.toString().length()-1).split(",");
            JSONObject object = new JSONObject();
            // The first returned path is stored as pimg and the second as fimg, together with the
            // plate number saved on commit.
            object.put("pimg", paht[0]);
            object.put("fimg", paht[1]);
            object.put("platenumber", plateNumber);
            // vehicleArray is renewed for each successful upload, so it holds only this entry.
            vehicleArray = new JSONArray();
            vehicleArray.put(object);
            JSONObject jsonObject= new JSONObject();
            jsonObject.put("hyid",NMApplicationContext.getInstance().getCurrentUserId());
            // The request body joins the user id, the one-entry image array and the name and email
            // captured at commit.
            jsonObject.put("imgs", vehicleArray);
            jsonObject.put("username",username);
            jsonObject.put("email",email);
            mPresenter.startCommitVehicleMsg(jsonObject.toString());
        } catch (JSONException e) {
            // A JSON error, including a reply with fewer than two paths, is only printed, and the
            // submit request is not sent.
            e.printStackTrace();
        }
    }

    /**
     * 提交车辆信息返回
     * @param result
     */
    @Override
    public void commitVehicleMsgResult(boolean result) {
        showToastMessage(R.string.perfect_input_finish);
        // Posts the login-success notification through the PureMVC facade, so observers of that
        // name are told before this page closes.
        Facade.getInstance().sendNotification("com.cb.notification.USER_LOGIN_SUCCESS");
        finish();
    }

    /**
     * 提交用户信息返回
     * @param result
     */
    @Override
    public void commitPersonMsgResult(boolean result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter when the page is destroyed.
        if (mPresenter!=null){
            mPresenter.detachView();
        }
    }
}
