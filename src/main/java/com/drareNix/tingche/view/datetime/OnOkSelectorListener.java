package com.drareNix.tingche.view.datetime;

/**
 * 滚轮时间选择监听
 */
public interface OnOkSelectorListener {
	/**
	 * 滚动选择后选中的结果
	 *
	 * @param selector
	 */
	public void onOkSelector(WheelMain selector);
}
