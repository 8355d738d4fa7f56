package com.drareNix.tingche.utils.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列、行与行之间都留 space 像素，四周不留；每一列宽度相同。
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;

    /**
     * @param space     the gap between two cells, in pixels
     * @param spanCount the number of columns of the grid
     */
    public GridLayoutItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Each cell gives up the same total width: for 3 columns and a gap of 6 the offsets are
        // (0, 4), (2, 2) and (4, 0).
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position < spanCount ? 0 : space;
        outRect.bottom = 0;
    }
}
