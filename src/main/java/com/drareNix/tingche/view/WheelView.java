/*
 * Draws a window of adapter items around a centre row and moves them by a pixel offset. Touches go
 * through a GestureDetector. Drags call doScroll directly, while flings and taps start the
 * Scroller, whose frames run in scrollStep and feed doScroll. When a fling stops, justify snaps
 * the leftover offset with a second Scroller animation. doScroll moves currentItem whenever the
 * offset passes a whole item and tells the changing listeners. startScrolling and finishScrolling
 * bracket each gesture for the scrolling listeners. The item views are rebuilt in itemsLayout on
 * every frame, reusing its previous children.
 */
package com.drareNix.tingche.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.drareNix.tingche.view.areawheel.OnWheelChangedListener;
import com.drareNix.tingche.view.areawheel.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Draws the visible items of its {@link WheelViewAdapter} around a centre
 * row, scrolls and flings with the finger, snaps to the nearest item, and reports the current item
 * to its changing and scrolling listeners.
 */
public class WheelView extends View {

    /** 默认可见条数 */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /** 回弹对齐动画时长（毫秒） */
    private static final int JUSTIFY_DURATION = 300;
    /** 选中行上下两条分隔线的颜色 */
    private static final int LINE_COLOR = 0xFFDDDDDD;
    /** 上下渐隐的颜色，从近乎不透明的白到透明 */
    private static final int[] SHADOW_COLORS = new int[]{0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF};

    /**
     * Registered with dataObserver. setViewAdapter moves that registration from the old adapter to
     * the new one.
     */
    private WheelViewAdapter viewAdapter;
    /**
     * Kept between 0 and count - 1 while there are items, and 0 when there are none.
     */
    private int currentItem = 0;
    /**
     * Number of rows shown. onMeasure asks for itemHeight times this.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    /** Height of one item, measured from the adapter's views; 0 until measured. */
    private int itemHeight = 0;
    /**
     * How far, in pixels, the items are moved down from their resting place (negative: up). Kept
     * within one item by moving the current item as it grows.
     */
    private int scrollingOffset = 0;
    /**
     * true between startScrolling and finishScrolling, so listeners get one started and one
     * finished call per gesture, however many frames run.
     */
    private boolean isScrollingPerformed;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The Scroller y already applied. scrollStep passes only the difference to doScroll, which is
     * why each animation starts the Scroller at 0.
     */
    private int lastScrollY;
    /** True while the scroller runs the snap to an item, false while it runs a fling. */
    private boolean justifying;

    /** Holds the item views drawn in one frame; its children are reused as convert views. */
    private final LinearLayout itemsLayout;
    /**
     * A scratch list reused by buildItems to hand old children back as convert views.
     */
    private final List<View> recycledItems = new ArrayList<>();

