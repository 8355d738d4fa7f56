/*
 * Hosts a three-column RecyclerView grid of images for upload and keeps the picked images in
 * mediaItems, handing the whole list to UploadImageAdapter after every add or delete. The adapter
 * calls back into this view. A delete removes the matching path. The add action counts the current
 * images into Constant.imgCount, hides the keyboard and forwards the click to the listener set
 * from outside. Paths enter through setImagePath. The limit lives in the static
 * Constant.maxImgCount, which every instance shares.
 */
package com.drareNix.tingche.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.itemDecoration.GridLayoutItemDecoration;
import com.drareNix.tingche.view.adapter.UploadImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class UploadPictureLayout extends FrameLayout implements UploadImageAdapter.OnDeleteClickListener{

    private RecyclerView recyclerView;
    private UploadImageAdapter mediatorAdapter;
    private List<MediaRes> mediaItems = new ArrayList<>();

    public UploadPictureLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public UploadPictureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UploadPictureLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), com.drareNix.tingche.base.R.layout.layout_upload_image,this);
        recyclerView = (RecyclerView) view.findViewById(com.drareNix.tingche.base.R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.addItemDecoration(new GridLayoutItemDecoration(6, 3));
        // The adapter gets this view as its listener and the context cast to Activity, so this
        // view must be created with an Activity context or the cast throws.
        mediatorAdapter = new UploadImageAdapter(this, 3, (Activity) getContext());
        // Each construction resets the shared static limit to 3, overwriting an earlier
        // setMaxCount from this or another instance; call setMaxCount after the view is built.
        Constant.maxImgCount = 3;
        recyclerView.setAdapter(mediatorAdapter);
    }

    /**
     * Appends an image item (type 0) and passes the whole list to the adapter again; duplicate
     * paths are not filtered.
     */
    public void setImagePath(String path){
        MediaRes mediaBean = new MediaRes();
        mediaBean.setFilePath(path);
        mediaBean.setType(0);
        mediaItems.add(mediaBean);
        mediatorAdapter.setData(mediaItems);
    }

    public void setMaxCount(int count){//设置最大 图片上传数量
        Constant.maxImgCount = count;
    }

    /**
     * Returns the field itself, so callers see later additions and deletions.
     */
    public List<MediaRes> getMediaImgs(){
        return mediaItems;
    }

    @Override
    public void onClickListener(String filePath) {
        // Removes only the first item whose path equals filePath, then stops; a path not in the
        // list changes nothing.
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaRes mediaBean = mediaItems.get(i);
            if (mediaBean.getFilePath().equals(filePath)){
                mediaItems.remove(i);
                mediatorAdapter.setData(mediaItems);
                mediatorAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSelectPicListener() {
        initAddCount();
        closeKeyboard();
        if (clickListener!=null) {
            clickListener.onClickListener();
        }
    }

    private void initAddCount() {
        // Recounted from zero on each add click, so it matches the current list; only type 0 items
        // are counted.
        Constant.imgCount = 0;
        for (MediaRes mediaBean : mediaItems) {
            switch (mediaBean.getType()) {
                case 0:
                    Constant.imgCount++;
                    break;
            }

        }
    }

    private void closeKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            // Any exception is caught and printed, including a context that is not a BaseActivity
            // or getCurrentFocus returning null when no view has focus, so the add click still
            // reaches the listener.
            try {
                manager.hideSoftInputFromWindow(((BaseActivity)getContext()).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Notified when the adapter's add action fires, after the image count and the keyboard have
     * been handled.
     */
    public interface OnImageLayoutClickListener{
        void onClickListener();
    }

    private OnImageLayoutClickListener clickListener;
    public void setOnImageLayoutClickListener(OnImageLayoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
