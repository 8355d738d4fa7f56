/*
 * A full-screen dimmed upgrade prompt is filled from Bugly Beta's current upgrade info each time
 * it is shown. The right button starts DownLoadApkService with the APK URL and dismisses the
 * prompt. The cancel button either dismisses it or exits the app, depending on the upgrade type
 * read at show time. If updateListener is called, a Beta download listener relabels the right
 * button as the task status changes; dismiss always unregisters it. The Activity is held weakly,
 * but construction dereferences it at once.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.BaseApplication;
import com.drareNix.tingche.mode.bean.ServiceTest;
import com.drareNix.tingche.service.DownLoadApkService;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.DateUtils;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import java.lang.ref.WeakReference;

public class UpgradeDialog extends PopupWindow implements OnClickListener {
    /**
     * Construction calls get() on this reference right away, so the Activity must still be alive
     * when the dialog is created.
     */
    private WeakReference<Activity> activity;
    public CallAttributeName callAttributeName;
    private Context context;

    private View mMenuView;
    private LinearLayout relative;
    private ImageView view;
    private RelativeLayout layout;
    private TextView upgradeTitle, upgradeCode, upgradeCover, upgradeTime, content;
    private View showParentView;
    private Button cancel, right;
    /**
     * Copied from the upgrade info in initData, so the cancel button follows the type read at the
     * last show.
     */
    private int type;

    /**
     * The context must be an Activity because it is cast into the weak reference.
     */
    public UpgradeDialog(Context activity) {
        this.context  = activity;
        this.activity = new WeakReference<>((Activity) activity);
        initPopWdSelectPhoneDialog(context);
    }

    private void initPopWdSelectPhoneDialog(Context context) {

        LayoutInflater inflater = (LayoutInflater) activity.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView  = inflater.inflate(R.layout.upgrade_dialog, null);
        relative   = (LinearLayout)mMenuView.findViewById(R.id.upgrade_bg);
        view       = (ImageView) mMenuView.findViewById(R.id.upgrade_bannel);
        layout     = (RelativeLayout) mMenuView.findViewById(R.id.upgrade_text);
        upgradeTitle = (TextView) mMenuView.findViewById(R.id.upgrade_title);
        upgradeCode  = (TextView) mMenuView.findViewById(R.id.upgrade_code);
        upgradeCover = (TextView) mMenuView.findViewById(R.id.upgrade_cover);
        upgradeTime  = (TextView) mMenuView.findViewById(R.id.upgrade_time);
        content      = (TextView) mMenuView.findViewById(R.id.content);
        cancel       = (Button) mMenuView.findViewById(R.id.btn_cancel);
        right        = (Button) mMenuView.findViewById(R.id.btn_right);
        // Sets the dialog panel to a fixed 250 dp, converted to pixels, while the popup itself
        // covers the whole window.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AndroidUtil.dip2px(context,250), LayoutParams.WRAP_CONTENT);
        relative.setLayoutParams(params);
        cancel.setOnClickListener(this);
        right.setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        ViewGroup contextView = (ViewGroup) activity.get().findViewById(android.R.id.content);
        showParentView = contextView.getChildAt(0);

    }

    /**
     * Reads Beta.getUpgradeInfo() again for each field. If the title is empty, the layout's
     * default title text stays in place.
     */
    private void initData() {
        if(!StringUtil.isEmpty(Beta.getUpgradeInfo().title)){
            upgradeTitle.setText(Beta.getUpgradeInfo().title);
        }
        upgradeCode.setText(context.getResources().getString(R.string.upgrade_code)
                +Beta.getUpgradeInfo().versionName);
        upgradeCover.setText(context.getResources().getString(R.string.upgrade_cover)
                + FileUtil.formatFileSize(Beta.getUpgradeInfo().fileSize));
        long publishTime = Beta.getUpgradeInfo().publishTime;
        // publishTime is formatted as year-month-day hour:minute after the label from resources.
        upgradeTime.setText(context.getResources().getString(R.string.upgrade_time)+ DateUtils.getStringByFormat(publishTime, "yyyy-MM-dd HH:mm"));
        content.setText(Beta.getUpgradeInfo().newFeature);
        type = Beta.getUpgradeInfo().upgradeType;
        // Type 1 labels the cancel button with upgrade_cancel; any other type labels it with
        // upgrade_exit, matching the exit branch in onClick.
        if(type == 1){
            cancel.setText(content.getResources().getString(R.string.upgrade_cancel));
        }else{
            cancel.setText(context.getResources().getString(R.string.upgrade_exit));
        }
    }

    public void showPopWdByLocation() {
        // The fields must be filled before the window is shown. The immersive flags are applied to
        // the content view after it is attached.
        initData();
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_right:
            Bundle bundle = new Bundle();
            // The download URL is passed to the service under the key "url"; the dialog closes
            // right after the service is started.
            bundle.putString("url",Beta.getUpgradeInfo().apkUrl);
            Intent intent = new Intent(context, DownLoadApkService.class);
            intent.putExtras(bundle);
            context.startService(intent);
            dismiss();
            break;
        case R.id.btn_cancel:
            if(type == 1){
                this.dismiss();
            }
            else{
                // For any upgrade type other than 1, cancelling exits the whole app instead of
                // closing only the dialog.
                BaseApplication.getInstance().exit();
            }
            break;

        default:
            break;
        }
    }

    public void updateListener() {
        // Registers one listener, and all three events share updateBtn. It stays registered until
        // dismiss is called.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
            }

            @Override
            public void onCompleted(DownloadTask task) { // 下载完成
                updateBtn(task);
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) { // 下载失败
                updateBtn(task);
            }
        });
    }

    public void updateBtn(DownloadTask task) {
        // Status 0, 4 and 5 set the upgrade_right label, and status 1 sets upgrade_right_1. Any
        // other status leaves the current text unchanged.
        switch (task.getStatus()) {
        case 0:
        case 4:
        case 5:
            right.setText(content.getResources().getString(R.string.upgrade_right));
            break;
        case 1:
            right.setText(content.getResources().getString(R.string.upgrade_right_1));
            break;
        default:
            break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here means that every dismissal through this method, whether from a button
        // or otherwise, stops download updates to the button.
        Beta.unregisterDownloadListener();
    }

    public interface CallAttributeName {
        public void setSpecifications(ServiceTest serviceTest);
    }

    public void setOnCallAttributeName(CallAttributeName callAttributeName) {
        this.callAttributeName = callAttributeName;
    }

    public void fullScreenImmersive(View view){
        // The flags exist only from API 19. They lay content out behind the system bars and hide
        // navigation in sticky immersive mode.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }
}
