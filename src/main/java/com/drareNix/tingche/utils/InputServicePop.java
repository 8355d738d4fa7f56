/*
 * Shows a full-screen popup with a text field and a confirm button, and passes the typed text to
 * an OnRightBtnClick callback. The constructor builds the window once through initPopWindow and
 * records the activity's first content child as the anchor. showPopByLocation then shows the popup
 * centred and applies the immersive flags. Tapping above or below the inner layout dismisses it.
 */
package com.drareNix.tingche.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;

/**
 * 输入服务点
 */

@SuppressWarnings("ALL")
public class InputServicePop  extends PopupWindow implements View.OnClickListener{

    private Context mContext;
    private Activity mActivity;
    private OnRightBtnClick btnClick;
    private View showParentView;
    private EditText inputService;
    private View popLayout;

    public InputServicePop(Context context){
        this.mContext = context;
        // The cast needs an Activity context; any other Context throws ClassCastException here.
        this.mActivity = (Activity)mContext;
        initPopWindow();
    }

    public void initPopWindow(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView  = inflater.inflate(R.layout.layout_input_service,null);
        TextView right = (TextView) mMenuView.findViewById(R.id.right);
        inputService = (EditText) mMenuView.findViewById(R.id.input_service);
        popLayout = mMenuView.findViewById(R.id.pop_layout);

        right.setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText can receive keyboard input.
        this.setFocusable(true);
        // Fills the full-screen window with a dark translucent backdrop behind the inner layout.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        //全屏时popwindow可用
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        showParentView = contentView.getChildAt(0);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the vertical bounds are tested: with the layout spanning y 300 to 700, a
                // tap at y 200 dismisses it, while a tap beside the layout within that range does
                // not; returning true consumes every touch.
                int layoutTop =  popLayout.getTop();
                int layoutBottom = popLayout.getBottom();
                int top = (int) event.getY();
                if (top < layoutTop || top > layoutBottom){
                    dismiss();
                }
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right:
                    String url = inputService.getText().toString();
                    // setBtnClick must be called before the user taps confirm, because btnClick
                    // starts out null.
                    btnClick.rightClick(url);
                    dismiss();
                break;
        }
    }

    public void setBtnClick(OnRightBtnClick onRightBtnClick){
        this.btnClick = onRightBtnClick;
    }


    /***
     * 显示popwindow
     */
    public void showPopByLocation(){
        // Puts the cursor after any text already in the field.
        inputService.setSelection(inputService.getText().length());
        showAtLocation(showParentView, Gravity.CENTER,0,0);
        fullScreenImmersive(getContentView());
    }

    /***
     * popwindow全屏操作
     * 防止导航栏下移
     * @param view
     */
    private void fullScreenImmersive(View view){
        // Applied only on API level 20 and above; the layout flags let the popup's content extend
        // behind the status and navigation bars so its size stays stable.
        if (Build.VERSION.SDK_INT > 19){
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            view.setSystemUiVisibility(uiOptions);
        }
    }


    public interface OnRightBtnClick{
        void rightClick(String url);
    }
}
