/*
 * Splash screen that starts location updates, sets the server parameters and then moves on. If the
 * stored isFirstIn flag reads true, it opens WelcomeActivity after 500 ms. Otherwise it may hide
 * the navigation bar and post GO_HOME, which after 3000 ms starts the HomeActivity intent built in
 * initData. Each successful location fix is stored on NMApplicationContext.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drareNix.tingche.application.NMApplicationContext;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 启动欢迎页Activity
 */
public class MJAPPActivity extends Activity {
	/**
	 * Static handler that holds the activity only weakly, so a delayed GO_HOME cannot keep a
	 * finished splash alive; a message that arrives after collection is dropped.
	 */
	private MyHandler myHandler = new MyHandler(this);
	private List<View> views;
	private static final int GO_HOME = 1000;
	private static final long SPLASH_DELAY_MILLIS = 3000;
	private Intent intent;

	// 声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;
	// 声明定位回调监听器
	private MyLocationListener myListener = new MyLocationListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLocation();
		// Nothing on this screen writes isFirstIn; here it only chooses between the welcome path
		// and the home path.
		final boolean isFirstIn = PreferenceUtil.readBooleanDefTrue(getApplicationContext(), "isFirstIn");
		if (isFirstIn) {
			myHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MJAPPActivity.this.startActivity(new Intent(MJAPPActivity.this, WelcomeActivity.class));
					MJAPPActivity.this.finish();
				}
			}, 500);

		} else {
			if (AndroidUtil.hasNavBar(getApplicationContext())) {
				hideBottomUIMenu();
			}
			// MyHandler receives GO_HOME on the main thread after SPLASH_DELAY_MILLIS and calls
			// startMainAactivity.
			myHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
		}
		initData();
	}

	static class MyHandler extends Handler {
		WeakReference<MJAPPActivity> mWeakReference;

		public MyHandler(MJAPPActivity activity) {
			mWeakReference = new WeakReference<MJAPPActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final int what = msg.what;
			switch (what) {
				case GO_HOME:
					if (mWeakReference.get() != null) {
						mWeakReference.get().startMainAactivity();
					}
					break;
			}
		}
	}

	private void initData(){
		PackageManager pkgManager = getPackageManager();
		if (pkgManager != null) {
			try {
				ApplicationInfo ai = pkgManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
				// The server settings and the HomeActivity intent are set only when the package's
				// manifest metadata is present; otherwise intent stays null.
				if (ai != null && ai.metaData != null) {
					WebParameters.getInstance().setState(1);
					WebParameters_Version.HTTP_HEADER = "https://parking.example/cos";
					WebParameters_Version.IMAGE_SERVER = "";
					intent = new Intent(this, HomeActivity.class);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Device_Sensors mode locates from the device alone, GPS first and with address data. The
	 * client starts at once, and onDestroy destroys it.
	 */
	private void initLocation() {
		//初始化定位
		mLocationClient = new AMapLocationClient(getApplicationContext());
		//设置定位回调监听
		mLocationClient.setLocationListener(myListener);
		//初始化定位参数
		AMapLocationClientOption option = new AMapLocationClientOption();
		//设置优先返回GPS定位结果
		option.setGpsFirst(true);
		//设置是否返回地址信息（默认返回地址信息）
		option.setNeedAddress(true);
		//设置定位模式为AMapLocationMode.Device_Sensors，仅设备定位模式
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
		//设置定位间隔
		option.setInterval(0);
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(option);
		//启动定位
		mLocationClient.startLocation();
	}

	/**
	 * 定位监听
	 */
	public static class MyLocationListener implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation location) {
			// A null location or a non-zero error code is ignored, so the stored location keeps
			// the last good fix.
			if (null != location && location.getErrorCode() == 0) {
				NMApplicationContext.getInstance().setLocation(location);
			}
		}
	}

	/**
	 * 隐藏底部，虚拟按键
	 */
	protected void hideBottomUIMenu() {
		// Before API 19 only the navigation bar is hidden. From 19 on, the immersive flags also
		// hide the status bar and lay content out behind both bars, and the navigation bar is made
		// translucent.
		if (Build.VERSION.SDK_INT < 19) {
			View v = MJAPPActivity.this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= 19) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE;
			decorView.setSystemUiVisibility(uiOptions);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	/**
	 * Depends on initData having built intent; finishing removes the splash from the back stack.
	 */
	private void startMainAactivity() {
		startActivity(intent);
		MJAPPActivity.this.finish();
	}

	private static final int authMainRequestCode = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A RESULT_OK reply to request 123 schedules GO_HOME again with the same three-second
			// delay.
			if (requestCode == 123) {
				myHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng page-session tracking needs onPause and onResume called in pairs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending GO_HOME and the welcome runnable so neither HomeActivity nor
		// WelcomeActivity is started after the splash is gone. This must happen before
		// myHandler is nulled.
		myHandler.removeCallbacksAndMessages(null);
		// Releases the location client started in initLocation.
		mLocationClient.onDestroy();
		myListener = null;
		myHandler = null;
	}

}
