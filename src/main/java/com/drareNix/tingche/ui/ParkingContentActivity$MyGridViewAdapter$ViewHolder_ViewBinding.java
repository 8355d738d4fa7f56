/*
 * Binds the six views of one grid-cell holder from an inflated cell and releases them later. The
 * constructor looks up each view by id inside the source view and stores it in the holder. unbind
 * nulls those fields and may be called only once.
 */
package com.drareNix.tingche.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareNix.tingche.R;

public class ParkingContentActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holder being filled; it is set to null in unbind to mark the binding as released.
	 */
	private ParkingContentActivity.MyGridViewAdapter.ViewHolder target;

	@UiThread
	public ParkingContentActivity$MyGridViewAdapter$ViewHolder_ViewBinding(ParkingContentActivity.MyGridViewAdapter.ViewHolder target,
			View source) {
		this.target = target;

		// Each lookup throws if the id is missing under source or the view is not of the given
		// class; the quoted text names the field in that error.
		target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", ImageView.class);
		target.carNo = Utils.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
		target.charging = Utils.findRequiredViewAsType(source, R.id.charging, "field 'charging'", ImageView.class);
		target.shared = Utils.findRequiredViewAsType(source, R.id.shared, "field 'shared'", ImageView.class);
		target.geomagnetic = Utils.findRequiredViewAsType(source, R.id.geomagnetic, "field 'geomagnetic'", ImageView.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ParkingContentActivity.MyGridViewAdapter.ViewHolder target = this.target;
		// A second call to unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the holder from referencing the cell's views.
		target.carImage = null;
		target.carNo = null;
		target.charging = null;
		target.shared = null;
		target.geomagnetic = null;
		target.parentLayout = null;
	}
}
