/*
 * Shows a full-screen, semi-transparent popup with a date/time wheel panel at the bottom and
 * cancel/confirm buttons. The constructor inflates the layout and wires its listeners. setData
 * then builds a WheelDateMain over that same view, and showPopWdByLocation slides the panel in and
 * applies immersive flags. Confirm passes the current WheelDateMain to the
 * OnOkSelectorDateListener and dismisses, so callers set the listener and call setData before the
 * user can confirm.
 */
package com.drareNix.tingche.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.WheelDateMain;
import com.drareNix.tingche.view.areawheel.OnOkSelectorDateListener;

/**
 * 文 件 名: PopTimeButton
 */
public class PopTimeButton extends PopupWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View mMenuView;
    public OnCallBackPopButtom onCallBackPopButtom;
    private View topView;
    WheelChoiceView wheel;
    private View showParentView;
    private OnOkSelectorDateListener mListener;
    /**
     * Stays null until setData runs, and is replaced by each later setData call.
     */
    private WheelDateMain wheelMain;

    public PopTimeButton(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity: the cast fails otherwise, and the activity's content
        // view is read below.
        this.activity= (Activity) context;
        initPopWdSelectPhoneDialog();
    }

    /**
     * 设置wheel数据
     */
    public void setData(String  wheelType,String starttime, String endtime,String defaluttime){
        // Each call builds a fresh WheelDateMain over the already inflated mMenuView, so the
        // confirm button reports whichever one was built last.
        wheelMain = new WheelDateMain(context,mMenuView,wheelType);
        wheelMain.initDateTimePicker(starttime,endtime,defaluttime);
    }

    /**
     * 初始化控件
     */
    private void initPopWdSelectPhoneDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.date_layout_item, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
        View cancle_layout = mMenuView.findViewById(R.id.wheel_dialog_cancle);
        View submit_layout = mMenuView.findViewById(R.id.wheel_dialog_sure);
        //取消按钮
        cancle_layout.setOnClickListener(this);
        //确定按钮
        submit_layout.setOnClickListener(this);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置pop透明效果
        this.setBackgroundDrawable(dw);
        // Captured once at construction, so the activity must have set its content view before
        // this popup is created; it is the anchor later passed to showAtLocation.
        showParentView= ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top is read again on every event, so the bound follows the current
                // layout; for example, with a panel top of 900, releasing at y 400 dismisses and
                // releasing at y 1200 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, which the ACTION_UP check depends on.
                return true;
            }
        });

    }

    /**
     * 底部pop加载动画
     */
    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        // The slide-in animation runs on the inner panel, not the whole popup, so the translucent
        // backdrop appears at once.
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The immersive flags go on the popup's content view after it is shown.
        fullScreenImmersive(getContentView());
    }

    // 为弹出窗口实现监听类
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wheel_dialog_cancle) {
            dismiss();
        } else if (id == R.id.wheel_dialog_sure) {
            // The listener receives the WheelDateMain itself, so it reads the chosen values from
            // the wheel before dismiss runs; the listener must be set through
            // setOnSelectorDateListener beforehand.
            mListener.onOkSelector(wheelMain);
            dismiss();
        }

    }
    public void dismiss() {
        super.dismiss();
    }
    public void setOnCallBackPopButton(OnCallBackPopButtom onCallBackPopButtom) {
        this.onCallBackPopButtom = onCallBackPopButtom;
    }


    /**
     * 设置沉浸式全屏布局
     */
    public void fullScreenImmersive(View view) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so on older versions no flags are
        // applied.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }
    // 为弹出窗口选择项回调方法
    public interface OnCallBackPopButtom {
        void setOnSelect(WheelChoiceView wheel);
    }

    public void setOnSelectorDateListener(OnOkSelectorDateListener listener){
        mListener = listener;
    }
}
