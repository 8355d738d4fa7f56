// Stand-in for the AMap SDK type com.amap.api.services.help.Inputtips: suggestions while typing, from the names in the stand-in POI data file, answered on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests up to ten POIs whose name holds the typed text, ignoring case, then the text itself as
 * a keyword tip. Nothing is suggested for empty text, nor for another city when the query is
 * limited to its city. Answers carry code
 * 1000, the SDK's success code.
 */
public class Inputtips {
    private static final int SUCCESS = 1000;
    private static final int MAX_TIPS = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the suggestions later on the main thread.
     */
    public void requestInputtipsAsyn() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips(), SUCCESS);
                }
            }
        });
    }

    private List<Tip> tips() {
        PoiData data = PoiData.get();
        List<Tip> tips = new ArrayList<Tip>();
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        boolean otherCity = query.city != null && !query.city.isEmpty() && !data.isCity(query.city);
        if (keyword.isEmpty() || (query.cityLimit && otherCity)) {
            return tips;
        }
        for (PoiData.Poi poi : data.pois) {
            if (poi.name.toLowerCase().contains(keyword) && tips.size() < MAX_TIPS) {
                tips.add(new Tip(poi.id, poi.point(), poi.name, data.province + data.city + poi.district, poi.address));
            }
        }
        // the typed keyword itself, without id or point, as the service also suggests it
        tips.add(new Tip("", null, query.keyword.trim(), "", ""));
        return tips;
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
