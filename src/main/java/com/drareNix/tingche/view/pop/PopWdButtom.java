/*
 * Shows a full-screen, semi-transparent popup whose bottom panel holds one WheelChoiceView list
 * and cancel/confirm buttons. The constructor inflates the layout, finds the wheel and wires the
 * buttons and an outside-touch dismiss. setData fills the wheel, and showPopWdByLocation slides
 * the panel in from the bottom. On confirm, the popup hands the wheel to OnCallBackPopButton and
 * closes.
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

import java.util.List;

/**
 * 文 件 名: PopWdButtom
 */
public class PopWdButtom extends PopupWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View mMenuView;
    /**
     * Public, so it can be assigned directly as well as through setOnCallBackPopButton.
     */
    public OnCallBackPopButton onCallBackPopButtom;
    private View topView;
    WheelChoiceView wheel;
    private View showParentView;

    public PopWdButtom(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity, because its content view supplies the anchor and the
        // inflater.
        this.activity= (Activity) context;
        initPopWdSelectPhoneDialog();
    }

    /**
     * 设置wheel数据
     */
    public void setData(List<String> items, int selected){
        // The selected index is applied before the items are given to the wheel.
        wheel.setSeletion(selected);
        wheel.setItems(items);
    }

    /**
     * 初始化控件
     */
    private void initPopWdSelectPhoneDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.selector_choice_layout_item, null);
        wheel=mMenuView.findViewById(R.id.wheel_capital);
        topView = mMenuView.findViewById(R.id.pop_layout);
        View cancle_layout = mMenuView.findViewById(R.id.wheel_dialog_cancle);
        View submit_layout = mMenuView.findViewById(R.id.wheel_dialog_sure);
        // The offset is set once here, before any items are supplied.
        wheel.setOffset(2);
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
        // Read at construction, so the activity's content view must already exist; it is used as
        // the showAtLocation anchor.
        showParentView= ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Compares the release point with the panel's current top; for example, with a top
                // of 900, releasing at y 300 dismisses, while releasing at y 1000 keeps the popup
                // open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consuming ACTION_DOWN is what lets the later ACTION_UP reach this listener.
                return true;
            }
        });

    }

    /**
     * 底部pop加载动画
     */
    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        // Only the inner panel animates, and the dimmed backdrop shows immediately.
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        fullScreenImmersive(getContentView());
    }

    // 为弹出窗口实现监听类
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wheel_dialog_cancle) {
            dismiss();
        } else if (id == R.id.wheel_dialog_sure) {
            // setOnCallBackPopButton must have been called before the sure button is tapped. The
            // callback gets the wheel itself, not a copy of its value.
            onCallBackPopButtom.setOnSelect(wheel);
            dismiss();
        }

    }
    public void dismiss() {
        super.dismiss();
    }
    public void setOnCallBackPopButton(OnCallBackPopButton onCallBackPopButtom) {
        this.onCallBackPopButtom = onCallBackPopButtom;
    }


    /**
     * 设置沉浸式全屏布局
     */
    public void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Only the stable, fullscreen-layout and sticky immersive flags are set; the
            // hide-navigation layout flag is not included here.
            int uiOptions =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }
    // 为弹出窗口选择项回调方法
    public interface OnCallBackPopButton {
        void setOnSelect(WheelChoiceView wheel);
    }
}
