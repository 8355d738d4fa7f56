/*
 * Builds the app's picker and confirmation dialogs around one shared Context. getInstance keeps a
 * single DialogUtils whose context is replaced on each call. The two picker methods show an
 * AlertDialog at the bottom of the screen, swap in a wheel layout and wire its cancel and sure
 * views. The three alert methods inflate a two-button layout into a Theme_dialog Dialog centred on
 * screen. Every button handler both closes the dialog and reports to the caller's listener where
 * one applies.
 */
package com.drareNix.tingche.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.WheelDateMain;
import com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;

public class DialogUtils {
	/**
	 * Shared instance returned by getInstance; the public constructor can still create separate
	 * ones.
	 */
	private static DialogUtils dialog;
	/**
	 * Context used by the picker and action dialogs; the showAlertDialog variants take their own
	 * instead.
	 */
	private Context mContext;
	/**
	 * The Context from the latest call is kept until the next call replaces it,
	 * and the check is not synchronized.
	 */
	public static DialogUtils getInstance(Context mContext) {
		if (dialog == null) {
			dialog = new DialogUtils(mContext);
		} else {
			dialog.mContext = mContext;
		}
		return dialog;
	}

	public DialogUtils(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 地址选择
	 */
	public AlertDialog showSelectDiaLog(final OnSelectorListener listener) {
		// Without a context no dialog can be built, so callers must handle a null return.
		if (mContext == null) {
			return null;
		}
		final WheelCitys wheel = new WheelCitys(mContext);
		
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();

		// The content view is set only after show(), since AlertDialog installs its own layout
		// when first shown and would replace an earlier one; findViewById on the window works only
		// after that.
		dlg.show();

		Window window = dlg.getWindow();

		window.setContentView(wheel.getContentView());

		// Full width, natural height and bottom gravity make the picker sit as a bottom sheet.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		window.setGravity(Gravity.BOTTOM);

		TextView cancel = (TextView) window.findViewById(R.id.wheel_dialog_cancle);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is notified before the dialog is cancelled.
				listener.onCancel();
				dlg.cancel();
			}
		});

		TextView ok = (TextView) window.findViewById(R.id.wheel_dialog_sure);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onSelected gets the WheelCitys itself, so the caller reads the chosen area from
				// it.
				listener.onSelected(wheel);
				dlg.cancel();
			}
		});
		return dlg;
	}

	/**
	 * 显示时间联动控件
	 * 
	 * @param wheelType
	 *            控制时间显示格式
	 * @param starttime
	 *            开始时间
	 * @param endtime
	 *            结束时间
	 * @param defaluttime
	 *            默认显示时间
	 */
	public AlertDialog showWheelDateDiaLog(String titleName, String wheelType, String starttime, String endtime,
			String defaluttime, final OnOkSelectorDateListener okLinstener) {
		View timepickerview = View.inflate(mContext, R.layout.date_layout_item, null);
		// WheelDateMain is bound to the inflated layout and given the range and default before the
		// dialog is shown, so the same view goes into the window below.
		final WheelDateMain wheelMain = new WheelDateMain(mContext, timepickerview, wheelType);
		wheelMain.initDateTimePicker(starttime, endtime, defaluttime);
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();

		dlg.show();

		Window window = dlg.getWindow();

		window.setContentView(timepickerview);

		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		window.setGravity(Gravity.BOTTOM);

		TextView cancel = (TextView) window.findViewById(R.id.wheel_dialog_cancle);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling here tells okLinstener nothing, unlike the area picker.
				dlg.cancel();
			}
		});

		TextView ok = (TextView) window.findViewById(R.id.wheel_dialog_sure);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener receives the WheelDateMain to read the chosen date from.
				okLinstener.onOkSelector(wheelMain);
				dlg.cancel();
			}
		});
		return dlg;
	}

	public void showActionDialog(String title, String message, String leftStr, String rightStr, final OnClickListener leftListener, final OnClickListener rightListener) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(mContext, R.style.Theme_dialog);
		// Outside touches do not close this dialog; back still does, as it is left cancelable.
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		View view = inflater.inflate(R.layout.dialog_comm_two, null); 
		TextView title_tv = (TextView) view.findViewById(R.id.title);
		title_tv.setText(message);
		TextView message_tv = (TextView) view.findViewById(R.id.summary);
		message_tv.setText(title);
		final Button left = (Button) view.findViewById(R.id.no);
		final Button right = (Button) view.findViewById(R.id.yes);
		left.setText(leftStr);
		right.setText(rightStr);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button dismisses first, then calls its own listener with which set to 0, so
				// one listener shared by both buttons cannot tell them apart.
				dialog.dismiss();
				if(leftListener!=null)
					leftListener.onClick(dialog, 0);
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(rightListener!=null)
					rightListener.onClick(dialog, 0);
				
			}
		});
		// 设置dialog的显示视图
		dialog.setContentView(view);
		dialog.show();
	}
	
	public void showAlertDialog(Context context, String message, String leftStr, String rightStr, final OnClickListener leftListener,
			final OnClickListener rightListener) {
		// Same pattern as showActionDialog, but with the single-title layout and the caller's
		// context rather than mContext.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		View view = inflater.inflate(R.layout.dialog_comm_single, null);
		TextView title_tv = (TextView) view.findViewById(R.id.title);
		title_tv.setText(message);
		TextView left = (TextView) view.findViewById(R.id.no);
		TextView right = (TextView) view.findViewById(R.id.yes);
		left.setText(leftStr);
		right.setText(rightStr);
		dialog.setCancelable(false);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(leftListener!=null)
					leftListener.onClick(dialog, 0);
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(rightListener!=null)
					rightListener.onClick(dialog, 0);
			}
		});
		// These later calls override the earlier false settings, so this variant closes on back
		// and on outside touch without calling either listener.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// 设置dialog的显示视图
		dialog.setContentView(view);
		dialog.show();
	}
	
	/**
	 * Unlike showAlertDialog, it stays non-cancelable and returns the Dialog, so the caller can
	 * dismiss it without a button press.
	 */
	public Dialog showAlertDialog01(Context context, String message, String leftStr, String rightStr, final OnClickListener leftListener,
									final OnClickListener rightListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Dialog dialog = new Dialog(context, R.style.Theme_dialog);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		View view = inflater.inflate(R.layout.dialog_comm_single, null);
		TextView title_tv = (TextView) view.findViewById(R.id.title);
		title_tv.setText(message);
		TextView left = (TextView) view.findViewById(R.id.no);
		TextView right = (TextView) view.findViewById(R.id.yes);
		left.setText(leftStr);
		right.setText(rightStr);
		dialog.setCancelable(false);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(leftListener!=null)
					leftListener.onClick(dialog, 0);
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(rightListener!=null)
					rightListener.onClick(dialog, 0);
			}
		});
		// 设置dialog的显示视图
		dialog.setContentView(view);
		dialog.show();
		return dialog;
	}
}
