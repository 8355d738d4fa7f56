/*
 * Callback that fills in the SwipeMenu passed to create.
 */
package com.drareNix.tingche.view.refresh;

import com.drareNix.tingche.model.SwipeMenu;

public interface SwipeMenuCreator {

    /**
     * 创建菜单
     */
    void create(SwipeMenu swipeMenu);
}
