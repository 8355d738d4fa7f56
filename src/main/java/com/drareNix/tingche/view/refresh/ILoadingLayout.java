/*
 * Lets a pull-to-refresh layout be driven from outside: its State is set and read, onPull passes
 * the pull scale, and getContentSize reports its size.
 */
package com.drareNix.tingche.view.refresh;

public interface ILoadingLayout {

    enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated LOADING, NO_MORE_DATA, IN_VISIBLE_DATA
    }

    /**
     * 设置状态
     */
    void setState(State state);

    /**
     * 获取状态
     */
    State getState();

    /**
     * 按比例显示
     */
    void onPull(float scale);

    /**
     * 获取内容尺寸
     */
    int getContentSize();
}
