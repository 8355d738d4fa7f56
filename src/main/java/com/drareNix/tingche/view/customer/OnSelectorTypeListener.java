/*
 * Callback from a choice wheel picker: onSelected gets the WheelChoiceView after a pick, and
 * onCancel fires on dismissal.
 */
package com.drareNix.tingche.view.customer;

import com.drareNix.tingche.view.WheelChoiceView;

public interface OnSelectorTypeListener {

	/**
	 * 滚动选择后选中的结果
	 *
	 * @param selector
	 */
	public void onSelected(WheelChoiceView selector);


	/**
	 * 取消事件的监听
	 */
	public void onCancel();
}
