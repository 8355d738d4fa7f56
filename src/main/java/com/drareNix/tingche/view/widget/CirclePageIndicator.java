/*
 * Draws one dot per ViewPager page in a centred row, with the current page's dot in opaque white
 * and the others in half-transparent white. setViewPager binds a pager: this view becomes a
 * page-change listener on it and a data-set observer on its adapter. From then on, a selected page
 * updates currentPage and redraws, and an adapter change re-measures and redraws. Page events are
 * also passed on to an optional outside listener. The dot count is capped by the width, and the
 * filled dot is currentPage modulo that count.
 */
package com.drareNix.tingche.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：ViewPager 每一页一个圆点，当前页的圆点是实心白色。
 * An adapter with more pages than dots fit in the width (an endless banner) gets as many dots as
 * fit, and its pages are mapped onto them by modulo.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private static final int PAGE_COLOR = 0x88ffffff;
    private static final int FILL_COLOR = 0xffffffff;

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three dp in pixels; gap is twice this, so neighbouring dots sit one diameter apart.
     */
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    /** The bound pager's adapter, watched for changes in its page count. */
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Last selected or set page, not capped to the dot count; onDraw reduces it modulo the number
     * of dots.
     */
    private int currentPage;

    /** Pages added or removed change the number of dots. */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 2 * radius;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(PAGE_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns here, so the listener and observer are not
        // registered on it a second time.
        if (viewPager == view) {
            return;
        }
        // Throws before any state changes, because the observer must be registered on an adapter.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Unhooks the previous pager and the adapter stored at its binding, so neither keeps
        // calling into this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Stored so that this same instance is the one unregistered later, even if the pager's
        // adapter changes afterwards.
        observedAdapter = viewPager.getAdapter();
        observedAdapter.registerDataSetObserver(adapterObserver);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // Order matters: setCurrentItem throws unless a pager is already bound.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // Set here as well, so the dot follows the requested item whether or not the pager reports
        // a selection.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // A layout pass is needed because the dot count, and with it the wanted width, depends on
        // the adapter's page count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /**
     * @param width the width the dots may take, padding included
     * @return how many dots to draw: one per page, but no more than fit in width
     */
    private int getDotCount(int width) {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int pages = adapter == null ? 0 : adapter.getCount();
        // Each dot takes a diameter plus a gap, and the last needs no gap, so one gap is added
        // before dividing. At density 2 (radius 6, gap 12), an inner width of 100 gives 112 / 24,
        // which is 4 dots.
        int fit = (int) ((width - getPaddingLeft() - getPaddingRight() + gap) / (2 * radius + gap));
        // Keeps the count at 0 when the padding leaves so little room that fit comes out negative.
        return Math.max(0, Math.min(pages, fit));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the screen width serves as the limit, so an endless adapter still
        // gets a bounded number of dots.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        int dots = getDotCount(available);
        // The +1 covers the fraction lost when the float width is cast to int.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + dots * 2 * radius
                + Math.max(0, dots - 1) * gap + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counted again from the actual width, which can be smaller than the width used in
        // measuring.
        int dots = getDotCount(getWidth());
        if (dots == 0) {
            return;
        }
        float dotsWidth = dots * 2 * radius + (dots - 1) * gap;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The centre of the first dot: the row is centred in the inner width, then moved right by
        // one radius.
        float left = getPaddingLeft() + (innerWidth - dotsWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Maps pages beyond the dot count onto dots; with 4 dots, page 6 fills dot 2.
        int selected = currentPage % dots;
        for (int i = 0; i < dots; i++) {
            float cx = left + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == selected ? fillPaint : pagePaint);
        }
    }
}
