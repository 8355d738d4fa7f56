/*
 * Full-screen popup offering three contact options: WeChat account, in-app service and service
 * phone. Each tap only shows a long toast naming the option and closes the popup, and a tap above
 * the pop_linearlayout panel also closes it. Unlike the other popups, it appears without an entry
 * animation.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;

public class PopWdConsultation extends PopupWindow implements View.OnClickListener {
    private View mMenuView;

    private View showParentView;//依附对象

    private Context context;
    private Activity activity;


    public PopWdConsultation(Context context) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        initPopWdSelectPhoneDialog(context);
    }


    /**
     * 初始化对话框
     */
    private void initPopWdSelectPhoneDialog(final Context context) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated layout fills the whole window, with the option panel at its bottom.
        mMenuView = inflater.inflate(R.layout.popw_select_zhixun, null);
        mMenuView.findViewById(R.id.pop_linearlayout);
        TextView weixin = (TextView) mMenuView.findViewById(R.id.weixin);
        TextView app = (TextView) mMenuView.findViewById(R.id.app);
        TextView kf = (TextView) mMenuView.findViewById(R.id.kf);

        weixin.setOnClickListener(this);
        app.setOnClickListener(this);
        kf.setOnClickListener(this);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The anchor is the first child of the activity's content frame, read once at build time.
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // pop_linearlayout marks the panel edge: lifting at y = 150 against a top of 400
                // closes the popup. All touches reaching the root view are consumed.
                int height = mMenuView.findViewById(R.id.pop_linearlayout).getTop();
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
        // The window is MATCH_PARENT both ways, so showing it at the bottom covers the whole
        // screen.
        this.showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin: //微信公众号账号/昵称
                // Each toast uses the activity context, so it stays visible after the popup is
                // dismissed.
                Toast.makeText(context, "公众号账号/昵称", Toast.LENGTH_LONG).show();
                dismiss();
                break;
            case R.id.app: //APP客服
                Toast.makeText(context, "APP客服", Toast.LENGTH_LONG).show();
                dismiss();
                break;
            case R.id.kf: //客服电话号码
                Toast.makeText(context, "客服电话号码", Toast.LENGTH_LONG).show();
                dismiss();
                break;
            default:
                break;
        }
    }
}
