/*
 * Builds a search-style title bar as a RelativeLayout around one inflated layout, whose parts the
 * show…State methods switch between screen states by setting visibility, title text and focus.
 * initComponent looks up every part, gives the left slot a default back action, makes the delete
 * icon clear the search text, and gives addMore a logging-only default listener. The setters route
 * a caller's listener to one part. The state methods only change what is shown and leave listeners
 * in place, so listeners can be set once and a state method called whenever the screen changes.
 */
package com.drareNix.tingche.tools;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.utils.MyLogger;

public class NavigationTitleBar extends RelativeLayout {
	protected LayoutInflater layoutInflater;

	protected View rootView;
	protected LinearLayout leftLinearLayout;
	protected LinearLayout addMore;
	protected LinearLayout addMore2;
	protected LinearLayout leftLinearLayouts;
	protected LinearLayout leftLinearLayoutEWM;
      protected LinearLayout editLayout;
      protected LinearLayout searchLayout;
      protected TextView appName;
	protected TextView.OnEditorActionListener onEditorActionListener;
	protected OnClickListener customOnClickListener;
	protected OnClickListener rightOnClickListener;
	protected EditText searchContent;
	protected EditText searchEdit;
	protected ImageView delete;
	protected TextView cancel;
	

	private Context context;

	public NavigationTitleBar(Context context) {
		super(context);
		this.context = context;
		initComponent();

	}

