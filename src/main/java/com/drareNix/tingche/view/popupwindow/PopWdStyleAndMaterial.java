/*
 * A full-screen dimmed popup lists StyleBean entries by name and reports the tapped entry to a
 * callback, as a style or as a material depending on the open type. The constructor casts the
 * context to an Activity, inflates the panel, binds the list through an inner adapter, and picks
 * the first child of the activity's content frame as the anchor for showAtLocation. A tap above
 * the panel's top edge, a tap on the cancel row, or a tap on any list row dismisses it. The
 * callback must be set before a row is tapped while the type is 1 or 2.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.StyleBean;

import java.util.List;

public class PopWdStyleAndMaterial extends PopupWindow implements OnClickListener {
    private Activity activity;
    private Context context;
    private View mMenuView;
    private View showParentView;
    private List<StyleBean> dataList;
    public OnCallBackSpecifications onCallBackSpecifications;//规格回调
    /**
     * Read when a row is tapped, not when the popup is built. The default 0, or any value other
     * than 1 or 2, makes a row tap only dismiss the popup.
     */
    private int type;//1:款式，2:材质

    public interface OnCallBackSpecifications {
        void setStyle(StyleBean StyleBean);
        void setMaterial(StyleBean StyleBean);
    }

    /**
     * The context must be an Activity because it is cast. The list is handed to the adapter as it
     * is.
     */
    public PopWdStyleAndMaterial(Context context, List<StyleBean> dataList) {
        super(context);
        this.context = context;
        this.dataList = dataList;
        activity = (Activity) context;
        initPopWdSelectPhoneDialog(context);
    }


    public void setPopWdOpenType(int type) {
        this.type =type;
    }

    /**
     * The sliding panel: it gets the entry animation, and its top edge divides the dimmed area
     * from the panel for outside-tap detection.
     */
    private View topView;
    /**
     * 初始化弹出框界面
     */
    private void initPopWdSelectPhoneDialog(Context context) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the inflated root has no parent layout params; width and height come
        // from the setWidth and setHeight calls below.
        mMenuView = inflater.inflate(R.layout.popw_select_specifications, null);
        topView = mMenuView.findViewById(R.id.pop_layout);
        ListView listview    = (ListView) mMenuView.findViewById(R.id.listview);
        View cancle_layout   = mMenuView.findViewById(R.id.cancle_layout);
        cancle_layout.setOnClickListener(this);
        SpecificatAdapter adapter = new SpecificatAdapter(dataList);
        listview.setAdapter(adapter);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Semi-transparent black (alpha 0xb0 of 0xff) behind the panel, which fills the whole
        // window because of MATCH_PARENT in both directions.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        ViewGroup contextView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The activity's content must already be set, or getChildAt(0) gives no anchor view.
        showParentView = contextView.getChildAt(0);
        //单击外部布局弹出框消失
        mMenuView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both values are in mMenuView coordinates. For example, with the panel top at 800
                // px, a release at y=300 dismisses and a release at y=900 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                    // Runs on every ACTION_UP so that the click is reported for accessibility;
                    // returning true consumes the whole touch stream that reaches mMenuView.
                    mMenuView.performClick();
                }
                return true;
            }
        });

    }

    public void showPopWdByLocation() {
        // The animation is started on the panel before the window is shown, so the panel slides up
        // from the bottom as it appears.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
        topView.startAnimation(animation);
        showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.cancle_layout:
            dismiss();
            break;
            
        default:
            break;
        }
    }


    class SpecificatAdapter extends BaseAdapter{
        private List<StyleBean> attributes;

        public SpecificatAdapter(List<StyleBean> attributes){
            this.attributes = attributes;
        }

        @Override
        public int getCount() {
            return attributes.size();
        }

        @Override
        public Object getItem(int i) {
            return attributes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder viewHolder;
            if(null == convertView){
                convertView = LayoutInflater.from(context).inflate(R.layout.specificat_item,parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }

            viewHolder.name.setText(attributes.get(position).getFfieldname());
            // A new listener is set on each bind, so a recycled view always reports the position
            // it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(type == 1){
                        onCallBackSpecifications.setStyle(attributes.get(position));
                    }else if(type ==2){
                        onCallBackSpecifications.setMaterial(attributes.get(position));
                    }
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
                this.name = (TextView) rootView.findViewById(R.id.name);
            }
        }
    }

    public void setOnCallBackSpecifications(OnCallBackSpecifications onCallBackSpecifications) {
        this.onCallBackSpecifications = onCallBackSpecifications;
    }
}
