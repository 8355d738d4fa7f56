/*
 * Shows a centered, fading-in popup listing parking space codes in a four-column grid over a
 * translucent full-screen backdrop. Callers pass the list with setScreenBeans and set an
 * OnItemClickListener before calling showPopWdByLocation. Tapping an item with flag "0" only shows
 * a toast. Any other item becomes the single selected entry, is reported to the listener, and
 * closes the popup. The close button and releases above the grid also dismiss it.
 */
package com.drareNix.tingche.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.ParkLogBean;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.utils.AndroidUtil;

import java.util.List;

/**
 * desc   : 车位选择弹框
 */
public class ParkingSpaceFigure extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View mMenuView;
    private ScreenOutAdapter adapter;
    private View showParentView;
    private OnItemClickListener onItemClickListener;

    /**
     * The activity's content view must already be set, because initView reads its first child as
     * the display anchor.
     */
    public ParkingSpaceFigure(Activity activity){
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mMenuView = View.inflate(activity, R.layout.layout_screen_out_window, null);
        RecyclerView recyclerView = mMenuView.findViewById(R.id.recyclerView);
        TextView close = mMenuView.findViewById(R.id.close);
        FrameLayout content = mMenuView.findViewById(R.id.contentLayout);

        // The span count of 4 matches the position%4 margin rules in onBindViewHolder.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        adapter = new ScreenOutAdapter(activity);
        recyclerView.setAdapter(adapter);

        close.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
        // The grid area is 80% of the display height, so a 2000-pixel display gives 1600. The
        // params are changed in place before the popup is shown, so the new height applies at
        // first layout.
        params.height = (int) (AndroidUtil.getDisplayH(activity)*0.8);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(colorDrawable);
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                // Only releases above the recycler view's top dismiss; touches on the grid region
                // are left to it.
                float height = mMenuView.findViewById(R.id.recyclerView).getTop();
                float y = event.getY();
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
     * 添加弹框数据
     */
    public void setScreenBeans(final List<ParkLogBean> data) {
        // Each call replaces the data and installs a new click handler bound to this list, so
        // selection always walks the list given last.
        adapter.setData(data);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<ParkLogBean>() {
            @Override
            public void onItemClick(ParkLogBean item, int position) {
                // Items are matched by reference, so only the exact clicked instance is marked
                // selected and every other bean in the list is cleared.
                for (ParkLogBean itemBean : data){
                    // getFlag must be non-null here. A flag of "0" shows the toast and returns
                    // before any selection change, refresh or callback.
                    if (item.getFlag().equals("0")){
                        Toast.makeText(activity,activity.getResources().getString(R.string.vehicle_auto_commit),Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (itemBean == item){
                        itemBean.setSelected(true);
                    }else {
                        itemBean.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Without a listener, the selection still updates and redraws, but the popup stays
                // open.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(item);
                    dismiss();
                }
            }
        });
    }

    /**
     * view显示动画
     */
    public void showPopWdByLocation() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.alpha_in);
        mMenuView.startAnimation(animation);
        // Shown centered rather than bottom-anchored, with the whole content view faded in.
        showAtLocation(showParentView, Gravity.CENTER,0,0);
        AndroidUtil.fullScreenImmersive(getContentView());
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
                default:
                    break;
        }
    }

    class ScreenOutAdapter extends BaseRecyclerViewAdapter<ParkLogBean, ScreenOutAdapter.ViewHolder>{

        ScreenOutAdapter(Context mContext){
            super(mContext);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_parking_space_item,parent,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            ParkLogBean bean = data.get(position);
            // Holders are recycled, so text, selected state, margins and color are all reset on
            // every bind.
            viewHolder.parkingNumber.setText(bean.getCode());
            viewHolder.parkingNumber.setSelected(bean.isSelected());
            int dimens = AndroidUtil.dip2px(mContext,6);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.parkingNumber.getLayoutParams();
            // With four columns, for example, position 5 gives 5%4 = 1 and a doubled left margin,
            // and position 8 gives 0 and a doubled bottom margin; positions with remainder 2 or 3
            // get equal margins.
            if (position%4 == 1){
                params.setMargins(dimens*2,dimens,dimens,dimens);
            }else if (position%4 == 0){
                params.setMargins(dimens,dimens,dimens,dimens*2);
            }else {
                params.setMargins(dimens,dimens,dimens,dimens);
            }
            viewHolder.parkingNumber.setLayoutParams(params);
            // Flag "0" items turn grey. Others are restored to the holder's original colors, so a
            // recycled holder does not keep the grey.
            if (bean.getFlag().equals("0")){
                viewHolder.parkingNumber.setTextColor(mContext.getResources().getColor(com.drareNix.tingche.view.R.color.gray_text));
            } else {
                viewHolder.parkingNumber.setTextColor(viewHolder.defaultTextColors);
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.parking_number)
            TextView parkingNumber;

            ColorStateList defaultTextColors;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // Captured right after binding, before any bind changes the color, so it holds the
                // layout's own text colors for restoring later.
                defaultTextColors = parkingNumber.getTextColors();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ParkLogBean item);
    }
}
