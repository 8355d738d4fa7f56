/*
 * Integer constants 0, 1 and 2 that tell apart a normal row, a loading footer and a full footer.
 */
package com.drareNix.tingche.base;

public class Type {

    /**
     * 正常
     */
    public final static  int TYPE_SHOW = 0;

    /**
     * 加载中
     */
    public final static  int TYPE_FOOTER_LOAD = 1;

    /**
     * 整体footer
     */
    public final static  int TYPE_FOOTER_FULL = 2;
}
