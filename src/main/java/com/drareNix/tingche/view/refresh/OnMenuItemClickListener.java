package com.drareNix.tingche.view.refresh;

import com.drareNix.tingche.model.SwipeMenu;

/**
 * Receives clicks on swipe menu items; both the row position and the item position inside the menu
 * are passed.
 */
public interface OnMenuItemClickListener {

    /**
     * call when a item of menu clicked.
     *
     * @param adapterPosition adapter position.
     * @param menu the menu which was hit.
     * @param menuPosition the position of menu.
     */
    void onMenuItemClick(int adapterPosition, SwipeMenu menu, int menuPosition);
}
