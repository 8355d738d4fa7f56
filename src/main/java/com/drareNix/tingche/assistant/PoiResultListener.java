/*
 * Callback that hands a chosen map point-of-interest item to its listener.
 */
package com.drareNix.tingche.assistant;

import com.amap.api.services.core.PoiItem;

public interface PoiResultListener {
    void OnChoiceItemSuccess (PoiItem item);
}
