package com.drareNix.tingche.model;

/**
 * 侧滑菜单，由 SwipeMenuCreator 填充，点击时随 OnMenuItemClickListener 传回。
 */
public class SwipeMenu {
}
