/*
 * Shows picked media as a grid of square thumbnails, each with a delete button, plus one trailing
 * add cell while the item count is below the shared cap in Constant.maxImgCount. Tapping a
 * thumbnail opens a full-screen viewer with a shared-element transition. Tapping delete passes the
 * item's file path to the listener, and tapping the add cell asks the listener to pick more. The
 * context must be a BaseActivity for the viewer to open, and model mode makes the grid read-only
 * by freezing the cap at the current count.
 */
package com.drareNix.tingche.view.adapter;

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

import com.drareNix.tingche.base.R;
import com.drareNix.tingche.constants.Constant;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GlideUtils;

public class UploadImageAdapter extends BaseRecyclerViewAdapter<MediaRes, UploadImageAdapter.ViewHolder> {

    private OnDeleteClickListener listener;
    /**
     * Row width available to the three cells; each cell is width / 3 square, so 924px gives 308px
     * cells.
     */
    private int width;
    /**
     * When true, delete buttons are hidden and cells disabled.
     */
    private boolean isModel = false;
    /**
     * Cap given at construction, kept so setIsModel(false) can restore it.
     */
    private int maxCount;

    public UploadImageAdapter(OnDeleteClickListener listener, int max, Activity activity) {
        super(activity);
        this.listener = listener;
        // The cap is a shared static, so the last adapter constructed or switching model mode
        // sets it for every reader.
        this.maxCount = max;
        Constant.maxImgCount = max;
        width = AndroidUtil.getDisplayW(mContext) - AndroidUtil.dip2px(mContext, 52);
    }

    public void setIsModel(boolean isModel) {
        this.isModel = isModel;
        // Fixing the cap at the current count hides the add cell. Turning the mode off again
        // restores the cap given at construction.
        Constant.maxImgCount = isModel ? data.size() : maxCount;
    }

    @Override
    public int getItemCount() {
        // With a cap of 9, three items give four cells, the last being the add cell; nine items
        // give nine and no add cell. setIsModel triggers no refresh, so a mode change shows only
        // after the next rebind.
        if (data.size() < Constant.maxImgCount) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        super.onBindViewHolder(viewHolder, position);
        int itemCount = data.size();
        // Positions below data.size() are media; the one at data.size() is the add cell.
        if (position < itemCount) {
            final MediaRes item = data.get(position);
            final String path = item.getFilePath();
            final int type = item.getType();
            // Only type 0 sets the thumbnail and delete state here; the click handlers below are
            // set for every type.
            if (type == 0) {
                // Order of preference: the ready cover bitmap, then a load from the file path,
                // then the placeholder.
                Bitmap icon = item.getCoverImg();
                if (icon != null) {
                    viewHolder.mediaView.setImageBitmap(icon);
                } else {
                    if (path != null) {
                        GlideUtils.load((Activity) mContext, path, viewHolder.mediaView);
                    } else {
                        viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
                    }
                }
                if (!isModel) {
                    viewHolder.delete.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setEnabled(true);
                } else {
                    viewHolder.delete.setVisibility(View.GONE);
                    viewHolder.itemView.setEnabled(false);
                }
            }
            viewHolder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this cell was bound.
                    gotoMediaDetail(viewHolder.mediaView, data.get(position));
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is reported by its file path, not its index.
                    listener.onClickListener(path);
                }
            });
        } else {
            viewHolder.mediaView.setImageResource(R.drawable.placeholderimage);
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectPicListener();
                }
            });
        }
    }

    /**
     * A null item shows a short error toast instead of opening the viewer.
     */
    private void gotoMediaDetail(ImageView view, MediaRes mediaRes) {
        if (mediaRes != null) {
            Bundle bundle = new Bundle();
            // The file path is handed to the viewer under the key imageUrl.
            bundle.putString("imageUrl", mediaRes.getFilePath());
            ((BaseActivity) mContext).startActivityForTransition(WeiboImgWatchActivity.class, bundle, view);
        } else {
            Toast.makeText(mContext, "资源路径错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner class, so it can read the adapter's width and mContext when sizing the cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mediaView)
        ImageView mediaView;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.media_layout)
        RelativeLayout mediaLayout;

        public ViewHolder(View view) {
            super(view);
            // Binding must come first; mediaLayout is null until then.
            ButterKnife.bind(this, view);
            // A square of a third of the row width with a 20dp top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, width / 3);
            layoutParams.setMargins(0, AndroidUtil.dip2px(mContext, 20), 0, 0);
            mediaLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * onClickListener receives the file path of a delete tap; onSelectPicListener fires on an
     * add-cell tap.
     */
    public interface OnDeleteClickListener {
        void onClickListener(String url);

        void onSelectPicListener();
    }
}
