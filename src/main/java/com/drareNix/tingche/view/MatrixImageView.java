/*
 * Image pane that loads a bitmap from a URL with Glide, shows a progress bar or an error text, and
 * lets a caller's touch handler pan and zoom the image through an image matrix. A gesture begins
 * with init for one finger, or getOldDist or setSaveMatrix for two, each copying mMatrix into
 * mSavedMatrix. On each move, drag and zoom rebuild mMatrix from that copy, and up snaps edges and
 * limits zoom. setView hands mMatrix to the ImageView and refreshes mapState, the image edges read
 * by drag, up, getNext and getBack. zoom, zoom_Big, drag and up do nothing until a bitmap has
 * loaded.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class MatrixImageView extends RelativeLayout {

	private Context context;
	
	private ImageView imageView;
	
	private TextView textView;
	
	private ProgressBar pb;
	
	private float scale = 0f;
	
	/**
	 * mMatrix is the working transform, initMatrix the centered fit computed on load, and
	 * mSavedMatrix the baseline captured when a gesture starts.
	 */
	private Matrix mMatrix = new Matrix();
	private Matrix initMatrix = new Matrix();
	private Matrix mSavedMatrix = new Matrix();
	
	/**
	 * Hold the bitmap size on load, then the displayed size measured by setView. initImgWidth is
	 * the fitted displayed width, the reference for the 1x to 3x zoom range.
	 */
	private float imgWidth,imgHeight,initImgWidth;
	private int widgetWidth, widgetHeight;
	
	private ImageState mapState = new ImageState();
	
	private float[] values = new float[9];
	
	private PointF mStart = new PointF();
	/**
	 * Finger distance at the start of a pinch; zoom divides by it.
	 */
	private float oldDist = 0f;
	
	private boolean imgDownFail = false;
	
	private boolean imageReady = false;
	
	
	public MatrixImageView(Context context) {
		super(context);
		initWidget(context);
	}
	
	public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidget(context);
    }
	
	public void initWidget(Context context){
		this.context = context;
		
		LayoutInflater lInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		lInflater.inflate(R.layout.netease_news_album_item, this);  
		textView = (TextView)findViewById(R.id.loadErrorTextView);
        pb = (ProgressBar) findViewById(R.id.progressBar);
		
		imageView = (ImageView)findViewById(R.id.imageView);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
	}
	
	public float getOldDist(MotionEvent event){
		// Needs at least two pointers. The baseline is saved only for distances over 10 px, so a
		// tiny start spread leaves mSavedMatrix unchanged.
		oldDist = spacing(event);
		// 两点距离太小不做处理
		if (oldDist > 10f) {
			mSavedMatrix.set(mMatrix);
		}
		return oldDist;
	}
	
	public void setSaveMatrix(float oldDist){
		this.oldDist = oldDist;
		mSavedMatrix.set(mMatrix);
	}
	
	public void init(MotionEvent event) {
		mSavedMatrix.set(mMatrix);
		// 起始按下点记录
		mStart.set(event.getX(), event.getY());
		
	}
	
	public Drawable getDrawable(){
		return imageView.getDrawable();
	}
	
	public int getPbVisibility(){
		return pb.getVisibility();
	}
	
	public int getErrorTvVisibility(){
		return textView.getVisibility();
	}
	
	public void setImageUrl(final String imageUrl) {
		// The Handler posts to the calling thread's looper. The 100 ms delay defers both the
		// progress bar and the load.
		Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
    
            @Override
            public void run() {
                pb.setVisibility(View.VISIBLE);
                imgDownFail = false;
                Glide.with(context).load(imageUrl).asBitmap().into(target);
            }
        }, 100);

	}
	
	private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Marks the failure, which isImgDownFail reports, and swaps the spinner for the error
            // text.
            imgDownFail = true;
            pb.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

        @Override 
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            imageView.setImageBitmap(bitmap);
            if (bitmap != null) {
            	imgDownFail = false;
            	imageReady = true;
            	imageView.setBackgroundColor(0);
            	pb.setVisibility(View.GONE);
            	
 				    	if (bitmap != null) {
 					      // Switching to MATRIX scale type lets the matrix set by setView take
 					      // effect.
 					      imageView.setScaleType(ImageView.ScaleType.MATRIX);
 					      widgetWidth = getWidth();
 					      widgetHeight = getHeight();
 					      imgWidth = bitmap.getWidth();
 					      imgHeight = bitmap.getHeight();
 					      // The fit uses the smaller of the two scales, with 10 px of margin. For
 					      // a 1080x1920 view and a 2000x1000 bitmap: 1070/2000 = 0.535 and
 					      // 1910/1000 = 1.91, so scale is 0.535 and initImgWidth is 1070.
 					      float fitHorizontallyScale = 1.0f * (widgetWidth-10) / imgWidth;
 					      float fitVerticallyScale = 1.0f * (widgetHeight-10) / imgHeight;
 					      scale = fitHorizontallyScale <= fitVerticallyScale ? fitHorizontallyScale : fitVerticallyScale;
 					      initImgWidth = imgWidth * scale;
 					      mMatrix.reset();
 					      // Centers the bitmap first, then scales about the view center so it
 					      // stays centered. initMatrix and mSavedMatrix both start from this fit.
 					      mMatrix.postTranslate((widgetWidth - imgWidth)/2, (widgetHeight - imgHeight)/2);
 					      float sX = widgetWidth/2;
 					      float sY = widgetHeight/2;
 					      mMatrix.postScale(scale, scale,sX,sY);
 					      initMatrix.set(mMatrix);
 					      mSavedMatrix.set(mMatrix);
 					      setView();
     					}
            	
            }
            
        }
    };
    
    public void setView(){
    	imageView.setImageMatrix(mMatrix);
	    	// values[0] is the x scale, and values[2] and values[5] are the x and y translation.
	    	// Height also uses values[0] because every postScale here is uniform.
	    	Rect rect = imageView.getDrawable().getBounds();
	    	imageView.getImageMatrix().getValues(values);
	    	imgWidth = rect.width()*values[0];
	    	imgHeight = rect.height()*values[0];
	    	mapState.left = values[2];
	    	mapState.top = values[5];
	    	mapState.right = mapState.left + imgWidth;
	    	mapState.bottom = mapState.top + imgHeight;
    }
    
    // 缩放
 	public void zoom(MotionEvent event) {
 		if(imageReady){
			float newDist = spacing(event);
			// 两点距离太小不做处理
			if (newDist > 10f) {
				mMatrix.set(mSavedMatrix);
				// Each move scales from the saved matrix rather than cumulatively. With oldDist
				// 200 and newDist 300, the image is 1.5x its size at the start of the gesture.
				scale = newDist / oldDist;
				
				mMatrix.postScale(scale, scale, widgetWidth/2, widgetHeight/2);
				
			}
 		}
 		
 	}
 	
 	//双击缩放
 	public void zoom_Big(boolean tag) {
 		if(imageReady){
 			if(tag){
				// Scales so the displayed width becomes twice the fitted width. With initImgWidth
				// 1070 and imgWidth 1070 from the last setView, scale is 2 and the width becomes
				// 2140.
				scale = 2*initImgWidth/imgWidth;
				
				mMatrix.postScale(scale, scale, widgetWidth/2, widgetHeight/2);
				
			}else{
				mMatrix.set(initMatrix);
			}
 		}
 		
 	}
 	//拖拽
 	public void drag(MotionEvent event) {
 		if(imageReady){
			mMatrix.set(mSavedMatrix);
			// Horizontal movement applies only when the image reaches or passes a side edge, and
			// vertical movement only at the top or bottom. mapState comes from the last setView,
			// not from this move.
			if((mapState.left <= 0 || mapState.right >= widgetWidth) && (mapState.top <= 0 || mapState.bottom >= widgetHeight)){
				mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
			}else if((mapState.top <= 0 || mapState.bottom >= widgetHeight)){
				mMatrix.postTranslate(0, event.getY() - mStart.y);
			}else if(mapState.left <= 0 || mapState.right >= widgetWidth){
				mMatrix.postTranslate(event.getX() - mStart.x, 0);
			}
			
 		}
 	}
	
	/** 
     * 两点的距离 
     */  
    public float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    
	public boolean getNext(){
		if(imageReady){
			// True when the right edge is within the view, or when no image has loaded.
			return mapState.right<=widgetWidth;
		}else{
			return true;
		}
			
	}
	public boolean getBack(){
		if(imageReady){
			return mapState.left>=0;
		}else{
			return true;
		}
	}
	public void up(int mode){
		if(imageReady){
			
			
			
	    	// The image overflows on the right but leaves a gap on the left. If it is wider than
	    	// the view, it shifts so its left edge meets the view; otherwise it returns to the
	    	// fitted state.
	    	if(mapState.left > 0 && mapState.right > widgetWidth){//大于整个屏幕的时候，抬起屏幕往左侧移动
	    		if(imgWidth>widgetWidth){
	    			mMatrix.postTranslate(0-mapState.left, 0);
	    		}else{
	    			mMatrix.set(initMatrix);
	    		}
	    				
	    			
	    	}
	    	// Mirror case: a gap on the right while the image overflows on the left.
	    	if(mapState.right < widgetWidth && mapState.left <0){
	    		if(imgWidth>widgetWidth){
	    			mMatrix.postTranslate(widgetWidth-mapState.right, 0);
	    		}else{
	    			mMatrix.set(initMatrix);
	    		}
	    			
	    	}
	     	// Vertical snapping shifts the image without a size check, so the top or bottom edge
	     	// meets the view.
	     	if(mapState.top > 0 && mapState.bottom > widgetHeight){
	     		mMatrix.postTranslate(0, 0-mapState.top);
	     	}
	     	if(mapState.bottom < widgetHeight && mapState.top < 0){
	     			mMatrix.postTranslate(0, widgetHeight-mapState.bottom);
	    	}
	     	
	     	
	    	// Only for mode 2, measures the result and clamps the zoom. Below the fitted width it
	    	// resets to initMatrix; above 3x it scales back down.
	    	if(mode==2){
	    		setView();
	    		if(imgWidth < initImgWidth){
	        		mMatrix.set(initMatrix);
	        	}else if(imgWidth > 3*initImgWidth){
	        		// With initImgWidth 1070 and imgWidth 4280, scale is 0.75, giving a width of
	        		// 3210, which is 3x the fit.
	        		scale = 3*initImgWidth/imgWidth;
					
					mMatrix.postScale(scale, scale, widgetWidth/2, widgetHeight/2);
	        	}
	    	}
	    	
			
		}
	}
	
	/**
	 * Displayed image edges in view pixels, written only by setView.
	 */
	private class ImageState{
		private float left,top,right,bottom;
		private ImageState(){
			
		}
		
	}
	
	public boolean isImgDownFail(){
		return imgDownFail;
	}
	
}
