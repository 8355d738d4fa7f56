package com.drareNix.tingche.view.datetime;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {
    
    /**
     * Gets wheel item count
     * @return the wheel item count
     */
    public int getItemsCount();
    
    /**
     *  Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length.
     * @return the maximum item length
     */
    public int getMaximumLength();
}
