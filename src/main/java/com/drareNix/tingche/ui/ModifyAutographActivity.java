/*
 * Lets the user change the name stored on their account. The field is prefilled from the nickname
 * extra, and saving a non-empty value sends the member id and trimmed name to updateUser as a JSON
 * string. A data value of "true" stores the name under user_name, broadcasts REFRESH_INFOR_PAGE
 * carrying that name, and closes the screen.
 */
package com.drareNix.tingche.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.User;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.drareNix.tingche.utils.StatusBarUtil;
import com.drareNix.tingche.utils.StringUtil;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.puremvc.java.patterns.facade.Facade;

public class ModifyAutographActivity extends BaseActivity {
	@BindView(R.id.name)
	EditText name;
	@BindView(R.id.sava)
	Button sava;
	private User user;

	@Override
	protected void onCreateMainView() {
		setMainView(R.layout.activity_autograph);
		StatusBarUtil.setColor(this,getResources().getColor(R.color.app_themecolor));
		initViews();
	}

	private void initViews() {
		showNavigationBar(false);
		navigationBar.setTitle(getString(R.string.modity_name));
		String nickname = getIntent().getStringExtra("nickname");
		name.setText(nickname);
	}
	
	public void modifyInformation() throws JSONException {
		showSubmitDialog(getString(R.string.loading));
		JSONObject partem = new JSONObject();
		// The member id comes from the user_id preference, which the third-party login writes.
		partem.put("hyid", PreferenceUtil.readString(context, "user_id"));
		partem.put("username", name.getText().toString().trim());
		// Unlike the login screens, this request sends a JSON string body instead of a parameter
		// map.
		requestServer("/mobile/user/updateUser", partem.toString(), new ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				closeSubmitDialog();
				MyLogger.CLog().e(e);
			}

			@Override
			public void onResponse(String response) {
				closeSubmitDialog();
				try {
					if (GsonUtils.getInstance().parseGetCode(response)) {
						// Only the exact string "true" counts as saved; a success code with any
						// other data shows the failure toast and keeps the screen open.
						if("true".equals(new JSONObject(response).getString("data"))){
							showToastMessage(getString(R.string.modity_success));
							PreferenceUtil.write(context,"user_name",name.getText().toString().trim());
							// Listeners receive the new name as the notification body, so they can
							// update without reading preferences.
							Facade.getInstance().sendNotification("com.cb.notification.REFRESH_INFOR_PAGE", name.getText().toString().trim());
							finish();
						}else{
							showToastMessage(getString(R.string.modity_fail));
						}
					} else {
						showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@OnClick(R.id.sava)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.sava:
				// An empty field is rejected here, before any request is made.
				if (StringUtil.isEditTextNull(name)) {
					showToastMessage(getString(R.string.input_username));
				} else {
					try {
						modifyInformation();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
	}
}
