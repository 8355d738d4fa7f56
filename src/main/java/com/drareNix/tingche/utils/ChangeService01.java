/*
 * Couples the server-picker popup with a manual-entry popup, so that either a wheel choice or
 * typed text replaces the global WebParameters_Version.HTTP_HEADER, with a toast showing the new
 * value. Construction creates the ChangeService and registers this object as both of its
 * listeners. The commit button lazily creates the InputServicePop, whose rightClick callback ends
 * in the same setService.
 */
package com.drareNix.tingche.utils;

import android.content.Context;
import android.widget.Toast;

import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.pop.PopWdButtom;

import java.util.List;

public class ChangeService01 implements PopWdButtom.OnCallBackPopButton, ChangeService.OnRightBtnClick, InputServicePop.OnRightBtnClick {

	private ChangeService ser;

	private final Context mContext;
	private InputServicePop servicePop;
	private List<String> data;

	public ChangeService01(Context context) {
		this.mContext = context;
		init();
	}

	public void setData(List<String> data) {
		// Always preselects index 2 of the given list.
		ser.setData(data, 2);
	}

	public void init() {
		if (this.ser == null) {
			this.ser = new ChangeService(this.mContext);
		}

		ser.setOnCallBackPopButton(this);
		ser.setOnRightBtnClick(this);
	}

	@Override
	public void setOnSelect(WheelChoiceView wheel) {
		String url = wheel.getSeletedItem();
		setService(url);
	}

	@Override
	public void setBtnClick() {
		if (servicePop == null) {
			servicePop = new InputServicePop(mContext);
		}
		servicePop.setBtnClick(this);
		servicePop.showPopByLocation();
	}

	@Override
	public void rightClick(String serviceStr) {
		setService(serviceStr);
	}

	public void showPopByLocation() {
		ser.showPopWdByLocation();
	}

	public void setService(String url) {
		WebParameters_Version.HTTP_HEADER = url;
		Toast.makeText(mContext, WebParameters_Version.HTTP_HEADER, Toast.LENGTH_SHORT).show();
	}
}
