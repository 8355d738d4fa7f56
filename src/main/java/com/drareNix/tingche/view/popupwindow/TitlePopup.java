/*
 * A three-column region picker holds provinces, their cities (each province's node list) and the
 * cities' areas (each city's node list). It opens with the first province selected. A province tap
 * reloads the cities and then always selects the first city through updataListView2(0). A city tap
 * reloads the areas, and an area tap reports the chosen province, city and area to the listener,
 * then dismisses. For four municipality names, the city column or the area column is hidden. The
 * methods share state: cityList, areaList, and the selected positions of the three adapters.
 */
package com.drareNix.tingche.view.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drareNix.tingche.R;
import com.drareNix.tingche.adapter.SearchAreaFirstAdapter;
import com.drareNix.tingche.adapter.SearchAreaSecondAdapter;
import com.drareNix.tingche.adapter.SearchAreaThirdAdapter;
import com.drareNix.tingche.mode.bean.Area;
import com.drareNix.tingche.mode.bean.City;
import com.drareNix.tingche.mode.bean.Province;
import com.drareNix.tingche.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择
 */

public class TitlePopup extends PopupWindow {
	private LinearLayout topView;
	private Context mContext;
    private List<Province> provinceList;
    private List<City> cityList;
    private List<Area> areaList;
	private ListView listViewFirst;
	private ListView listViewSecond;
	private ListView listViewThird;
	private SearchAreaFirstAdapter firstAdapter;
	private SearchAreaSecondAdapter secondAdapter;
	private SearchAreaThirdAdapter thirdAdapter;
	private OnItemOnClickListener mItemOnClickListener;
	private int layoutHeight;
	protected final int LIST_PADDING = 10;
	/**
	 * Reused by show to hold the anchor's screen position and bounds.
	 */
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];

	/**
	 * provinceList must hold at least one province, and the first non-municipality province needs at
	 * least one city, because index 0 of both is read while the columns are built. layoutHeight is
	 * the list container height in pixels.
	 */
	public TitlePopup(Context context,List<Province> provinceList,int layoutHeight) {
		mContext = context;
		this.layoutHeight = layoutHeight;
		// 设置需要显示的数据
		this.provinceList = provinceList;
		cityList = new ArrayList<City>();
		areaList = new ArrayList<Area>();


		setFocusable(true);

		setTouchable(true);
		// 设置弹窗外区域是否可以触摸
		setOutsideTouchable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// This BitmapDrawable replaces the ColorDrawable set just above. A non-null background is
		// what lets touches outside the popup dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		
		//加载弹窗的布局
		setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup, null));
		initUI();
	}

	/**
	 * 加载弹出框内容布局控件
	 */
	private void initUI() {
		listViewFirst = (ListView) getContentView().findViewById(R.id.listview1);
		listViewSecond = (ListView) getContentView().findViewById(R.id.listview2);
		listViewThird = (ListView) getContentView().findViewById(R.id.listview3);
		topView = (LinearLayout) getContentView().findViewById(R.id.pop_layout);
		LinearLayout layout = (LinearLayout) getContentView().findViewById(R.id.layout);
		// The first column is a third of the display width; for example, 1080 px gives a 360 px
		// province column.
		LayoutParams listParams = new LayoutParams(AndroidUtil.getDisplayW(mContext)/3, LayoutParams.WRAP_CONTENT);
		listViewFirst.setLayoutParams(listParams);
		// The container holding the columns gets a fixed height of layoutHeight pixels.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);
		layout.setLayoutParams(params);
		initFirstListView();
	}


	/**
	 * 显示弹窗列表界面
	 * @param view
	 */
	public void show(View view) {
		view.getLocationOnScreen(mLocation);
		// mRect.bottom is the anchor's lower edge on screen. For example, an anchor at y=200 that
		// is 120 px tall places the popup at y=320, just below it.
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(),
                  mLocation[1] + view.getHeight());
		//给弹出框加动画显示
	    topView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dd_menu_in));
	    // 设置好参数之后再show
	    int popupGravity = 0;
	    showAtLocation(view, popupGravity, 0, mRect.bottom);
	}

	/**
	 * 获取指定位置的省份
	 * @param position
	 */
	public Province getProvince(int position) {
		// Returns null instead of throwing for an index outside the province list.
		if (position < 0||position >= provinceList.size())
			return null;
		return provinceList.get(position);
	}
	

	/**
	 *  设置弹窗列表项单击事件监听
	 * @param onItemOnClickListener
	 */
	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		this.mItemOnClickListener = onItemOnClickListener;
	}


	/**
	 * 监听单击事件的接口
	 */
	public interface OnItemOnClickListener {
		public void onItemClick(Province province,City city,Area area);
	}
	/**
	 * 初始化第一个listview的点击点击事件
	 */
	private void initFirstListView(){		
		firstAdapter = new SearchAreaFirstAdapter(mContext, provinceList);
		// Marks province 0 as selected before the columns are built, because initThirdListView
		// reads the selected province through getCurrentPositionItem.
		firstAdapter.setSelectPosition(0);
		listViewFirst.setAdapter(firstAdapter);
		initSecondListView(0);
		listViewFirst.setOnItemClickListener(new OnItemClickListener(){
	    	@Override  
		    public void onItemClick(AdapterView<?> parent, View view,  
		            int position, long id) {  
			    updataListView(position);
		    }
	    });
	}	
	/**第二个listview的点击点击事件*/
	private void initSecondListView(int position){
			/**市*/
			cityList = provinceList.get(position).getNode();
			secondAdapter = new SearchAreaSecondAdapter(mContext,cityList);
			// The province index passed in is also used as the highlighted city row; at startup
			// this is 0.
			secondAdapter.setSelectPosition(position);
			listViewSecond.setAdapter(secondAdapter);
			
		    listViewSecond.setOnItemClickListener(new OnItemClickListener(){
		    	@Override  
			    public void onItemClick(AdapterView<?> parent, View view,  
			            int position, long id) {  
		    		updataListView2(position);
		    }
		    });
	    // The same index is used to pick the city whose areas fill the third column.
	    initThirdListView(position);
	}
	/**第三个listview的点击事件*/
	private void initThirdListView(int position){
		// For the four municipality names (trimmed fAddress), the area column is hidden and
		// thirdAdapter stays null. A later updataListView2 call then builds it through this method
		// again.
		if("上海市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		   "北京市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		   "天津市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		   "重庆市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())){
			listViewThird.setVisibility(View.GONE);
		}else{
			/**区*/
			areaList = cityList.get(position).getNode();
			// An empty area list hides the column and leaves thirdAdapter null, so the next city
			// tap retries here.
			if(!areaList.isEmpty()&&areaList.size()>0){
				listViewThird.setVisibility(View.VISIBLE);
				thirdAdapter = new SearchAreaThirdAdapter(mContext,areaList);
				listViewThird.setAdapter(thirdAdapter);
				listViewThird.setOnItemClickListener(new OnItemClickListener(){
			    	@Override  
				    public void onItemClick(AdapterView<?> parent, View view,  
				            int position, long id) {  
			    		// The listener must be set before an area is tapped. Selection is updated
			    		// first, so getCurrentPositionItem returns the tapped area.
			    		updataListView3(position);
			    		
			    		// For these names no city is passed, and the area comes from the third
			    		// column. fAddress is trimmed before comparing.
			    		if("上海市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
			    		   "北京市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
			    		   "天津市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
			    		   "重庆市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())){
			    			mItemOnClickListener.onItemClick(firstAdapter.getCurrentPositionItem(),null,thirdAdapter.getCurrentPositionItem());
			    		}else{			    			
			    			mItemOnClickListener.onItemClick(firstAdapter.getCurrentPositionItem(),secondAdapter.getCurrentPositionItem(),thirdAdapter.getCurrentPositionItem());
			    		}
			    		dismiss();
			    }
			    });
			}else{
				listViewThird.setVisibility(View.GONE);
			}
		}
	}
	
	private void updataListView(int position){
		/**市*/
		cityList = provinceList.get(position).getNode();
		
		firstAdapter.setSelectPosition(position);
		firstAdapter.notifyDataSetChanged();
		if("上海市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		"北京市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		"天津市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())||
		"重庆市".equals(firstAdapter.getCurrentPositionItem().getfAddress().trim())){
			// For a municipality the city column is hidden, but cityList still holds its nodes.
			// updataListView2(0) below then loads the areas of the first node into the third
			// column, which is why the listener receives a null city.
			listViewSecond.setVisibility(View.GONE);
		}else{
			listViewSecond.setVisibility(View.VISIBLE);
			// Reuses the existing city adapter by swapping its data and resetting the highlight to
			// the first city; it is built only when it does not exist yet.
			if(secondAdapter!=null){
				cityList = provinceList.get(position).getNode();
				if(!cityList.isEmpty()&&cityList.size()>0){
					listViewThird.setVisibility(View.VISIBLE);
					secondAdapter.setDatas(cityList);
					secondAdapter.setSelectPosition(0);
					secondAdapter.notifyDataSetChanged();
				}else{
					listViewSecond.setVisibility(View.GONE);
				}
			}else{
				initSecondListView(position);
			}
		}
		// Runs on every province tap, including the municipality case, so the area column always
		// follows the first city of the new list.
		updataListView2(0);			
	}
	
	/**
	 * Highlights the tapped city, then fills the area column from cityList.get(position). For
	 * example, tapping city 2 shows the areas of the third city and highlights the first area.
	 */
	private void updataListView2(int position){
		secondAdapter.setSelectPosition(position);
		secondAdapter.notifyDataSetChanged();
		if(thirdAdapter!=null){
			areaList = cityList.get(position).getNode();
			if(!areaList.isEmpty()&&areaList.size()>0){
				listViewThird.setVisibility(View.VISIBLE);
				thirdAdapter.setDatas(areaList);
				thirdAdapter.setSelectPosition(0);
				thirdAdapter.notifyDataSetChanged();
			}else{
				listViewThird.setVisibility(View.GONE);
			}
		}else{
			initThirdListView(position);
		}		
	}
	
	/**
	 * Only moves the highlight; the callback and dismissal happen in the click listener set in
	 * initThirdListView.
	 */
	private void updataListView3(int position){
		thirdAdapter.setSelectPosition(position);
		thirdAdapter.notifyDataSetChanged();
	}
}
