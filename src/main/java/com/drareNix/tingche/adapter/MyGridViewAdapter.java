/*
 * Shows picked images as a three-column grid of square cells, followed by an "add" cell while
 * fewer images exist than the limit. The limit is kept in the static Constant.maxImgCount, which
 * the constructor and setIsModel write and getItemCount reads, so every instance shares it. In
 * display mode the delete icons are hidden and the add cell goes away. Taps go back to the caller
 * through OnDeleteClickListener, or open a full-screen image via gotoMediaDetail after setting
 * ReleaseParkActivity.openImage.
 */
package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drareNix.tingche.R;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.ReleaseParkActivity;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapter extends BaseRecyclerViewAdapter<MediaRes, MyGridViewAdapter.ViewHolder> {

    /**
     * onClickListener receives the file path of the image whose delete icon was tapped, and
     * onSelectPicListener fires when the add cell is tapped.
     */
    public interface OnDeleteClickListener{
        public void onClickListener(String id);
        public void onSelectPicListener();
    }

    private OnDeleteClickListener listener;
    /**
     * True in display mode, where images can't be deleted and no add cell is shown.
     */
    private boolean isModel=false;
    private int width;
    /**
     * Limit given at construction, put back into the shared static when display mode is turned
     * off.
     */
    private int maxCount;

    public MyGridViewAdapter(OnDeleteClickListener listener,int maxCount,Activity activity) {
        super(activity);
        this.listener=listener;
        this.maxCount=maxCount;
        com.drareNix.tingche.constants.Constant.maxImgCount = maxCount;
        // Available width is the screen width minus 52dp, split three ways per cell in ViewHolder.
        width = AndroidUtil.getDisplayW(mContext) -AndroidUtil.dip2px(mContext,52.0F);
    }

    public void setIsModel(boolean isModel) {
        this.isModel = isModel;
        // Display mode pins the limit to the current count, so the add cell disappears. For
        // example, 3 images then give 3 cells instead of 4. Leaving it restores the given limit.
        com.drareNix.tingche.constants.Constant.maxImgCount = isModel ? this.data.size() : maxCount;
    }



    @Override
    public int getItemCount() {
        // With a limit of 3, two images give 3 cells (2 images plus the add cell), and three
        // images give 3 cells with no add cell.
        int num = data.size();
        return num < Constant.maxImgCount ? data.size() + 1 : data.size();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.weibo_edit_media_item_report, viewGroup, false);
        MyGridViewAdapter.ViewHolder preViewHolder = new MyGridViewAdapter.ViewHolder(view);
        return preViewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mediaView)
        ImageView mediaView;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.media_layout)
        RelativeLayout mediaLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each cell is a square one third of the available width, with a 20dp top margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 3, width / 3);
            lp.setMargins(0, AndroidUtil.dip2px(mContext,20.0F), 0, 0);
            mediaLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void onBindViewHolder(MyGridViewAdapter.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        final int size = data.size();
        // Positions below the data size are image cells, and the one position after them is the
        // add cell.
        if (position < size) {
            final MediaRes mediaItem = data.get(position);
            final String path =mediaItem.getFilePath();
            final int type = mediaItem.getType();
            // Only type 0 is drawn. Other types keep whatever the recycled view last showed.
            switch (type) {
                // 图片类型
                case 0:
                    // A cover bitmap already in memory is used first, then the file path through
                    // Glide, then the placeholder.
                    Bitmap mBitmap = mediaItem.getCoverImg();
                    if (mBitmap!=null){
                        viewHolder.mediaView.setImageBitmap(mBitmap);
                    }else {
                        if (path!= null) {
                            GlideUtils.load((Activity)mContext,path,viewHolder.mediaView);
                        } else {
                            viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
                        }
                    }
                    // The holder may be reused, so both branches set visibility and enabled state
                    // explicitly.
                    if (!isModel) {
                        viewHolder.delete.setVisibility(View.VISIBLE);
                        viewHolder.itemView.setEnabled(true);
                    }else{
                        viewHolder.delete.setVisibility(View.GONE);
                        viewHolder.itemView.setEnabled(false);
                    }

                    break;
            }
            viewHolder.mediaView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    List<MediaRes> imgCard = new ArrayList<>();
                    // Works out the 1-based rank of the tapped image among type-0 items only. If
                    // it is the third image, openImage becomes 3. When two items share a path, the
                    // later one wins.
                    for ( MediaRes obj : data){
                        switch (obj.getType()) {
                            case 0:
                                imgCard.add(obj);
                                break;
                        }
                    }
                    for ( int j = 0; j< imgCard.size(); j++){
                        MediaRes mediaRes = imgCard.get(j);
                        if (mediaRes.getFilePath().equals(path)){
                            ReleaseParkActivity.openImage = j+1;
                        }
                    }
                    // position and path are captured at bind time, so the listener uses the row as
                    // it was when bound.
                    gotoMediaDetail(viewHolder.mediaView, data.get(position));
                }
            });

            viewHolder.delete.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){

                    // Passes the file path, not an id, to the caller, which is expected to remove
                    // the item.
                    listener.onClickListener(path);
                }
            });
        } else {
            // The add cell hides the delete icon and sends taps to the picker callback instead of
            // the viewer.
            viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.mediaView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    listener.onSelectPicListener();
                }
            });
        }

    }

    /**
     * mContext must be a BaseActivity because of the cast. The viewer gets the file path under
     * "imageUrl", and a null resource shows an error toast instead.
     */
    private void gotoMediaDetail(ImageView mediaView, MediaRes mediaResource) {
        if (mediaResource != null) {
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", mediaResource.getFilePath());
            ((BaseActivity) mContext).startActivityForTransition(WeiboImgWatchActivity.class, bundle, mediaView);
        } else {
            Toast.makeText(mContext, "资源路径错误", Toast.LENGTH_SHORT).show();
        }
    }
}
