package com.drareNix.tingche.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter holding the item list, a LayoutInflater and an item click listener.
 * Subclasses create their own holders; calling super.onBindViewHolder wires a tap on the row to
 * the OnItemClickListener.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> data;
    protected LayoutInflater inflater;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // Starts empty so getItemCount works before the first setData.
        this.data = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself (not a copy) and refreshes the rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Subclasses that inflate their own rows override this; the base has no row layout.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra rows past the list (such as an "add" cell) have no item to report.
                if (onItemClickListener != null && position < data.size()) {
                    onItemClickListener.onItemClick(data.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
