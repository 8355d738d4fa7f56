package com.drareNix.tingche.adapter;

/**
 * 首页功能格子。首页的格子直接写在布局里（home_grid_*），这里只留下格子点击的回调接口。
 */
public class HomeAdapter {

    /**
     * Receives the position of the tapped grid tile.
     */
    public interface OnGridItemOnClick {
        void OnGridItemOnClick(int position);
    }
}
