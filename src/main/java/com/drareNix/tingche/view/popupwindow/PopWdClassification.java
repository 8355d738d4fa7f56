/*
 * Full-screen popup that lists business classifications in a ListView; tapping a row hands that
 * BusinessClassificationsBean to the OnCallBackSpecifications listener and closes the popup. The
 * constructor's list is given to the adapter by reference, and the cancel row or a tap above the
 * panel also closes it. The listener must be set before any row is tapped.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.BusinessClass;

import java.util.List;

public class PopWdClassification extends PopupWindow implements View.OnClickListener{

    private View mMenuView;
    private View showParentView;//依附对象
    private View topView;

    private Context context;
    private Activity activity;

    /**
     * Must be non-null, because the adapter's getCount calls size on it.
     */
    private List<BusinessClass.BusinessClassificationsBean> dataList;

    public OnCallBackSpecifications onCallBackSpecifications;

    public PopWdClassification(Context context, List<BusinessClass.BusinessClassificationsBean> dataList) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        activity = (Activity) context;
        initPopWdSelectPhoneDialog(context);
    }

    /**
     * 初始化对话框
     */
    private void initPopWdSelectPhoneDialog(final Context context) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popw_select_specifications, null);
        // Kept so showPopWdByLocation can animate the panel as it appears.
        topView = mMenuView.findViewById(R.id.pop_layout);
        ListView listview = (ListView) mMenuView.findViewById(R.id.listview);
        View cancle_layout = mMenuView.findViewById(R.id.cancle_layout);

        cancle_layout.setOnClickListener(this);

        SpecificatAdapter adapter = new SpecificatAdapter(dataList);
        listview.setAdapter(adapter);

        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Same translucent black backdrop as the payment popup; with the window filling the
        // screen, it shades everything above the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        showParentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A lift above the panel top closes the popup: with the top at 600 px, y = 200
                // dismisses it and y = 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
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
        // The panel animation is started just before the window is shown at the bottom of the
        // screen.
        this.showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle_layout: // 关闭
                dismiss();
                break;
            default:
                break;
        }
    }

    class SpecificatAdapter extends BaseAdapter {

        private List<BusinessClass.BusinessClassificationsBean> attributes;

        public SpecificatAdapter(List<BusinessClass.BusinessClassificationsBean> attributes) {
            this.attributes = attributes;
        }

        @Override
        public int getCount() {
            return attributes.size();
        }

        @Override
        public Object getItem(int position) {
            return attributes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is given; otherwise the holder stored
            // in its tag is reused, avoiding repeat findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.specificat_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.name.setText(attributes.get(position).getCategoryName());

            // A new listener is set on every bind, because a recycled row may now show a different
            // position; each listener captures the position it was bound with.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is invoked without a null check, then the popup closes.
                    onCallBackSpecifications.setClassification(attributes.get(position));
                    dismiss();
                }
            });
            return convertView;
        }

        class ViewHolder {

            public View rootView;
            public TextView name;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.name = (TextView) rootView
                        .findViewById(R.id.name);
            }

        }
    }

    public interface OnCallBackSpecifications {

        public void setClassification(BusinessClass.BusinessClassificationsBean businessClassification);
    }

    public void setOnCallBackSpecifications(OnCallBackSpecifications onCallBackSpecifications) {
        this.onCallBackSpecifications = onCallBackSpecifications;
    }
}
