/*
 * Callback from a city wheel picker: the chosen WheelCitys, or a cancel.
 */
package com.drareNix.tingche.view.areawheel;

import com.drareNix.tingche.view.WheelCitys;

public interface OnSelectorListener {

	public void onSelected(WheelCitys prov);


	public void onCancel();
}