	public NavigationTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initComponent();
	}

	protected void initComponent() {
		layoutInflater = LayoutInflater.from(getContext());
		rootView = layoutInflater.inflate(R.layout.search_title, null);
		addView(rootView);
		// Uses this view's findViewById, which finds parts only after rootView has been added as a
		// child, so these lookups must follow addView.
		delete = (ImageView) findViewById(R.id.delete);
		cancel = (TextView) findViewById(R.id.cancel);
		addMore = (LinearLayout) findViewById(R.id.addMore);
		addMore2 = (LinearLayout) findViewById(R.id.addMore2);
		leftLinearLayout = (LinearLayout) findViewById(R.id.leftLinearLayout);
		leftLinearLayouts = (LinearLayout) findViewById(R.id.leftLinearLayouts);
		leftLinearLayoutEWM = (LinearLayout) findViewById(R.id.leftLinearLayoutEWM);
		editLayout = (LinearLayout) findViewById(R.id.editLayout);
		searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
		searchContent = (EditText) findViewById(R.id.searchContent);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		appName = (TextView) findViewById(R.id.appName);
 		leftLinearLayout.setOnClickListener(generateBackButtonOnClickListener());
 		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears searchContent, not searchEdit, which is the field that receives editor
				// actions.
				searchContent.setText("");
			}
		});
 		// rightOnClickListener is still null here, so addMore starts with the logging-only
 		// listener.
 		addMore.setOnClickListener(generateRightButtonOnClickListener());
	}

	public void setRightOnClickListener(OnClickListener listener) {
		rightOnClickListener = listener;
		addMore.setOnClickListener(generateRightButtonOnClickListener());
	}
	
	/**
	 * Attaches to leftLinearLayouts, the part that only showMemberState makes visible.
	 */
	public void setMoreOnClickListener(OnClickListener listener) {
		leftLinearLayouts.setOnClickListener(listener);
	}
	
	public void setCancelOnClickListener(OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}
	
	public void setRightOnClickListener2(OnClickListener listener) {
		addMore2.setOnClickListener(listener);
	}
	
	/**
	 * Sets addMore directly without storing the listener, so a later setRightOnClickListener call
	 * replaces it.
	 */
	public void setRightOnClickListener1(OnClickListener listener) {
		addMore.setOnClickListener(listener);
	}
	
  	/**
  	 * Editor actions come from searchEdit, inside searchLayout, which showHomeStateClassSearch
  	 * shows.
  	 */
  	public void setSearchOnClickListener(TextView.OnEditorActionListener listener) {
  		onEditorActionListener = listener;
		searchEdit.setOnEditorActionListener(onEditorActionListener);
	}
  	
   /**
    * Making searchContent non-focusable keeps a tap from placing the cursor in it, so the tap
    * reaches the listener; OnSearchClickListener sets the listener without changing focus.
    */
   public void setchOnClickListener(OnClickListener listener) {
   		searchContent.setOnClickListener(listener);
   		searchContent.setFocusable(false);
	}

   public void OnSearchClickListener(OnClickListener listener) {
   		searchContent.setOnClickListener(listener);
	}

   /**
    * Shows editLayout, the delete icon, leftLinearLayoutEWM and an enabled addMore, and hides both
    * left slots; appName gets placeholder text and is INVISIBLE, so it still takes up its space.
    */
   public void showHomeStateClassFragment(){
   	      searchLayout.setVisibility(View.GONE);
   	      editLayout.setVisibility(View.VISIBLE);
   	      appName.setText(".");
	      appName.setVisibility(View.INVISIBLE);
	      leftLinearLayout.setVisibility(View.GONE);
	      leftLinearLayouts.setVisibility(View.GONE);
	      leftLinearLayoutEWM.setVisibility(View.VISIBLE);
	      leftLinearLayout.setFocusable(false);
	      addMore.setVisibility(View.VISIBLE);
	      addMore2.setVisibility(View.GONE);
	      addMore.setEnabled(true);
	      addMore.setFocusable(true);
	    	delete.setVisibility(View.VISIBLE);
   }
   
   /**
    * Differs from the fragment state by showing searchLayout instead of editLayout, hiding
    * leftLinearLayoutEWM while keeping its space, and showing addMore2 instead of addMore;
    * addMore's enabled and focusable flags stay as they were.
    */
   public void showHomeStateClassSearch(){
	      editLayout.setVisibility(View.GONE);
	      searchLayout.setVisibility(View.VISIBLE);
	      appName.setText(".");
	      appName.setVisibility(View.INVISIBLE);
	      leftLinearLayout.setVisibility(View.GONE);
	      leftLinearLayouts.setVisibility(View.GONE);
	      leftLinearLayoutEWM.setVisibility(View.INVISIBLE);
	      leftLinearLayout.setFocusable(false);
	      addMore.setVisibility(View.GONE);
	      addMore2.setVisibility(View.VISIBLE);
}
   /**
    * Shows the fixed app name; the back slot is INVISIBLE rather than GONE, so it still reserves
    * its space.
    */
   public void showOtherState(){
     searchLayout.setVisibility(View.GONE);
     editLayout.setVisibility(View.GONE);
     leftLinearLayouts.setVisibility(View.GONE);
     leftLinearLayout.setVisibility(View.INVISIBLE);
     appName.setText("夜鱼");
     appName.setVisibility(View.VISIBLE);
     leftLinearLayoutEWM.setVisibility(View.GONE);
     addMore.setVisibility(View.GONE);
     addMore2.setVisibility(View.VISIBLE);
 }
	public void showMemberState(){ 
		  searchLayout.setVisibility(View.GONE);
	      editLayout.setVisibility(View.GONE);
	      leftLinearLayouts.setVisibility(View.VISIBLE);
	      leftLinearLayout.setVisibility(View.GONE);
          appName.setText("夜鱼");
	      appName.setVisibility(View.VISIBLE);
	      leftLinearLayoutEWM.setVisibility(View.GONE);
	      addMore.setVisibility(View.VISIBLE);
	      addMore2.setVisibility(View.GONE);
	      addMore.setEnabled(true);
	      addMore.setFocusable(true);
	}
	/**
	 * The only state method that makes the back slot visible.
	 */
	public void showTradingState(){ 
      searchLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.GONE);
      leftLinearLayouts.setVisibility(View.GONE);
      leftLinearLayout.setVisibility(View.VISIBLE);
      appName.setText("商圈");
      appName.setVisibility(View.VISIBLE);
      leftLinearLayoutEWM.setVisibility(View.GONE);
      addMore.setVisibility(View.VISIBLE);
      addMore2.setVisibility(View.GONE);
      addMore.setEnabled(true);
      addMore.setFocusable(true);
}
	/**
	 * Hides both right buttons and also disables addMore, which stays untappable until
	 * showHomeStateClassFragment, showMemberState or showTradingState enables it again.
	 */
	public void showMyState(){ 
      searchLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.GONE);
      leftLinearLayouts.setVisibility(View.GONE);
      leftLinearLayout.setVisibility(View.INVISIBLE);
      appName.setText("亮晶晶");
      appName.setVisibility(View.VISIBLE);
      leftLinearLayoutEWM.setVisibility(View.GONE);
      addMore.setVisibility(View.GONE);
      addMore2.setVisibility(View.GONE);
      addMore.setEnabled(false);
      addMore.setFocusable(false);
}
	
	
	private OnClickListener generateRightButtonOnClickListener() {
		return (rightOnClickListener == null) ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogger.CLog().e("okhttp onclick rightLinearLayout ... ");
			}
		} : rightOnClickListener;
	}

	/**
	 * Same default back action as NavigationBar, but with the base_slide_right_out exit animation;
	 * the bar's context must be an Activity for the casts.
	 */
	private OnClickListener generateBackButtonOnClickListener() {
		return (customOnClickListener == null) ? new OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
							0);
				}
				((Activity) getContext()).finish();
				((Activity) getContext()).overridePendingTransition(0,
						R.anim.base_slide_right_out);
			}
		} : customOnClickListener;
	}

	/**
	 * Null restores the default; among the state methods, only showTradingState makes
	 * leftLinearLayout visible.
	 */
	public void setBackButtonOnClickListener(OnClickListener listener) {
		customOnClickListener = listener;
		leftLinearLayout.setOnClickListener(generateBackButtonOnClickListener());
	}

	/**
	 * Every state method overwrites appName's text, so call this after the state method.
	 */
	public void setTitle(String title) {
		appName.setText(title);
	}

	public EditText getSearchView() {
		return searchContent;
	}
	
	public EditText getSearchEditView() {
		return searchEdit;
	}

	/**
	 * INVISIBLE keeps addMore's space; showHomeStateClassFragment, showMemberState and
	 * showTradingState turn enabled and focusable back on.
	 */
	public void hideRightMore() {
		addMore.setVisibility(View.INVISIBLE);
		addMore.setFocusable(false);
		addMore.setEnabled(false);
	}

}
