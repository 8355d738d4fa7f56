/*
 * Separates rows of a vertical RecyclerView. getItemOffsets reserves dividerHeight pixels under
 * every row but the last, and onDraw paints a rectangle of that height into the gap, spanning the
 * list's width inside its padding. Both use the same skip test, so no line is drawn where no gap
 * was left.
 */
package com.drareNix.tingche.view.itemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareNix.tingche.R;

/**
 * 竖向列表的分割线：每一行下面一条 1dp 的细线，最后一行除外。
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int dividerHeight;

    public SimpleDividerDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.user_center_divide_line));
        // Density is rounded down with a floor of 1: at density 2.75 the line is 2 pixels, and at
        // 0.75 it is 1 pixel.
        dividerHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with no adapter position, and the last row, got no gap, so they get no line.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Adding translationY keeps the line under a row while it moves in an animation.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
