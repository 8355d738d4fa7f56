package com.drareNix.tingche.library;

/**
 * One value at a time, so both menus are never reported open together.
 */
public enum State {
    //左侧菜单打开了
    LEFTOPEN,
    //右侧菜单打开了
    RIGHTOPEN,
    //关闭菜单
    CLOSE;
}
