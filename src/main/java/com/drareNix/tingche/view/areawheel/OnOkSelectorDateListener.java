package com.drareNix.tingche.view.areawheel;

import com.drareNix.tingche.view.WheelDateMain;

/**
 * 滚轮日期选择监听
 */
public interface OnOkSelectorDateListener {
	/**
	 * 滚动选择后选中的结果
	 * 
	 * @param selector
	 */
	public void onOkSelector(WheelDateMain selector);
}
