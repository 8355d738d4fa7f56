/*
 * Shows a grid of image paths passed in the "data" extra and lets the user tick up to imageCount
 * of them, then returns the ticked paths to the caller under "selectPic". imageCount is worked out
 * once from the "listType" extra, using the counters of the screen that opened this one. The
 * adapter draws each cell's tick mark from the activity's selectList, so taps, the preview round
 * trip and redraws all share that one list. Finishing from the done button, or from a confirmed
 * preview, returns RESULT_OK; the cancel button returns nothing.
 */
package com.drareNix.tingche.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo selection grid
 */

public class ShowPhotoImageActivity extends BaseActivity {

	/**
	 * Request code for launching the preview screen; onActivityResult only handles results that
	 * carry this code.
	 */
	public static int PREVIEW_PHOTO_CODE = 1001;//静态调用
	/**
	 * Despite its name, this is checked as a result code: the preview screen returns it when the
	 * user goes back instead of confirming.
	 */
	public static int PREVIEW_PHOTO_REQUEST_CODE = 101;

	/**
	 * Values expected in the "listType" extra; initWjComplit branches on only three of them (NINE,
	 * FEEDBACK, COMMODITY_PLAN).
	 */
	public static String SELECT_TYPE_COMMENT = "select_type_comment";//评论
	public static String SELECT_TYPE_INSTALLATION = "select_type_installation";//装机
	public static String SELECT_TYPE_RERFUND = "select_type_rerfund";//退款
	public static String SELECT_TYPE_REPLENISHMENT = "select_type_replenishment";//补货
	public static String SELECT_TYPE_REPAIR = "select_type_repair";//维修
	public static String SELECT_TYPE_DELIVERY = "select_type_delivery";//配送
	public static String SELECT_TYPE_RETURN = "select_type_return";//退货
	public static String SELECT_TYPE_FEEDBACK = "select_type_feedback";//反馈
	public static String SELECT_TYPE_COMMODITY_PLAN = "select_type_commodity_plan";//商品货道
	public static String SELECT_TYPE_EDIT_COMMODITY_PLAN = "select_type_edit_commodity_plan";//编辑商品货道
	public static String SELECT_EDIT_DESCRIPTION_CHART = "select_edit_description_chart";//编辑设备故障
	public static String SELECT_TYPE_FIRE = "select_type_fire";//消防
	public static String SELECT_TYPE_NINE = "select_type_nine";//九宫格


	/**
	 * Selected paths in tap order; it decides each cell's tick mark, drives both buttons' state
	 * and is what the done and preview buttons send.
	 */
	private List<String> selectList = new ArrayList<String>();
	private ChildAdapter adapter;
	private Button select_btu; //完成
	private Button show_btu; //预览
	/**
	 * Remaining free slots; for a listType outside the three handled branches it stays 0, so every
	 * tap is refused with the limit toast.
	 */
	private int imageCount ;

