/*
 * Renders its text in an icon font bundled in the app's assets. Each constructor calls initFont,
 * which loads the typeface once and gives that same instance to every later view.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconfontTextView extends AppCompatTextView {
    /**
     * Shared by all instances. It stays null until the first view is built, so later views reuse
     * it instead of reading the asset again.
     */
    private static Typeface cacheTypeFace = null;

    public IconfontTextView(Context context) {
        super(context);
        this.initFont(context);
    }

    public IconfontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initFont(context);
    }

    public IconfontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initFont(context);
    }

    private void initFont(Context context) {
        if (cacheTypeFace == null) {
            cacheTypeFace = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
        }
        setTypeface(cacheTypeFace);
    }
}
