/*
 * A full-screen dimmed popup shows one parking log entry: the slot code with a label prefix, the
 * plate number and the time. It follows the same pattern as the style picker: it needs an Activity
 * context, inflates the panel, and anchors to the first child of the content frame. The close
 * icon, or a release above the panel's top edge, dismisses it.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ParkLogBean;

public class PopWdViewPark extends PopupWindow implements OnClickListener {
    private Activity activity;
    private Context context;
    private View mMenuView;
    private View showParentView;
    private ParkLogBean parkLogBean;

    /**
     * The context must be an Activity because it is cast. The bean's fields are copied into the
     * views once during construction, so later changes to it are not shown.
     */
    public PopWdViewPark(Context context, ParkLogBean parkLogBean) {
        super(context);
        this.context   = context;
        activity       = (Activity) context;
        this.parkLogBean    = parkLogBean;
        initPopWdSelectPhoneDialog(context);
    }


    private View topView;
    /**
     * 初始化弹出框界面
     */
    private void initPopWdSelectPhoneDialog(Context context) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_view_park, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
        TextView parkLotNo  = (TextView) mMenuView.findViewById(R.id.parkLotNo);
        TextView licenseNo  = (TextView) mMenuView.findViewById(R.id.licenseNo);
        // This id is resolved through the R class of com.drareNix.tingche.view, unlike the other
        // ids, so it must exist in that resource set.
        TextView time       = (TextView) mMenuView.findViewById(com.drareNix.tingche.view.R.id.time);
        ImageView close     = (ImageView) mMenuView.findViewById(R.id.close);
        // The code is shown after a fixed 车位号码 (slot number) label; the plate and the time are
        // shown as they are.
        parkLotNo.setText("车位号码："+parkLogBean.getCode());
        licenseNo.setText(parkLogBean.getPlate_number());
        time.setText(parkLogBean.getTime());
        close.setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        ViewGroup contextView = (ViewGroup) activity.findViewById(android.R.id.content);
        showParentView = contextView.getChildAt(0);
        //单击外部布局弹出框消失
        mMenuView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the release point with the panel's top edge in mMenuView coordinates.
                // For example, with the top at 700, y=200 dismisses and y=750 keeps the popup
                // open.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every action, so mMenuView keeps receiving the rest of each
                // gesture that reaches it.
                return true;
            }
        });

    }

    public void showPopWdByLocation() {
        // The panel starts its slide-in animation just before the window is placed at the bottom
        // of the anchor's window.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.close:
            dismiss();
            break;
            
        default:
            break;
        }
    }

}
