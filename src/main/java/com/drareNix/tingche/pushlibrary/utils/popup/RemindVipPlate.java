/*
 * Full-screen popup that lists plates with their day counts and offers a button that opens the
 * monthly payment record screen. The constructor inflates the layout, wires both buttons and a
 * touch-to-dismiss listener, and stores an anchor view. Callers then fill the text with setData
 * and show it with showPopWdByLocation. Both buttons dismiss the popup.
 */
package com.drareNix.tingche.pushlibrary.utils.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.aroutermodule.ArouterUtils;
import com.drareNix.tingche.db.bean.PlateRequest;
import com.drareNix.tingche.pushlibrary.R;
import com.drareNix.tingche.utils.AndroidUtil;

import java.util.List;
import java.util.Locale;

public class RemindVipPlate extends PopupWindow implements View.OnClickListener {
    private View showParentView;
    private Activity activity;
    private View mMenuView;
    private Button right;
    private Button cancel;
    private TextView remindTitle;

    public RemindVipPlate(Activity context) {
        this.activity = context;
        init();
    }

    public void init() {
        mMenuView = View.inflate(activity, R.layout.layout_vip_plate_window, null);
        remindTitle = (TextView) mMenuView.findViewById(R.id.remind_title);
        right = (Button) mMenuView.findViewById(R.id.btn_right);
        cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        right.setOnClickListener(this);
        cancel.setOnClickListener(this);
        this.setContentView(mMenuView);
        // -1 is MATCH_PARENT for both sides, so the window and its dimmed background cover the
        // whole screen.
        this.setWidth(-1);
        this.setHeight(-1);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // The anchor is taken once, as the first child of the content frame, so the activity must
        // already have set its content view before this popup is built.
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Dismiss when the touch is released above the content layout
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                float height = mMenuView.findViewById(R.id.mainLayout).getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so touches on mMenuView never reach views behind it.
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        if (i1 == R.id.btn_right) {
            dismiss();
            ArouterUtils.getInstance().startNavigation("/depositlibrary/MonthlyPaymentRecordActivity");
        } else if (i1 == R.id.btn_cancel) {
            dismiss();

        }
    }

    /**
     * The list must hold at least one plate, because the trim below would call substring(0, -1) on
     * an empty builder and throw.
     */
    public void setData(List<PlateRequest> vehicles) {
        StringBuilder buffer = new StringBuilder();
        for (PlateRequest vehicle : vehicles) {
            // Each plate adds its number, a fixed phrase, its day count and a semicolon, so two
            // plates give two semicolon-terminated entries.
            buffer.append(vehicle.getPlateNumber()).append("已不足").append(vehicle.getDay()).append("天;");
        }
        // Drops only the final semicolon: entries stay separated, but the text does not end with
        // one.
        String content = buffer.substring(0, buffer.length() - 1);
        // The joined entries fill the format placeholder of the remind_plate_vip_lab string
        // resource.
        remindTitle.setText(String.format(Locale.getDefault(),activity.getResources().getString(R.string.remind_plate_vip_lab),content));
    }


    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        mMenuView.startAnimation(animation);
        // Shown centred over the stored anchor with no offset, while the fade-in started just
        // before plays on the content view.
        showAtLocation(showParentView, Gravity.CENTER, 0, 0);
        AndroidUtil.fullScreenImmersive(mMenuView);

    }
}
