/*
 * Shows toasts with the app's own toast_layout: makeText reuses one static instance, while
 * makeTextAndShow builds and shows a new one on each call.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class MyToast extends Toast {
	private static MyToast toast = null;
	TextView tmess = null;

	public MyToast(Context context) {
		super(context);
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(com.drareNix.tingche.base.R.layout.toast_layout, null);
		// Keeps the tostMess TextView so setMessage can change the text without inflating the
		// layout again; the duration starts out short.
		tmess = (TextView) v.findViewById(com.drareNix.tingche.view.R.id.tostMess);
		setView(v);
		// 设置显示时间
		setDuration(Toast.LENGTH_SHORT);
	}

	/**
	 * The shared toast is built with the Context of the first call and kept after that; a null
	 * text leaves the previous message in place. Callers must call show themselves.
	 */
	public static MyToast makeText(Context context, CharSequence text) {
		if (toast == null) {
			toast = new MyToast(context);
		}
		if (text != null)
			toast.setMessage(text.toString());

		return toast;
	}

	/**
	 * The duration is not used; the shared toast keeps the short duration set in its constructor.
	 */
	public static MyToast makeText(Context context, CharSequence text, int duration) {
		return makeText(context, text);
	}

	public static MyToast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
		return makeText(context, context.getResources().getText(resId));
	}

	public void setMessage(String s) {
		tmess.setText(s);
	}

	public static MyToast makeTextAndShow(Context context, CharSequence text) {
		MyToast t = new MyToast(context);
		t.setMessage(text.toString());
		t.show();
		return t;
	}

	public static MyToast makeTextAndShow(Context context, int resId, int duration) {
		return makeTextAndShow(context, context.getString(resId), duration);
	}

	public static MyToast makeTextAndShow(Context context, CharSequence text, int duration) {
		MyToast t = new MyToast(context);
		t.setMessage(text.toString());
		t.setDuration(duration);
		t.show();
		return t;
	}

	public void show() {
		super.show();
	}
}
