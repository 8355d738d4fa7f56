/*
 * Shows a swipeable preview of the image paths passed in through IntentObjectPool under
 * "preViewPic" and lets the user toggle each one in or out of a selection. initComplit starts with
 * every path selected, held both in selectList, the ordered result, and in mSelectMap, a flag per
 * path. The page listener keeps path on the current page, and the toggle button flips both
 * structures for that path. The done button returns selectList with RESULT_OK under
 * "previewSelectPic", while the back arrow returns it under "previewBackSelectPic" with
 * ShowPhotoImageActivity.PREVIEW_PHOTO_REQUEST_CODE as the result code.
 */
package com.drareNix.tingche.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.IntentObjectPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PreViewPhotoImageActivity extends BaseActivity {

    private List<String> preViewList = new ArrayList<>();

    private ImageButton id_preview_select;

    /**
     * One slot per preview page, filled as the pager instantiates each page; its length is the
     * page count.
     */
    private ImageView[] mImageViews = null;
    /**
     * onPageSelected reads this to pick the toggle icon; the toggle click keeps it in step with
     * selectList.
     */
    private HashMap<String, Boolean> mSelectMap = new HashMap<String, Boolean>();
    private List<String> selectList = new ArrayList<>();
    private Button preview_btu;//完成按钮
    /**
     * Starts at the first entry, matching the page the pager shows first, and is updated by
     * onPageSelected.
     */
    private String path;
    private ImageView preview_back;


    @Override
    protected void onCreateMainView() {
        setMainView(R.layout.activity_preview_photo);
        initComplit();
    }

    public void initComplit() {
        // The pooled list must be present and non-empty, since get(0) below reads its first entry.
        preViewList = (List<String>) IntentObjectPool.getObjectExtra(getIntent(), "preViewPic", null);
        path = preViewList.get(0);
        mImageViews = new ImageView[preViewList.size()];
        preview_back = (ImageView) findViewById(R.id.preview_back);
        ViewPager mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        preview_btu = (Button) findViewById(R.id.preview_btu);
        id_preview_select = (ImageButton) findViewById(R.id.id_preview_select);
        // Everything begins selected, so three paths give the label "(3)完 成".
        selectList.addAll(preViewList);
        for (String select : selectList) {
            mSelectMap.put(select, true);
        }
        id_preview_select.setImageResource(R.drawable.xzl);
        preview_btu.setText("(" + selectList.size() + ")完 成");
        preview_btu.setBackgroundResource(R.drawable.shape_ad_20dp);

        PreViewPagerAdapter adapter = new PreViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new PreViewPageChangeListener());
        // Listeners are attached only after the views and selection state above exist, because
        // their handlers read them.
        modeListener();
    }

    /**
     * inSampleSize 5 subsamples each side by about that factor, and the decoder may round it down
     * to a power of two. decodeFile returns null when the file can't be decoded.
     */
    public static Bitmap getLoacalBitmap(String url) {

        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inSampleSize = 5;

        return BitmapFactory.decodeFile(url, opt);
    }

    class PreViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh view and decodes its file again, so a page that was
            // destroyed is decoded again when revisited.
            ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.zoom_imageview, null);
            String path = preViewList.get(position);

            Bitmap bitmap = getLoacalBitmap(path);

            imageView.setImageBitmap(bitmap);
            container.addView(imageView);
            mImageViews[position] = imageView;
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view stored for this position, which is the same view instantiateItem
            // returned as the page object.
            container.removeView(mImageViews[position]);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return mImageViews.length;
        }
    }

    class PreViewPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }
        @Override
        public void onPageSelected(int i) {
            path = preViewList.get(i);
            // Picks the icon from the stored flag: xzl for a selected path, wxy otherwise.
            if (mSelectMap.get(path)) {
                id_preview_select.setImageResource(R.drawable.xzl);
            } else {
                id_preview_select.setImageResource(R.drawable.wxy);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }


    private void addAnimation(View view) {
        // Scale keyframes grow from half size to 1.3, then settle back to 1.0, all within the 150
        // ms set below.
        float[] vaules = new float[] { 0.5F, 0.6F, 0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.25F, 1.2F, 1.15F, 1.1F, 1.0F };
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[] { ObjectAnimator.ofFloat(view, "scaleX", vaules),ObjectAnimator.ofFloat(view, "scaleY", vaules)
        });
        set.setDuration(150);
        set.start();
    }

    public void modeListener() {

        id_preview_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                  // Removing the path shows wxy and clears its flag. Adding it plays the
                  // animation, appends the path to the end of selectList and sets the flag.
                  if(selectList.contains(path)){
                     selectList.remove(path);
                     id_preview_select.setImageResource(R.drawable.wxy);
                     mSelectMap.put(path,false);
                  }else{
                    addAnimation(id_preview_select);
                    selectList.add(path);
                    id_preview_select.setImageResource(R.drawable.xzl);
                    mSelectMap.put(path,true);
                  }
                // With two paths still selected the button reads "(2)完 成". With none it switches
                // to my_button_hui_background and the plain text.
                if(selectList.size()>0&&!selectList.isEmpty()){
                    preview_btu.setBackgroundResource(R.drawable.shape_buttom_consumer);
                    preview_btu.setText("(" + selectList.size() + ")完 成");
                }else{
                    preview_btu.setBackgroundResource(R.drawable.my_button_hui_background);
                    preview_btu.setText("完成");
                }

            }
        });

        preview_btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PreViewPhotoImageActivity.this,PhotoListActivity.class);
                IntentObjectPool.putObjectExtra(intent, "previewSelectPic", selectList);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        preview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                IntentObjectPool.putObjectExtra(intent, "previewBackSelectPic", selectList);
                // Back uses a different key and PREVIEW_PHOTO_REQUEST_CODE as the result code, so
                // the caller can tell it apart from the done button.
                setResult(ShowPhotoImageActivity.PREVIEW_PHOTO_REQUEST_CODE,intent);
                finish();
            }
        });

    }

}
