package com.drareNix.tingche.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;

/**
 * 省市区选择的底部弹框：WheelCitys 的三级滚轮，上方取消 / 确定。
 * Sure hands the wheels to OnSelectorListener.onSelected, where the caller reads the chosen names
 * (from the wheels or from this popup); cancel calls onCancel. Either closes the popup, as does a
 * release above the panel.
 */
public class WheelCitysPop extends BottomPopupWindow implements View.OnClickListener {
    private WheelCitys wheelCitys;
    private OnSelectorListener selectorListener;

    /**
     * The context must be an Activity whose content view is already set (see BottomPopupWindow).
     */
    public WheelCitysPop(Context context, OnSelectorListener selectorListener) {
        super(context, R.layout.popw_wheel_citys);
        this.selectorListener = selectorListener;
        wheelCitys = new WheelCitys(context);
        View wheelView = wheelCitys.getContentView();
        ((ViewGroup) topView).addView(wheelView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView.findViewById(R.id.wheel_dialog_cancle).setOnClickListener(this);
        wheelView.findViewById(R.id.wheel_dialog_sure).setOnClickListener(this);
    }

    public String getmCurrentProviceName() {
        return wheelCitys.getmCurrentProviceName();
    }

    public String getmCurrentCityName() {
        return wheelCitys.getmCurrentCityName();
    }

    public String getmCurrentDistrictName() {
        return wheelCitys.getmCurrentDistrictName();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wheel_dialog_sure) {
            selectorListener.onSelected(wheelCitys);
        } else if (id == R.id.wheel_dialog_cancle) {
            selectorListener.onCancel();
        }
        dismiss();
    }
}
