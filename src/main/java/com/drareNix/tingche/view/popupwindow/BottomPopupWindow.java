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
import android.widget.PopupWindow;

import com.drareNix.tingche.R;

/**
 * 底部弹框的共同部分：整屏半透明的弹框，布局里的面板（pop_layout）从底部滑入，
 * 在面板上方松手时关闭。Subclasses wire the panel's buttons.
 */
public abstract class BottomPopupWindow extends PopupWindow {
    protected Context context;
    protected Activity activity;
    protected View mMenuView;
    /**
     * The panel (pop_layout) of the layout.
     */
    protected View topView;
    private View showParentView;

    /**
     * The context must be an Activity whose content view is already set, because the anchor view
     * is looked up here.
     */
    protected BottomPopupWindow(Context context, int layoutId) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(layoutId, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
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
}
