/*
 * Bridges the date-time picker's own adapter and listener types onto the shared wheel base class.
 * setAdapter wraps a WheelAdapter in the base TextAdapter, and the listener methods wrap this
 * package's listeners in the base class's areawheel ones. WheelMain relies on this: it calls
 * setAdapter and then setCurrentItem each time it refills a field, and it reads choices through
 * addChangingListener.
 */
package com.drareNix.tingche.view.datetime;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text wheel of the date-time picker: the wheel of {@link com.drareNix.tingche.view.WheelView}
 * fed by a {@link WheelAdapter} of strings, reporting to this package's listeners.
 */
public class WheelView extends com.drareNix.tingche.view.WheelView {

    /**
     * Only getAdapter reads this field; the wheel itself is fed through the TextAdapter wrapper
     * built in setAdapter.
     */
    private WheelAdapter adapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置数据源；当前项回到第一项
     */
    public void setAdapter(final WheelAdapter adapter) {
        this.adapter = adapter;
        // The wrapper reads the final parameter rather than the field, so each call builds a fresh
        // wrapper around its own adapter.
        setViewAdapter(new TextAdapter() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCount();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return adapter.getItem(index);
            }
        });
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.drareNix.tingche.view.areawheel.OnWheelChangedListener() {
            @Override
            public void onChanged(com.drareNix.tingche.view.WheelView wheel, int oldValue, int newValue) {
                // WheelView.this is passed in place of the base-class wheel received, so listeners
                // get this package's type.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    public void addScrollingListener(final OnWheelScrollListener listener) {
        addScrollingListener(new com.drareNix.tingche.view.areawheel.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.drareNix.tingche.view.WheelView wheel) {
                listener.onScrollingStarted(WheelView.this);
            }

            @Override
            public void onScrollingFinished(com.drareNix.tingche.view.WheelView wheel) {
                listener.onScrollingFinished(WheelView.this);
            }
        });
    }
}
