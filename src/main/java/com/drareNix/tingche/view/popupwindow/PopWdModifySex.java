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
 * 底部两项选择弹框（photograph、album）加取消。
 * A tap on either item closes the popup and hands the tapped view to the callback, which tells
 * them apart by id; cancel or a release above the panel only closes it.
 */
public class PopWdModifySex extends PopupWindow implements View.OnClickListener {
    private Context context;
    private Activity activity;
    private View mMenuView;
    private View topView;
    private View showParentView;
    private OnItemClickCallBack onItemClickCallBack;

    /**
     * The context must be an Activity whose content view is already set, because the anchor view
     * is looked up here.
     */
    public PopWdModifySex(Context context) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        initPopWdModifySex();
    }

    /**
     * 初始化弹出框界面
     */
    private void initPopWdModifySex() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_modify_sex, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
        mMenuView.findViewById(R.id.photograph).setOnClickListener(this);
        mMenuView.findViewById(R.id.album).setOnClickListener(this);
        mMenuView.findViewById(R.id.cancel).setOnClickListener(this);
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

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id.photograph || id == R.id.album) && onItemClickCallBack != null) {
            onItemClickCallBack.setOnItemClick(view);
        }
        dismiss();
    }

    /**
     * 选项点击回调
     */
    public interface OnItemClickCallBack {
        void setOnItemClick(View view);
    }
}
