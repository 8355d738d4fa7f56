package com.drareNix.tingche.view.popupwindow;

import android.content.Context;
import android.view.View;

import com.drareNix.tingche.R;

/**
 * 底部两项选择弹框（photograph、album）加取消。
 * A tap on either item closes the popup and hands the tapped view to the callback, which tells
 * them apart by id; cancel or a release above the panel only closes it.
 */
public class PopWdModifySex extends BottomPopupWindow implements View.OnClickListener {
    private OnItemClickCallBack onItemClickCallBack;

    /**
     * The context must be an Activity whose content view is already set (see BottomPopupWindow).
     */
    public PopWdModifySex(Context context) {
        super(context, R.layout.popw_modify_sex);
        mMenuView.findViewById(R.id.photograph).setOnClickListener(this);
        mMenuView.findViewById(R.id.album).setOnClickListener(this);
        mMenuView.findViewById(R.id.cancel).setOnClickListener(this);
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