	/**
	 * Must run after setMainView because it looks up views in that layout; onCreateMainView calls
	 * it last.
	 */
	public void initWjComplit(){
		GridView mGridView = findViewById(R.id.child_grid);
		select_btu = findViewById(R.id.select_btu);
		show_btu = findViewById(R.id.show_btu);
		List<String> list = getIntent().getStringArrayListExtra("data");
		String type = getIntent().getStringExtra("listType");
		if(type.equals(SELECT_TYPE_NINE)){
			// Free slots equal the caller's limit minus the images it already holds, e.g. a limit
			// of 9 with 2 held leaves imageCount 7.
			imageCount = ReleaseParkingActivity.maxImgCount - ReleaseParkingActivity.imgCount;
		}else if(type.equals(SELECT_TYPE_FEEDBACK)){
			imageCount = ReleaseParkActivity.maxImgCount - ReleaseParkActivity.imgCount;
		}else if(type.equals(SELECT_TYPE_COMMODITY_PLAN)){
			imageCount = Constant.maxImgCount - Constant.imgCount;
		}
		// The buttons are handed to the adapter so it can attach their click listeners while
		// binding cells.
		adapter = new ChildAdapter(this, list, mGridView, select_btu, show_btu);
		mGridView.setAdapter(adapter);
	}
	@Override
	protected void onCreateMainView() {
		setMainView(R.layout.activity_show_image);
		showNavigationBar(false);
		navigationBar.setTitle("相机胶卷");
		TextView tv_cancle = (TextView) layoutInflater.inflate(R.layout.navigation_bar_confirm_button, null);
		tv_cancle.setText("取消");
		tv_cancle.setTextColor(getResources().getColor(R.color.white));
		navigationBar.addRightView(tv_cancle);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing without setResult gives the caller RESULT_CANCELED.
				finish();
			}
		});
        initWjComplit();
	}

	/**
	 * Binds one cell per path; the selection itself lives in the outer activity's selectList, not
	 * in this adapter.
	 */
	class ChildAdapter extends BaseAdapter {
		/**
		 * 用来导入布局
		 */
		protected LayoutInflater mInflater;
		private List<String> list;
		/**
		 * 用来控制CheckBox的选中状况
		 */
		private SparseBooleanArray mSelectMap = new SparseBooleanArray();
		private GridView mGridView;
		private Button select_btu;
		private Button show_btu;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		/**
		 * Default display width, used to size the thumbnails.
		 */
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		public ChildAdapter(Context context, List<String> list, GridView mGridView, Button select_btu, Button show_btu) {
			this.list = list;// 图片列表
			this.mGridView = mGridView;
			this.select_btu = select_btu;
			this.show_btu = show_btu;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// The cell's path is the key into selectList, so the same image keeps its tick
			// whichever cell shows it.
			final String path = list.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				// 通过LayoutInflater获取布局文件的视图
				convertView = mInflater.inflate(R.layout.grid_child_item, null);
				holder = new ViewHolder();
				holder.mImageView = convertView.findViewById(R.id.child_image);
				holder.mCheckBox = convertView.findViewById(R.id.id_item_select);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Glide.with(context).load(path).placeholder(R.drawable.placeholderimage).error(R.drawable.placeholderimage).into(holder.mImageView);
			// Each thumbnail becomes a square a quarter of the display wide, e.g. 270 by 270 on a
			// 1080-wide screen.
			holder.mImageView.setLayoutParams(new RelativeLayout.LayoutParams(width/4, width/4));// 强制使布局大小一致
			// Both branches set the icon because a recycled convertView still shows the previous
			// cell's tick.
			if (selectList.contains(path)) {
				// 判断，选中则check
				holder.mCheckBox.setImageResource(R.drawable.xzl);
			} else {
				holder.mCheckBox.setImageResource(R.drawable.wxy);
			}
			final ViewHolder finalHolder = holder;
			// A new listener is set on every bind so it captures this cell's path and position.
			holder.mImageView.setOnClickListener(new View.OnClickListener() {	@Override
			public void onClick(View v) {
				// 点击图片切换选中状态
				if (selectList.contains(path)) {
					selectList.remove(path);
					finalHolder.mCheckBox.setImageResource(R.drawable.wxy);
					mSelectMap.put(position, false);
				} else {
					int selectInt = selectList.size();
					MyLogger.CLog().e("PreViewPhotoImageNineActivity  selectInt = "+selectInt);
					MyLogger.CLog().e("PreViewPhotoImageNineActivity  imageCount = "+imageCount);
					// A new pick is allowed only while fewer than imageCount are selected, e.g.
					// with imageCount 3 and 3 already ticked, 3 < 3 fails and the toast is shown.
					if(selectInt < imageCount) {
						addAnimation(finalHolder.mCheckBox);
						selectList.add(path);
						finalHolder.mCheckBox.setImageResource(R.drawable.xzl);
						mSelectMap.put(position, true);
					}else{
						showToastMessage("可添加图片已达到最大数目");
					}
				}
				// Runs after every tap, accepted or refused, so the button text always matches
				// selectList's size.
				selectPhoto();
				}
			});
			// These listeners are re-set on every bind; each one reads the current selectList, so
			// whichever is attached last behaves the same.
			select_btu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 完成
					Intent intent = new Intent();
					// The list travels through IntentObjectPool under "selectPic", the key the
					// caller reads.
					IntentObjectPool.putObjectExtra(intent, "selectPic", selectList);
					MyLogger.CLog().e("photo selectList = "+selectList.size());
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			show_btu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 预览
					if (selectList.size() > 0) {
						Intent intent = new Intent(ShowPhotoImageActivity.this, PreViewPhotoImageActivity.class);
						IntentObjectPool.putObjectExtra(intent, "preViewPic", selectList);
						startActivityForResult(intent, PREVIEW_PHOTO_CODE);
					} else {
						showToastMessage("请选择图片");
					}
				}
			});
			return convertView;
		}

		/**
		 * 勾选动画
		 *
		 * @param view
		 */
		private void addAnimation(View view) {
			// Over 150 ms, both axes scale from half size up to 1.3 and settle back at 1.0, a
			// short pop on the tick mark.
			float[] vaules = new float[]{0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0F};
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
					ObjectAnimator.ofFloat(view, "scaleY", vaules));
			set.setDuration(150);
			set.start();
		}

		/**
		 * 获取选中的Item的position
		 *
		 * @return
		 */
		public List<Integer> getSelectItems() {
			// Keeps only the positions marked true; SparseBooleanArray holds its keys in ascending
			// order, so the result comes out sorted by position.
			List<Integer> list = new ArrayList<Integer>();
			for (int i = 0; i < mSelectMap.size(); i++) {
				if (mSelectMap.valueAt(i)) {
					list.add(mSelectMap.keyAt(i));
				}
			}
			return list;
		}

		class ViewHolder {
			public ImageView mImageView;
			public ImageButton mCheckBox;
		}
	}

	/**
	 * 判断按钮是否可用
	 */
	public void selectPhoto(){
		// With any selection, both buttons get the active background and the done label shows the
		// count, e.g. "(3)完 成" for three picks.
		if(selectList.size()>0 && !selectList.isEmpty()){
			show_btu.setBackgroundResource(R.drawable.shape_ad_2dp);
			select_btu.setBackgroundResource(R.drawable.shape_ad_2dp);
			select_btu.setText("(" + selectList.size() + ")完 成");
		}else{
			show_btu.setBackgroundResource(R.drawable.my_button_hui_background);
			select_btu.setBackgroundResource(R.drawable.my_button_hui_background);
			select_btu.setText("完成");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == PREVIEW_PHOTO_CODE) {//预览页点击完成时调用
			if (resultCode == RESULT_OK) {
				// Preview confirmed: its "previewSelectPic" list is sent back as this screen's
				// "selectPic" result, so the caller skips this grid.
				List<String> previewselectPicList = (List) IntentObjectPool.getObjectExtra(data, "previewSelectPic", null);
				Intent intent = new Intent();
				IntentObjectPool.putObjectExtra(intent, "selectPic", previewselectPicList);
				setResult(RESULT_OK, intent);
				finish();
			}else if (resultCode == PREVIEW_PHOTO_REQUEST_CODE) {//预览页点击返回上一页时调用
				// Preview backed out: its "previewBackSelectPic" list replaces the selection, and
				// the grid and buttons are redrawn to match.
				List<String> previewselectPicList = (List) IntentObjectPool.getObjectExtra(data, "previewBackSelectPic", null);
				selectList.clear();
				selectList.addAll(previewselectPicList);
				adapter.notifyDataSetChanged();
				selectPhoto();

			}
		}
	}



}
