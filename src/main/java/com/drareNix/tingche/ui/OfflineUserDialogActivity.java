/*
 * Blocking prompt shown when the user is signed out. The back key is swallowed, so the confirm
 * button is the only way out. That button removes the saved user preferences, clears the current
 * user id, opens the phone login screen, broadcasts a logout notification through the PureMVC
 * facade and closes this prompt.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.utils.PreferenceUtil;

import org.puremvc.java.patterns.facade.Facade;

public class OfflineUserDialogActivity extends Activity {
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.yes)
	Button yes;
	@BindView(R.id.mainLayout)
	LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		setContentView(R.layout.activity_update_dialog);
		ButterKnife.bind(this);
		// An alpha of 100 out of 255 makes the background semi-transparent.
		mainLayout.getBackground().setAlpha(100);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Skipping super means the back press never reaches the default handling, so it cannot
			// close this prompt.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.yes)
	public void onViewClicked() {
		PreferenceUtil.remove(this, "user_id");
		NMApplicationContext.getInstance().setCurrentUserId("");
		Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
		PreferenceUtil.remove(this, "user_quarters");
		PreferenceUtil.remove(this, "user_name");
		PreferenceUtil.remove(this, "user_image");
		// The foreground flag is reset along with the removed user keys.
		PreferenceUtil.write(this, "isOpenForeground", false);
		Intent intent = new Intent(this, LoginPhoneActivity.class);
		startActivity(intent);
		Facade.getInstance().sendNotification("com.cb.notification.OUT_LOGIN_SUCCESS");
		finish();
	}
}
