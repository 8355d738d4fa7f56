/*
 * Shows a list of image paths in a full-screen pager where each page can be dragged, pinch-zoomed,
 * double-tap zoomed, retried after a failed load and saved to the gallery. The paths, the starting
 * page and the total shown in the counter come from IntentObjectPool extras read in initViews. One
 * MultiTouchListener on the pager turns each touch into a mode (drag, zoom, or an over-scroll past
 * the last page that slides the parent layout to reveal a hint view). It forwards the gesture to
 * the MatrixImageView that the adapter holds for the current page. The page-change listener
 * updates the counter and resets the shared zoom factor.
 */
package com.drareNix.tingche.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidBug54971Workaround;
import com.drareNix.tingche.utils.FileUtil;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.Logger;
import com.drareNix.tingche.utils.Tool;
import com.drareNix.tingche.view.MatrixImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看发布活动的大图
 */
public class ShowActivityImageWatchActivity extends BaseActivity
{
	private List<String> imagePathList = new ArrayList<>();
	private ViewPager mViewPager;
	/** * 源图片的路径 */
	private String path;
	/** * 当前的页 */
	private int countImageNum = 0;
	private TextView count_num;
	private PreViewPagerAdapter adapter;
	private ImageView preview_back, sava;

	@Override protected void onCreateMainView()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setMainView(R.layout.activity_watch_image);
		// The workaround is given the content view, so it runs after setMainView has set the
		// layout.
		AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
		initViews();
	}

	private void initViews()
	{
		// maxImageNum only fills the total label and is not checked against the list size; the
		// path list must be non-null and non-empty because get(0) is called straight away.
		int maxImageNum = IntentObjectPool.getIntExtra(getIntent(), "maxImageNum", 0);
		countImageNum = IntentObjectPool.getIntExtra(getIntent(), "openImage", 0);
		imagePathList = (List<String>) IntentObjectPool.getObjectExtra(getIntent(), "watchImageURL", null);
		path = imagePathList.get(0);
		lastImageHintView = (TextView) findViewById(R.id.lastPage);
		parent = (LinearLayout) findViewById(R.id.albumParent);
		preview_back = (ImageView) findViewById(R.id.preview_back);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		count_num = (TextView) findViewById(R.id.count_num);
		TextView max_num = (TextView) findViewById(R.id.max_num);
		sava = (ImageView) findViewById(R.id.sava);
		max_num.setText(String.valueOf(maxImageNum));
		// Kept in a field so the hint's click handler and the page-change listener can reset its
		// mode and Scale.
		multiTouchListener = new MultiTouchListener();
		mViewPager.setOnTouchListener(multiTouchListener);
		adapter = new PreViewPagerAdapter();
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new PreViewPageChangeListener());
		mViewPager.setCurrentItem(countImageNum);
		modeListener();
	}

	/** 保存图片 **/
	private void saveImg()
	{
		// There are three outcomes: a toast while the page is still loading, a toast when loading
		// failed, or FileUtil.saveImage with the page's source path. A page the adapter has not
		// instantiated yields null and nothing happens.
		int currentPostion = mViewPager.getCurrentItem();
		MatrixImageView imgView = adapter.getImageView(currentPostion);
		if(imgView == null)
		{
			return;
		}
		// 如果图片已经加载完成了，那么保存图片
		// 如果图片已经加载完成了，但是加载图片失败了，不进行缓存
		if(imgView.getPbVisibility() == View.VISIBLE)
		{
			showToastMessage("图片正在加载中...");
		}
		else
		{
			if(imgView.getPbVisibility() == View.GONE && imgView.getErrorTvVisibility() == View.VISIBLE)
			{
				showToastMessage("图片加载失败，不能进行此操作");
			}
			else
			{
				if(FileUtil.saveImage(imagePathList.get(currentPostion), context))
				{
					showToastMessage("保存图片到相册");
				}
				else
				{
					showToastMessage("保存图片到失败");
				}
			}
		}
	}

	//--------------放大缩小手势滑动------------------------------------

	int lastImageHintWidth;
	/**
	 * Half the hint width. If the finger has moved farther than this when it is lifted, the
	 * over-scroll is committed; for example, with a 200 px hint the bound is 100, and lifting
	 * after a 130 px swipe to the left leaves parent scrolled to 200.
	 */
	int scrollBound;
	/**
	 * The layout that is scrolled sideways to reveal lastImageHintView past the last page.
	 */
	LinearLayout parent;
	TextView lastImageHintView;
	MultiTouchListener multiTouchListener;

	public void modeListener()
	{
		lastImageHintView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Scrolling back and clearing the mode makes the next ACTION_DOWN start a normal
				// DRAG rather than a DESCROLL.
				parent.scrollTo(0, 0);
				if(multiTouchListener != null)
				{
					multiTouchListener.mode = multiTouchListener.NONE;
				}
			}
		});
		preview_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowActivityImageWatchActivity.this.finish();
			}
		});
		sava.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				saveImg();
			}
		});
	}

	/**
	 * Holds a per-gesture mode. ACTION_DOWN enters DRAG, a second finger enters ZOOM, and dragging
	 * left on the last page enters OVER_SCROLL. Release then settles on OVER_SCROLLED or NONE, and
	 * a down while OVER_SCROLLED enters DESCROLL.
	 */
	public class MultiTouchListener implements View.OnTouchListener
	{
		public final int NONE = 0;
		private final int DRAG = 1;
		private final int ZOOM = 2;
		private final int OVER_SCROLL = 3;
		private final int OVER_SCROLLED = 4;
		private final int DESCROLL = 5;
		MatrixImageView imgView;

		private int mode = NONE;
		private float mStartX = 0;
		private float mStartRawX = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			final int currentPos = mViewPager.getCurrentItem();//取得当前显示的页面位置
			imgView = adapter.getImageView(currentPos);
			// The hint width is 0 until layout, so it is measured on the first touch and measured
			// again on each touch while it stays 0.
			if(lastImageHintWidth == 0)
			{
				lastImageHintWidth = lastImageHintView.getMeasuredWidth();
				scrollBound = lastImageHintWidth / 2;
				Logger.debug(" lastImageHintWidth  = " + lastImageHintWidth);
			}
			// Returning false leaves the event to the ViewPager, so paging still works while no
			// bitmap is shown.
			if(imgView == null || imgView.getDrawable() == null)
			{
				return false;
			}
			// Calls performClick so the pager's standard click handling, including accessibility,
			// still runs under this custom touch handling.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				mViewPager.performClick();
			}
			// The listener is set again on every touch so the double-tap callbacks see the imgView
			// of the current page. Scale is shared by all pages, is reset on page change, and only
			// toggles between 1 and 1.5; any other value makes double tap do nothing.
			detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
			{
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e)
				{
					Logger.debug("------------onSingleTapConfirmed");
					return false;
				}

				@Override
				public boolean onDoubleTap(MotionEvent e)
				{
					if(Scale == 1)
					{
						Scale = Scale + 0.5f;
						imgView.zoom_Big(true);
						imgView.setView();
					}
					else if(Scale == 1.5f)
					{
						Scale = Scale - 0.5f;
						imgView.zoom_Big(false);
						imgView.setView();
					}
					Logger.debug("------------onDoubleTap");
					return true;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e)
				{
					Logger.debug("------------onDoubleTapEvent");
					return false;
				}
			});
			// The detector gets every event before the failure check below, so a single tap on a
			// failed image can still retry the load in onSingleTapUp.
			detector.onTouchEvent(event);
			// 加载图片失败，不进行放大缩小拖动处理
			if(imgView.isImgDownFail())
			{
				return false;
			}

			// Masking the action lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match for any
			// pointer index.
			switch(event.getAction() & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:
					mStartX = event.getX();
					mStartRawX = event.getRawX();
					imgView.init(event);
					// A new touch while the hint is fully shown drags the hint back instead of
					// dragging the image.
					if(mode == OVER_SCROLLED)
					{
						mode = DESCROLL;
						break;
					}
					mode = DRAG;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					if(mode == OVER_SCROLL)
					{
						// Raw screen coordinates are used, so the distance is not affected by
						// parent's own scrolling; this value is the distance moved to the left.
						if(mStartRawX - event.getRawX() > scrollBound)
						{
							parent.scrollTo(lastImageHintWidth, 0);
							mode = OVER_SCROLLED;
							break;
						}
						else
						{
							parent.scrollTo(0, 0);
							mode = NONE;
							break;
						}
					}
					else if(mode == DESCROLL)
					{
						if(event.getRawX() - mStartRawX > scrollBound)
						{
							parent.scrollTo(0, 0);
							mode = NONE;
							break;
						}
						else
						{
							parent.scrollTo(lastImageHintWidth, 0);
							mode = OVER_SCROLLED;
							break;
						}
					}
					else if(mode != OVER_SCROLLED && mode != NONE)
					{
						imgView.up(mode);
						imgView.setView();
						mode = NONE;
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					if(mode == DESCROLL || mode == OVER_SCROLL || mode == OVER_SCROLLED)
					{
						// A second finger is ignored while the hint is partly or fully shown, and
						// returning true keeps the pager from taking the event.
						return true;
					}
					mode = ZOOM;
					imgView.getOldDist(event);
					break;
				case MotionEvent.ACTION_MOVE:
					if(mode == DRAG)
					{
						// 如果为拖拽事件
						float cal = calculate(mStartX, event.getX());
						if(imgView.getNext() && cal > 0 && mViewPager.getCurrentItem() >= adapter.getCount() - 1)
						{// 当前操作为向向拖拽,并且图片已经滑到了尾部,那么就开始切换
							mode = OVER_SCROLL;
							return true;
						}
						// The image is dragged unless it reports getNext while moving left or
						// getBack while moving right; in those cases the method returns false so
						// the ViewPager changes page.
						if((!imgView.getNext() || cal <= 0) && (!imgView.getBack() || cal >= 0))
						{// 没有滑倒尾巴,或者最后一张图片
							imgView.drag(event);
							imgView.setView();
							return true;
						}
					}
					else if(mode == ZOOM)
					{
						// 如果是放大或者缩小事件
						imgView.zoom(event);
						imgView.setView();
						return true;
					}
					else if(mode == OVER_SCROLL)
					{
						// For example, a start rawX of 500 and a current 380 give dis 120, so
						// parent is scrolled 120; the value is clamped to the hint width and
						// rightward movement is ignored.
						int dis = (int) (mStartRawX - event.getRawX());
						if(dis > 0)
						{
							if(dis > lastImageHintWidth)
							{
								dis = lastImageHintWidth;
							}
							parent.scrollTo(dis, 0);
						}
						return true;
					}
					else if(mode == DESCROLL)
					{
						// This mirrors OVER_SCROLL from the fully shown position; for example,
						// with a 200 px hint, moving 50 px right scrolls parent to 150.
						int dis = (int) (event.getRawX() - mStartRawX);
						if(dis > 0)
						{
							if(dis > lastImageHintWidth)
							{
								dis = lastImageHintWidth;
							}
							parent.scrollTo(lastImageHintWidth - dis, 0);
						}
						return true;
					}
					break;
			}

			return false;
		}

		/**
		 * Returns x1 minus x2, which is positive when the second x lies to the left of the first.
		 */
		private float calculate(float x1, float x2)
		{
			float pz = x1 - x2;
			return pz;
		}

		float Scale = 1f;// 默认的放大缩小的单位;
		/**
		 * A field initializer reads mViewPager, so the listener must be built after initViews has
		 * assigned the pager, which it is.
		 */
		private GestureDetector detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()
		{
			int currentPos = mViewPager.getCurrentItem();//取得当前显示的页面位置

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				currentPos = mViewPager.getCurrentItem();
				MatrixImageView imgView = adapter.getImageView(currentPos);
				// A tap on a page whose load failed reloads its path when online, or shows a toast
				// otherwise; it returns true only in that case.
				boolean temp = false;
				if(imgView != null && imgView.isImgDownFail())
				{
					if(Tool.isOnline(context))
					{
						imgView.setImageUrl(imagePathList.get(currentPos));
					}
					else
					{
						showToastMessage("哎，您的手机网络太不顺畅啦~");
					}
					temp = true;
				}
				return temp;
			}

			@Override
			public void onLongPress(MotionEvent e)
			{
				super.onLongPress(e);
			}
		});
	}

	//--------------------------ViewPage图片预览-----------------------------------------------

	class PreViewPagerAdapter extends PagerAdapter
	{
		/**
		 * Keyed by page position and holding only live pages, because destroyItem removes entries;
		 * getImageView returns null for any page not currently instantiated.
		 */
		private SparseArray<MatrixImageView> map = new SparseArray<>();

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			MatrixImageView imgView;
			if(map.get(position) != null)
			{
				imgView = map.get(position);
			}
			else
			{
				imgView = new MatrixImageView(context);
				String filePath = imagePathList.get(position);
				imgView.setImageUrl(filePath);
				map.put(position, imgView);
			}
			container.addView(imgView);
			return imgView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			container.removeView((View) object);
			map.remove(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getCount()
		{
			return imagePathList.size();
		}

		@Override
		public int getItemPosition(Object object)
		{
			// POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep
			// existing ones.
			return POSITION_NONE;
		}

		/** 取得指定页的图片控件 **/
		public MatrixImageView getImageView(int position)
		{
			MatrixImageView imgView = map.get(position);
			return imgView;
		}
	}

	/** *
	 * 监听器 */
	class PreViewPageChangeListener implements ViewPager.OnPageChangeListener
	{
		public PreViewPageChangeListener()
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			// 拿到对应的路径
			path = imagePathList.get(position);
			// The counter is one-based, so selecting position 0 shows 1.
			countImageNum = position + 1;
			count_num.setText(String.valueOf(countImageNum));
			if(multiTouchListener != null)
			{
				// The page left behind is zoomed back out, so every page matches the reset flag.
				if(multiTouchListener.Scale != 1f && multiTouchListener.imgView != null
						&& multiTouchListener.imgView.getDrawable() != null)
				{
					multiTouchListener.imgView.zoom_Big(false);
					multiTouchListener.imgView.setView();
				}
				multiTouchListener.Scale = 1f;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}
	}
}
