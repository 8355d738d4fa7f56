package com.drareNix.tingche.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.MediaRes;
import com.drareNix.tingche.ui.WeiboImgWatchActivity;
import com.drareNix.tingche.ui.adapter.BaseRecyclerViewAdapter;
import com.drareNix.tingche.ui.base.BaseActivity;
import com.drareNix.tingche.utils.AndroidUtil;
import com.drareNix.tingche.utils.GlideUtils;

/**
 * 投诉建议详情的图片网格。展示模式（setModel）下只显示图片，不显示删除按钮和添加格；
 * 否则图片少于 maxCount 张时最后多一个"添加"格。
 */
public class ComplaintAdviceDetailsAdapter extends BaseRecyclerViewAdapter<MediaRes, ComplaintAdviceDetailsAdapter.ViewHolder> {

    public interface OnDeleteClickListener {
        void onClickListener(String path);

        void onSelectPicListener();
    }

    private OnDeleteClickListener listener;
    private int maxCount;
    private boolean isModel = false;
    /**
     * Side of a square cell in pixels. 0 keeps the size the layout gives until setModel is called.
     */
    private int cellSize;

    public ComplaintAdviceDetailsAdapter(OnDeleteClickListener listener, int maxCount, Activity activity) {
        super(activity);
        this.listener = listener;
        this.maxCount = maxCount;
    }

    /**
     * width is the grid's width in pixels; the grid has two columns, so each square cell takes
     * half of it less a 12dp gap. Does not refresh; call notifyDataSetChanged afterwards.
     */
    public void setModel(int width, boolean isModel) {
        this.isModel = isModel;
        this.cellSize = width / 2 - AndroidUtil.dip2px(mContext, 12);
    }

    @Override
    public int getItemCount() {
        // In display mode only the images are shown; otherwise one extra add cell follows them
        // while fewer than maxCount exist.
        if (!isModel && data.size() < maxCount) {
            return data.size() + 1;
        }
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.weibo_edit_media_item_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (cellSize > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(cellSize, cellSize);
            lp.setMargins(0, AndroidUtil.dip2px(mContext, 12), 0, 0);
            holder.mediaLayout.setLayoutParams(lp);
        }
        if (position < data.size()) {
            final MediaRes item = data.get(position);
            final String path = item.getFilePath();
            if (item.getCoverImg() != null) {
                holder.mediaView.setImageBitmap(item.getCoverImg());
            } else if (path != null) {
                GlideUtils.load((Activity) mContext, path, holder.mediaView);
            } else {
                holder.mediaView.setImageResource(R.drawable.placeholderimage);
            }
            holder.delete.setVisibility(isModel ? View.GONE : View.VISIBLE);
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-screen viewer for this picture.
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", path);
                    ((BaseActivity) mContext).startActivityForTransition(WeiboImgWatchActivity.class, bundle, holder.mediaView);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is reported by file path, not by position.
                    listener.onClickListener(path);
                }
            });
        } else {
            // Add cell: placeholder image, no delete button, a tap asks for more pictures.
            holder.mediaView.setImageResource(R.drawable.placeholderimage);
            holder.delete.setVisibility(View.GONE);
            holder.mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectPicListener();
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mediaView;
        ImageView delete;
        RelativeLayout mediaLayout;

        ViewHolder(View itemView) {
            super(itemView);
            mediaView = (ImageView) itemView.findViewById(R.id.mediaView);
            delete = (ImageView) itemView.findViewById(R.id.delete);
            mediaLayout = (RelativeLayout) itemView.findViewById(R.id.media_layout);
        }
    }
}