    private final Paint linePaint;
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Either notification clamps the current item and forces the item height to be measured again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a slow press-and-hold followed by a drag still produces onScroll
        // calls.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dp(1));
        // Each gradient runs from near-opaque white at its edge to transparent. The bottom one is
        // reversed, so both fade toward the centre row.
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
    }

    /**
     * 设置数据源；当前项回到第一项
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering means later changes in the old adapter no longer reach this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A running fling or snap is stopped first, so a pending frame cannot scroll the new
        // items.
        stopScrolling();
        // Set directly rather than through changeCurrentItem, so no changing listener hears about
        // this reset.
        currentItem = 0;
        itemHeight = 0;
        // Dropping the old children keeps the new adapter from receiving the old adapter's views
        // as convert views.
        itemsLayout.removeAllViews();
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * 设置可见条数（取奇数时选中项正好居中）
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to the item and tells the changing listeners if it differs from the current
     * one. An index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // This also covers the no-adapter case, where the count is 0.
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        // Stopping the scroll and clearing the offset leaves the new item resting exactly on the
        // centre row.
        stopScrolling();
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        // Listeners hear only real changes. They iterate over a copy, so a listener may add
        // listeners during its callback.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void onDataChanged() {
        int count = getItemsCount();
        // When the data shrinks past the current index, the wheel moves to the last item, or to 0
        // when empty, and notifies. Growth keeps the current item.
        if (currentItem >= count) {
            changeCurrentItem(Math.max(count - 1, 0));
        }
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- 测量与绘制

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Fills itemsLayout with the views of the visible items plus one above and one below, so an
     * item half scrolled in is drawn too. Positions outside the items get empty items.
     */
    private int buildItems(int width) {
        // The old children become convert views in order, so with an unchanged window each
        // position gets back the view it had.
        recycledItems.clear();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycledItems.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        // One extra row on each side is built. Five visible items give half = 3, so seven views
        // are built, from currentItem - 3 to currentItem + 3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View convertView = recycledItems.isEmpty() ? null : recycledItems.remove(0);
            View item;
            if (i >= 0 && i < count) {
                // Callers reach this only while the count is above 0, so viewAdapter is set here.
                // Positions before the first item or after the last get empty items.
                item = viewAdapter.getItem(i, convertView, itemsLayout);
            } else {
                item = viewAdapter.getEmptyItem(convertView, itemsLayout);
            }
            itemsLayout.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Each item gets an exact width and an unbounded height, so it takes its natural height.
        // The layout sits at the origin, and onDraw translates it into place.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        // The caller needs half to know that the child at that index is the current item.
        return half;
    }

    /**
     * Item height taken from the adapter's views the first time it is needed; 40dp while there
     * are no items.
     */
    private int getItemHeight() {
        // Measured once per adapter or data change, since both reset itemHeight to 0. The first
        // child is often an empty item, so every item is taken to be that tall.
        if (itemHeight == 0 && getItemsCount() > 0) {
            buildItems(Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0));
            if (itemsLayout.getChildCount() > 0) {
                itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            }
        }
        // The 40dp fallback keeps measuring and drawing working with no items.
        return itemHeight > 0 ? itemHeight : dp(40);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, five visible items of 40dp ask for 200dp plus padding.
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = Math.max(getSuggestedMinimumWidth(), dp(60));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        // Top of the centre row. A 200px view with 40px items gives 80.
        int centerTop = (getHeight() - itemHeight) / 2;
        if (getItemsCount() > 0) {
            int half = buildItems(getWidth() - getPaddingLeft() - getPaddingRight());
            canvas.save();
            // Clipping to the padded area keeps the extra rows above and below from drawing over
            // the padding.
            canvas.clipRect(0, getPaddingTop(), getWidth(), getHeight() - getPaddingBottom());
            // Shifts the layout so child number half lands on the centre row, then moves it by
            // scrollingOffset. With centerTop 80, itemHeight 40 and half 3, the layout starts at
            // -40, and child 3 sits at -40 + 120 = 80.
            canvas.translate(getPaddingLeft(), centerTop - half * itemHeight + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // 上下渐隐，突出中间选中行
        topShadow.setBounds(0, 0, getWidth(), centerTop);
        topShadow.draw(canvas);
        // The shadows cover everything above and below the centre row, leaving that row unshaded.
        bottomShadow.setBounds(0, centerTop + itemHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
        // 选中行的上下分隔线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    // ---------------------------------------------------------------- 滚动

    /**
     * Moves the items by delta pixels (positive: down, towards earlier items) and moves the current
     * item by every whole item passed. The wheel stops at its ends, with at most half an item of
     * give that the snap then takes back.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so whole items are counted in either direction.
        // With 40px items, an offset of 95 gives passed = 2, moves two items earlier and leaves
        // 15. An offset of -95 gives -2, moves two items later and leaves -15.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        // At either end, passed is recomputed to the items actually moved, so the leftover offset
        // keeps the overshoot pixels rather than dropping them.
        if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - passed * itemHeight;
        changeCurrentItem(pos);
        scrollingOffset = offset;
        // The overshoot past the first or last item is capped at half an item. With 40px items, an
        // offset of 35 at the first item becomes 20.
        int limit = itemHeight / 2;
        boolean atStart = currentItem == 0 && scrollingOffset > limit;
        boolean atEnd = currentItem == count - 1 && scrollingOffset < -limit;
        if (atStart || atEnd) {
            scrollingOffset = atStart ? limit : -limit;
            // 甩动到头：停下，交给回弹对齐
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private boolean canMoveTo(int index) {
        return index >= 0 && index < getItemsCount();
    }

    /**
     * Only the first call of a gesture notifies the listeners.
     */
    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws even when no scroll was running.
        invalidate();
    }

    private void stopScrolling() {
        // Ends the Scroller and any queued frame before notifying, so no frame runs after the
        // finished call.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        finishScrolling();
    }

    /**
     * Scrolls the leftover offset to the nearest item.
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int target = 0;
        // The wheel moves to a neighbour when more than half of it is showing and it exists.
        // Otherwise it settles back to 0. With 40px items, an offset of 25 gives a target of 40
        // and a distance of 15, which doScroll turns into one item passed and an offset of 0. An
        // offset of 15 gives a distance of -15.
        if (scrollingOffset > itemHeight / 2 && canMoveTo(currentItem - 1)) {
            target = itemHeight;
        } else if (scrollingOffset < -itemHeight / 2 && canMoveTo(currentItem + 1)) {
            target = -itemHeight;
        }
        int distance = target - scrollingOffset;
        // Already aligned: the gesture ends here with no animation.
        if (distance == 0) {
            finishScrolling();
            return;
        }
        startAnimation(distance, JUSTIFY_DURATION, true);
    }

    private void startAnimation(int distance, int duration, boolean justify) {
        // Dropping any queued frame keeps just one chain of scrollStep frames running.
        removeCallbacks(scrollStep);
        lastScrollY = 0;
        justifying = justify;
        // Starts from y = 0 to match lastScrollY, so the first frame's delta is the distance
        // already covered.
        scroller.startScroll(0, 0, 0, distance, duration);
        postOnAnimation(scrollStep);
    }

    /** One frame of a fling or a snap. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // Advances the Scroller to the current time before reading its position.
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A running animation posts itself for the next frame. An ended snap finishes the
            // gesture, while an ended fling, including one stopped at an end by doScroll, gets
            // snapped by justify.
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A finger landing stops any fling or snap in place. isScrollingPerformed is left as
            // it is, so the gesture session carries on into the drag.
            scroller.forceFinished(true);
            removeCallbacks(scrollStep);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous position minus the new one, so it is negated. Dragging
            // down then gives a positive delta, which moves the items down toward earlier ones.
            doScroll(Math.round(-distanceY));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            removeCallbacks(scrollStep);
            lastScrollY = 0;
            justifying = false;
            // The fling bounds are set far away so the Scroller never stops it. doScroll enforces
            // the real ends of the wheel.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
            postOnAnimation(scrollStep);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 点到哪一行：0 为选中行，负数在上，正数在下
            int itemHeight = getItemHeight();
            int centerTop = (getHeight() - itemHeight) / 2;
            // floor makes taps above the centre row negative. With centerTop 80, 40px items and no
            // offset, a tap at y = 50 gives floor(-30 / 40) = -1, the item above.
            int rows = (int) Math.floor((e.getY() - centerTop - scrollingOffset) / itemHeight);
            int index = currentItem + rows;
            // Taps on empty rows beyond the ends are ignored.
            if (!canMoveTo(index)) {
                return true;
            }
            if (rows != 0) {
                // 点中的项滚到中间
                startScrolling();
                // The distance brings the tapped row exactly onto the centre: row +1 with offset 0
                // scrolls up 40px. It runs as a snap, so the gesture finishes when it ends without
                // another justify.
                startAnimation(-rows * itemHeight - scrollingOffset, JUSTIFY_DURATION, true);
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel falls back to default handling.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // The detector sees each event first. A fling or tap it starts leaves the Scroller
        // running, which makes the lift branch below skip justify.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 滚轮在可滚动的父布局里时，由滚轮处理竖直拖动
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a plain drag the Scroller is idle, so the leftover offset is snapped here.
                // A running fling or tap animation ends through scrollStep instead.
                if (scroller.isFinished()) {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending frame callbacks and clears the offset, so a reattached wheel shows its
        // current item centred.
        stopScrolling();
        scrollingOffset = 0;
    }

    /**
     * Adapter for wheels of plain text: each item is a centred TextView showing
     * {@link #getItemText(int)}.
     */
    public abstract static class TextAdapter implements WheelViewAdapter {

        /** 条目文字颜色与字号（sp） */
        private static final int TEXT_COLOR = 0xFF333333;
        private static final int TEXT_SIZE = 16;

        private final DataSetObservable observable = new DataSetObservable();

        /**
         * Text of the item at index, which lies within the item count.
         */
        protected abstract CharSequence getItemText(int index);

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Fills a reused or new TextView with the item's text.
            TextView textView = textView(convertView, parent);
            textView.setText(getItemText(index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            TextView textView = textView(convertView, parent);
            // Empty items keep the same padding, text size and single line as real ones, so they
            // measure the same height. This matters because itemHeight may come from an empty
            // item.
            textView.setText("");
            return textView;
        }

        private TextView textView(View convertView, ViewGroup parent) {
            // Any TextView given is reused as it is, with the styling set when it was created.
            if (convertView instanceof TextView) {
                return (TextView) convertView;
            }
            TextView textView = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    parent.getResources().getDisplayMetrics());
            // 10dp of padding above and below, and 5dp at the sides.
            textView.setPadding(padding / 2, padding, padding / 2, padding);
            textView.setGravity(Gravity.CENTER);
            // One line, ellipsized, keeps long text from making an item taller than the rest.
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(TEXT_COLOR);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // WheelView registers its dataObserver here, so a notification from this observable
            // reaches onDataChanged.
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
