/*
 * Builds a reusable top bar as a RelativeLayout that inflates one navigation layout and exposes
 * its left, center and right LinearLayout slots for callers to fill. Every constructor runs
 * initComponent, which looks up the slots and puts an inflated back ImageView into the left slot.
 * The click listener goes on the whole left slot, not on the image, and by default hides the soft
 * keyboard and finishes the hosting Activity with a slide-out animation. Callers then add views or
 * text buttons on the right, change the title or center content, and can apply one of three preset
 * color schemes.
 */
package com.drareNix.tingche.tools;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.Utils;

import java.util.ArrayList;

public class NavigationBar extends RelativeLayout {

    protected LayoutInflater layoutInflater;

    protected View rootView;

    protected ImageView rightImage;

    protected LinearLayout leftLinearLayout;

    protected LinearLayout rightLinearLayout;

    protected TextView titleTextView;

    protected LinearLayout centerLinearLayout;

    protected ImageView backButton;

    /**
     * Returned by generateBackButtonOnClickListener in place of the default back action; null
     * means the default is used.
     */
    protected OnClickListener customOnClickListener;
	protected OnClickListener rightOnClickListener;
    protected ArrayList<View> leftViews;
	
	   protected ArrayList<View> rightViews;

    /**
     * Set true by setContentView and never reset to false.
     */
    private boolean isUseContentView;
    
    /**
     * Kept for addRightTextButton, which creates a TextView directly and converts dp to pixels
     * with it.
     */
    private Context context;

    public NavigationBar(Context context)
    {
        super(context);
        this.context = context;
        // Each constructor calls initComponent after super, so the slots exist before any setter
        // can run.
        initComponent();
    }

