/*
 * A full-screen popup with a dimmed background that collects a bank's city and the bank name.
 * Tapping the address field opens a province, city and district wheel. That choice is written back
 * into the field with spaces between the parts. Confirm joins the address, with spaces removed, to
 * the typed bank name and passes the result to the listener, then closes. The constructor needs an
 * Activity whose content view is already set, since it anchors the popup to that view.
 */
package com.drareNix.tingche.utils.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.depositlibrary.R;
import com.drareNix.tingche.utils.DialogUtils;
import com.drareNix.tingche.view.WheelCitys;
import com.drareNix.tingche.view.areawheel.OnSelectorListener;

/**
 * 选择银行城市信息
 */
public class ChoiseBandAddress extends PopupWindow implements View.OnClickListener {

    private TextView choiseAddress;
    private TextView inputBank;
    private Context mContext;
    private View showParentView;
    private Activity activity;
    private setOnRightClickListener onRightClickListener;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public ChoiseBandAddress(Context mContext) {
        this.mContext = mContext;
        activity = (Activity) this.mContext;
        initPopWdSelectAddress();
    }

    /**
     * 选择银行的地址
     */
    private void initPopWdSelectAddress() {
        // Builds the popup once, at construction; each later show reuses the same views.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.choise_band_address, null);
        choiseAddress = (TextView) mMenuView.findViewById(R.id.choiseAddress);
        inputBank = (TextView) mMenuView.findViewById(R.id.inputBank);
        Button right = (Button) mMenuView.findViewById(R.id.right);
        Button cancel = (Button) mMenuView.findViewById(R.id.cancel);
        choiseAddress.setOnClickListener(this);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // 设置SelectPicPopupWindow的View
        setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        setBackgroundDrawable(dw);
        // The first child of the activity's content frame is the anchor, so the activity must have
        // set its content view before this popup is created.
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Centres the popup over the anchor and then applies the immersive flags to its own content.
     */
    public void showPopWindowByLocation() {
        showAtLocation(showParentView, Gravity.CENTER, 0, 0);
        fullScreenImmersive(getContentView());
    }

    public void setOnRightClickListener(setOnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * 设置全屏，沉浸式
     *
     * @param view
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These flags lay the popup out behind the status and navigation bars; sticky
            // immersive mode keeps those bars hidden until the user swipes.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Confirm requires setOnRightClickListener to have been called first. Example: the address
        // "A B C" and the bank "Bank" give "ABCBank". Only spaces are stripped from the address,
        // and the bank text is used as typed.
        if (id == R.id.right) {
            onRightClickListener.OnRightClick(choiseAddress.getText().toString().replaceAll(" ", "")
                    + inputBank.getText().toString());
            dismiss();

        } else if (id == R.id.cancel) {
            dismiss();

        } else if (id == R.id.choiseAddress) {
            // The wheel dialog's selection replaces the address text. The spaces between the parts
            // are for display only and are removed again on confirm.
            DialogUtils.getInstance(mContext).showSelectDiaLog(new OnSelectorListener() {
                @Override
                public void onSelected(WheelCitys view) {
                    String s = view.getmCurrentProviceName() + view.getmCurrentCityName() +
                            view.getmCurrentDistrictName();
                    String choiceprovice = view.getmCurrentProviceName();
                    String choicecity = view.getmCurrentCityName();
                    String choicequ = view.getmCurrentDistrictName();
                    choiseAddress.setText(choiceprovice + " " + choicecity + " " + choicequ);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Receives the combined address and bank string when the user confirms.
     */
    public interface setOnRightClickListener {
        void OnRightClick(String address);
    }
}
