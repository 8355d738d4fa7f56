package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;

/**
 * 省市区选择的底部弹框：WheelCitys 的三级滚轮，上方取消 / 确定。
 * Sure hands the wheels to OnSelectorListener.onSelected, where the caller reads the chosen names
 * (from the wheels or from this popup); cancel calls onCancel. Either closes the popup, as does a
 * release above the panel.
 */
public class WheelCitysPop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View mMenuView;
    private View topView;
    private View showParentView;
    private WheelCitys wheelCitys;
    private OnSelectorListener selectorListener;

    /**
     * The context must be an Activity whose content view is already set, because the anchor view
     * is looked up here.
     */
    public WheelCitysPop(Context context, OnSelectorListener selectorListener) {
        super(context);
        this.context = context;
        this.selectorListener = selectorListener;
        activity = (Activity) context;
        initWheelCitysPop();
    }

    /**
     * 初始化弹出框界面
     */
    private void initWheelCitysPop() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_wheel_citys, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
        wheelCitys = new WheelCitys(context);
        View wheelView = wheelCitys.getContentView();
        ((ViewGroup) topView).addView(wheelView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheelView.findViewById(R.id.wheel_dialog_cancle).setOnClickListener(this);
        wheelView.findViewById(R.id.wheel_dialog_sure).setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        //点击弹出区域上方时消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = topView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * 显示底部弹框
     */
    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