    public NavigationBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initComponent();
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initComponent();
    }

    public void addRightView(View view)
    {
        rightLinearLayout.addView(view);
    }

    public void removeRightView(View view)
    {
        rightLinearLayout.removeView(view);
    }

    public void clearRightViews()
    {
        rightLinearLayout.removeAllViews();
    }

    public void addLeftView(View view)
    {
        leftLinearLayout.addView(view);
    }

    public void removeLeftView(View view)
    {
        leftLinearLayout.removeView(view);
    }

    public void clearLeftViews()
    {
        leftLinearLayout.removeAllViews();
    }

    public void showBackButton()
    {
        // Inserts at index 0 so the back button sits left of views added with addLeftView; the
        // button must not already be in a parent, since Android throws IllegalStateException when
        // a view that has a parent is added again.
        leftLinearLayout.addView(backButton, 0);
    }

    public void hideBackButton()
    {
        leftLinearLayout.removeView(backButton);
    }

    public int getRightViewsCount()
    {
        return rightLinearLayout.getChildCount();
    }
    public View getRightLinearLayout(){
    	return rightLinearLayout;
    }
    /**
     * Includes the back button while it is shown, so a bar with no added left views reports one.
     */
    public int getLeftViewsCount()
    {
        return leftLinearLayout.getChildCount();
    }

    protected void initComponent()
    {
        leftViews = new ArrayList<View>();
        rightViews = new ArrayList<View>();
        layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the XML layout_ attributes of the layout's root are
        // ignored and addView gives it default RelativeLayout params.
        rootView = layoutInflater.inflate(R.layout.navigation_bar, null);
        addView(rootView);

        leftLinearLayout = (LinearLayout) rootView.findViewById(R.id.leftLinearLayout);
        centerLinearLayout = (LinearLayout) rootView.findViewById(R.id.centerLinearLayout);
        rightLinearLayout = (LinearLayout) rootView.findViewById(R.id.rightLinearLayout);
        titleTextView = (TextView) rootView.findViewById(R.id.titleTextView);

        backButton = (ImageView) layoutInflater.inflate(R.layout.navigation_bar_back_button, null);
        // The listener sits on the whole left slot, so a tap on the slot area or on a
        // non-clickable child runs the back action.
        leftLinearLayout.setOnClickListener(generateBackButtonOnClickListener());

        leftLinearLayout.addView(backButton);
    }
    
    /**
     * setBackButtonOnClickListener installs a slot listener again.
     */
    public void removeLeftOnClick(){
    	leftLinearLayout.setOnClickListener(null);
    }

    private OnClickListener generateBackButtonOnClickListener()
    {

        // The choice is made when this runs, so a later change to customOnClickListener has no
        // effect until the listener is regenerated and set again.
        return (customOnClickListener == null) ? new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Hides the keyboard only if the input method is active, then finishes with no
                // enter animation and the slide_out_right exit animation; the casts require the
                // bar's context to be an Activity, otherwise a ClassCastException is thrown.
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive())
                {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(0, R.anim.slide_out_right);
            }
        } : customOnClickListener;
    }
    
  private OnClickListener generateRightButtonOnClickListener()
  {
  	// Only called from setRightOnClickListener, so this logging-only default is installed only
  	// when null is passed there.
  	return (rightOnClickListener == null) ? new OnClickListener()
  	{
  		@Override
  		public void onClick(View v)
  		{
  			MyLogger.CLog().e("okhttp onclick rightLinearLayout ... ");
  		}
  	} : rightOnClickListener;
  }
  /**
   * Text is white and 15 sp with 12 px horizontal padding (raw pixels, not dp); the listener goes
   * on the new TextView itself, not on the right slot.
   */
  public void addRightTextView(String text, OnClickListener onClickListener){
	  TextView tv_cancle = (TextView) layoutInflater.inflate(R.layout.navigation_bar_confirm_button, null);
      tv_cancle.setText(text);
      tv_cancle.setTextColor(getResources().getColor(R.color.white));
      tv_cancle.setTextSize(15);
      tv_cancle.setPadding(12, 0, 12, 0);
      this.addRightView(tv_cancle);
      tv_cancle.setOnClickListener(onClickListener);
  }
  /**
   * Keeps the layout's own text size and padding and sets no listener of its own.
   */
  public void addRightTextView(String text){
	  TextView tv_cancle = (TextView) layoutInflater.inflate(R.layout.navigation_bar_confirm_button, null);
      tv_cancle.setText(text);
      tv_cancle.setTextColor(getResources().getColor(R.color.white));
      this.addRightView(tv_cancle);
  }
    public void setTitle(String title)
    {
        titleTextView.setText(title);
    }

    public TextView getTitleTextView()
    {
        return titleTextView;
    }

    /**
     * Resizes the center slot, not the title text; width is in pixels or a LayoutParams constant
     * such as MATCH_PARENT, and setLayoutParams must be called again to trigger a new layout.
     */
    public void setTitleWidth(int width)
    {
        ViewGroup.LayoutParams layoutParams = centerLinearLayout.getLayoutParams();
        layoutParams.width = width;

        centerLinearLayout.setLayoutParams(layoutParams);
    }

    public void setTitleColor(int color)
    {
        titleTextView.setTextColor(color);
    }

    public void setTitleSize(float size)
    {
        titleTextView.setTextSize(size);
    }

    /**
     * Returns pixels while setTitleSize takes sp, so at a scaled density of 2 a 16 sp title reads
     * back as 32.
     */
    public float getTitleSize()
    {
        return titleTextView.getTextSize();
    }

    /**
     * Passing null restores the default finish-Activity behavior.
     */
    public void setBackButtonOnClickListener(OnClickListener listener)
    {
        customOnClickListener = listener;
        leftLinearLayout.setOnClickListener(generateBackButtonOnClickListener());
    }
    
	 /**
	  * Passing null installs the logging-only default on the right slot.
	  */
	 public void setRightOnClickListener(OnClickListener listener)
	 {
	    rightOnClickListener = listener;
	    rightLinearLayout.setOnClickListener(generateRightButtonOnClickListener());
	 }

    /**
     * Removes everything in the center slot, including the title TextView, so later setTitle calls
     * change a view that is no longer shown.
     */
    public void setContentView(View view)
    {
        centerLinearLayout.removeAllViews();
        centerLinearLayout.addView(view);
        isUseContentView = true;
    }

    public boolean isUseContentView()
    {
        return isUseContentView;
    }

    public void setBackgroundImage(int resId)
    {
        rootView.setBackgroundResource(resId);
    }

    public void setBackgroundPadding(int l, int t, int r, int b)
    {
        rootView.setPadding(l, t, r, b);
    }

    /**
     * Takes a color value, not a resource id, and colors the inflated inner root rather than this
     * outer layout; the red and black modes rely on this.
     */
    @Override
    public void setBackgroundColor(int colorId)
    {
        rootView.setBackgroundColor(colorId);
    }

    /**
     * The new button must have no parent; besides the slot listener it gets its own listener,
     * built from the current custom or default back action.
     */
    public void setBackButton(ImageView btn)
    {
        leftLinearLayout.removeView(backButton);
        backButton = btn;
        backButton.setOnClickListener(generateBackButtonOnClickListener());
        leftLinearLayout.addView(backButton, 0);
    }

    /**
     * The local rightImage shadows the field, so the field is left untouched.
     */
    public void addRightImageView(int resId)
    {
        ImageView rightImage = (ImageView) layoutInflater.inflate(R.layout.navigation_bar_right_view, null);
        rightImage.setImageResource(resId);
        addRightView(rightImage);
    }

    public void setBackButtonBg(int drawableId)
    {
        backButton.setImageResource(drawableId);
    }

    /**
     * Each mode sets title color, back icon and background together; white uses a drawable
     * background, while red and black use solid colors.
     */
    public void setWhiteMode()
    {
        setTitleColor(this.getResources().getColor(R.color.dark_gray));
        setBackButtonBg(R.drawable.fh);
        setBackgroundImage(R.drawable.navigation_bar_white);
    }

    public void setRedMode()
    {
        setTitleColor(this.getResources().getColor(R.color.white));
        setBackButtonBg(R.drawable.back_button_white);
        setBackgroundColor(this.getResources().getColor(R.color.red));
    }

    public void setBlackMode()
    {
        setTitleColor(this.getResources().getColor(R.color.white));
        setBackButtonBg(R.drawable.back_button_white);
        setBackgroundColor(this.getResources().getColor(R.color.black));
    }
    
    /**
     * Unlike addRightTextView, padding is 8 dp converted to pixels by Utils.dip2px, and text and
     * color come from resource ids; the TextView is returned so the caller can attach a listener.
     */
    public TextView addRightTextButton(int resId, int colorId){
    	int size8dp  = Utils.dip2px(context, 8);
    	TextView editButton = new TextView(this.context);
    	editButton.setPadding(size8dp,  0,  size8dp, 0);
    	editButton.setTextSize(16);
	     editButton.setText(resId);
	     editButton.setTextColor(context.getResources().getColor(colorId));
         addRightView(editButton);
         return editButton;
    }

}
