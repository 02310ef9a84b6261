package com.lanvano.supertoolkit.widgets.wheelView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lanvano.supertoolkit.widgets.wheelView.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器：拖动、惯性滑动后停稳到某一项，当前项显示在中间。
 * 项视图由 WheelViewAdapter 提供，放在 WheelContentLayout 中按偏移绘制。
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /** 项视图容器中第一项对应的数据下标，可为负数（负数位置放空白占位项） */
    private int firstItem;
    /** 内容相对停稳位置的偏移（px），正数表示内容向下移、正在露出前一项 */
    private int scrollingOffset;
    private int itemHeight;

    private final WheelContentLayout itemsLayout;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollerY;
    private float lastTouchY;
    private boolean touching;
    private boolean scrollingPerformed;
    private boolean scrollingOnDown;
    private boolean justifying;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final List<OnWheelItemPreDrawListener> preDrawListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new WheelContentLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.bindWheelView(this);
        itemsLayout.setItemPreDrawListener((wheel, itemView, fraction) -> {
            for (OnWheelItemPreDrawListener listener : preDrawListeners) {
                listener.onItemPreDraw(wheel, itemView, fraction);
            }
        });
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onItemTapped(e.getY());
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        itemsLayout.removeAllViews();
        itemsLayout.clearViewCache();
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的下标会被限制到 [0, 项数 - 1]；与当前项不同时通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getFirstItem() {
        return firstItem;
    }

    public int getScrollingOffset() {
        return scrollingOffset;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addItemPreDrawListener(OnWheelItemPreDrawListener listener) {
        preDrawListeners.add(listener);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * 按当前项重建容器中的项视图：当前项上下各 visibleItems / 2 + 1 项，超出两端的位置放空白项
     */
    private void buildItems() {
        int half = visibleItems / 2 + 1;
        int first = currentItem - half;
        int total = half * 2 + 1;
        List<View> recycled = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        itemsLayout.clearViewCache();
        int count = getItemsCount();
        for (int i = 0; i < total; i++) {
            int index = first + i;
            View convert = i < recycled.size() ? recycled.get(i) : null;
            View item = index >= 0 && index < count
                    ? viewAdapter.getItem(index, convert, itemsLayout)
                    : viewAdapter.getEmptyItem(convert, itemsLayout);
            if (item != null) {
                itemsLayout.addView(item);
            }
        }
        firstItem = first;
    }

    private int measureItems(int widthSpec) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        View first = itemsLayout.getChildAt(0);
        itemHeight = first == null ? 0 : first.getMeasuredHeight();
        return itemsLayout.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null) {
            buildItems();
        }
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Math.max(measureItems(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)),
                    getSuggestedMinimumWidth()) + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.EXACTLY));
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || getItemsCount() == 0) {
            return;
        }
        if (firstItem != currentItem - (visibleItems / 2 + 1) || itemsLayout.getChildCount() == 0) {
            buildItems();
            measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.EXACTLY));
            itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        }
        int top = (getHeight() - itemHeight) / 2 + scrollingOffset - (currentItem - firstItem) * itemHeight;
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastTouchY = event.getY();
                scrollingOnDown = scrollingPerformed;
                scroller.forceFinished(true);
                justifying = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    startScrolling();
                    doScroll(delta);
                    lastTouchY += delta;
                }
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        int delta = y - lastScrollerY;
        lastScrollerY = y;
        if (delta != 0) {
            doScroll(delta);
        }
        if (scroller.isFinished()) {
            if (justifying) {
                justifying = false;
                finishScrolling();
            } else {
                justify();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }

    /**
     * 按 delta 移动内容；偏移每满一项高度就换一次当前项。到两端时不能继续越过
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        int target = currentItem - scrollingOffset / itemHeight;
        target = Math.max(0, Math.min(target, count - 1));
        int offset = scrollingOffset - (currentItem - target) * itemHeight;
        if ((target == 0 && offset > 0) || (target == count - 1 && offset < 0)) {
            offset = 0;
            if (!scroller.isFinished() && !justifying) {
                scroller.forceFinished(true);
            }
        }
        scrollingOffset = 0;
        if (target != currentItem) {
            int old = currentItem;
            currentItem = target;
            notifyChanged(old, target);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * 把剩余偏移动画归零：偏移超过半项时滚到相邻项，否则回到当前项
     */
    private void justify() {
        if (touching) {
            return;
        }
        if (scrollingOffset == 0 || itemHeight <= 0) {
            finishScrolling();
            return;
        }
        int distance = -scrollingOffset;
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            boolean towardsPrevious = scrollingOffset > 0;
            boolean canMove = towardsPrevious ? currentItem > 0 : currentItem < getItemsCount() - 1;
            if (canMove) {
                distance = towardsPrevious ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset;
            }
        }
        justifying = true;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        postInvalidateOnAnimation();
    }

    private void onItemTapped(float y) {
        if (scrollingOnDown || itemHeight <= 0) {
            return;
        }
        float centerTop = (getHeight() - itemHeight) / 2f;
        int index = currentItem + (int) Math.floor((y - centerTop) / itemHeight);
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, index);
        }
        if (index != currentItem) {
            startScrolling();
            justifying = true;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight - scrollingOffset, JUSTIFY_DURATION);
            postInvalidateOnAnimation();
        }
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
