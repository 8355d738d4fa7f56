/*
 * Titleless dialog-style screen telling the user the account has been upgraded and asking for a
 * new login. The OK button deletes the stored user keys, empties the current user id, sends the
 * logout notification, opens the phone login screen and closes itself. The back key is blocked, so
 * OK is the only way out.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.puremvc.java.patterns.facade.Facade;

public class JpushDialogActivity extends Activity{

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jpush_dialog);
        //Put up dialog to remind user this progress.
        MyLogger.CLog().e("jpush JpushDialogActivity start...");


        TextView title = (TextView) findViewById(R.id.title);
        Button ok = (Button) findViewById(R.id.yes);
        title.setText("尊敬的用户你已成功升级为消费商，请重新登录");
        ok.setText("确定");

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The user data is cleared before the logout notification goes out, so the app is
                // already logged out when it is sent.
                PreferenceUtil.remove(JpushDialogActivity.this, "user_quarters");
                PreferenceUtil.remove(JpushDialogActivity.this, "user_name");
                PreferenceUtil.remove(JpushDialogActivity.this, "user_id");
                PreferenceUtil.remove(JpushDialogActivity.this, "user_image");
                NMApplicationContext.getInstance().setCurrentUserId("");

                Facade.getInstance().sendNotification("com.cb.notification.OUT_LOGIN_SUCCESS");


                startActivity(new Intent(JpushDialogActivity.this, LoginPhoneActivity.class));

                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without calling super skips the default back handling, so back can't close
            // the dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
