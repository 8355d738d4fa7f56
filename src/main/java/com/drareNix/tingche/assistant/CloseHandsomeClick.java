package com.drareNix.tingche.assistant;

/**
 * <p>描述：点击关闭回调</p>
 */
public interface CloseHandsomeClick {
    /**
     * 点击事件
     */
    void onClickCloseListener();
}
