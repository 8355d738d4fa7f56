/*
 * Full-screen popup with a wheel picker over a translucent backdrop, shown at the bottom of the
 * host activity. The constructor inflates the layout and wires the cancel, right and commit views
 * to onClick. onClick either hands the wheel to the OnCallBackPopButton listener, fires the
 * OnRightBtnClick listener, or dismisses. Callers register both listeners, fill the wheel with
 * setData, then call showPopWdByLocation.
 */
package com.drareNix.tingche.utils;

import android.annotation.SuppressLint;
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
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.view.WheelChoiceView;
import com.drareNix.tingche.view.pop.PopWdButtom;

import java.util.List;

public class ChangeService extends PopupWindow implements OnClickListener {

	private PopWdButtom.OnCallBackPopButton onCallBackPopButtom;
	private View mMenuView;
	private View showParentView;

	private Context mContext;
	private WheelChoiceView wheel;
	private final Activity activity;
	private View topView;
	private OnRightBtnClick click;

	public ChangeService(Context context) {
		mContext = context;
		// The context must be an Activity or this cast throws; activity is set before
		// initPopupWindow because that method reads the activity's content view.
		activity = (Activity) mContext;

		initPopupWindow();
	}

	public void setData(List<String> items, int index) {
		wheel.setSeletion(index);
		wheel.setItems(items);
	}

	@SuppressLint("ClickableViewAccessibility")
	public void initPopupWindow() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mMenuView = inflater.inflate(
				R.layout.layout_change_service, null);
		wheel = (WheelChoiceView) mMenuView.findViewById(R.id.wheel_capital);
		topView = mMenuView.findViewById(R.id.pop_layout);
		View cancle_layout = mMenuView.findViewById(R.id.cancel);
		View submit_layout = mMenuView.findViewById(R.id.right);
		View commit = mMenuView.findViewById(R.id.commit);
		wheel.setOffset(2);

		cancle_layout.setOnClickListener(this);
		submit_layout.setOnClickListener(this);
		commit.setOnClickListener(this);

		this.setContentView(mMenuView);
		// MATCH_PARENT both ways lets the background drawable cover the whole screen, so touches
		// outside the panel still reach mMenuView's touch listener.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xb0000000); // 取背景颜色
		this.setBackgroundDrawable(dw);

		// The first child of the activity's content frame serves only as the anchor view for
		// showAtLocation.
		ViewGroup content = (ViewGroup) this.activity.findViewById(android.R.id.content);
		showParentView = content.getChildAt(0);

		// A touch released above the top of pop_layout, on the dimmed area, dismisses the popup;
		// every touch event is consumed.
		mMenuView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {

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
	 * The right button needs setOnCallBackPopButton and commit needs setOnRightBtnClick first, as
	 * both are called without a null check.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.right:
				// Hands the whole wheel to the listener, which reads the selection itself, before
				// the popup closes.
				onCallBackPopButtom.setOnSelect(wheel);
				this.dismiss();
				break;
			case R.id.commit:// 提交
				// Commit leaves this popup open; the listener decides what follows.
				click.setBtnClick();
				break;
			case R.id.cancel:
				dismiss();
				break;
			default:
				break;
		}

	}

	public void setOnCallBackPopButton(PopWdButtom.OnCallBackPopButton onCallBackPopButtom) {
		this.onCallBackPopButtom = onCallBackPopButtom;
	}

	public void setOnRightBtnClick(OnRightBtnClick click) {
		this.click = click;
	}

	/**
	 * 显示PopupWindow
	 */
	public void showPopWdByLocation() {
		// The push_bottom_in animation is started on the panel, then the popup is placed at the
		// bottom centre of the screen with no offset.
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
		topView.startAnimation(animation);
		this.showAtLocation(showParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public interface OnRightBtnClick {
		void setBtnClick();
	}
}
