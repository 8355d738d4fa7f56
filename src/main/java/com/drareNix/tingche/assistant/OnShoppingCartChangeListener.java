package com.drareNix.tingche.assistant;

/**
 * <p>描述：购物车接口</p>
 */
public interface OnShoppingCartChangeListener {
    /**
     * 选择项调用
     */
    void onSelectItem(boolean arithmetic);

    /**
     * 商品数量变化
     */
    void onDataChange(String merID, String share);

}
