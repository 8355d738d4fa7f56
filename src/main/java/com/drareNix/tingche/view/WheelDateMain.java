package com.drareNix.tingche.view;

import android.content.Context;
import android.view.View;

import com.drareNix.tingche.view.datetime.WheelMain;

/**
 * Date picker of the bottom dialogs: the wheels of {@link WheelMain} in an inflated
 * {@code date_layout_item}, handed back whole to {@link
 * com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener} when the user confirms.
 */
public class WheelDateMain extends WheelMain {

    /**
     * @param context    the screen the dialog is shown on
     * @param view       the inflated date_layout_item holding the wheels
     * @param wheelType  {@link #TYPE_YYMMDD} or {@link #TYPE_YYMMDDHHmm}
     */
    public WheelDateMain(Context context, View view, String wheelType) {
        super(view, wheelType);
    }
}
