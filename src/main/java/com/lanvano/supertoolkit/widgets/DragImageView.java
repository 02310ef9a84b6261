/*
 * ImageView that the user drags inside its parent by changing its translation, while a touch that
 * stays within the touch slop counts as a click. ACTION_DOWN records the start, ACTION_MOVE first
 * tests the slop and then passes raw-coordinate deltas to dragBy, and a release after a drag makes
 * snapToEdge animate the view horizontally to the nearer padded side.
 */
package com.lanvano.supertoolkit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.math.MathUtils;

public class DragImageView extends AppCompatImageView {
    /**
     * Raw screen coordinates: the down values measure distance from the touch start, and the last
     * values give per-event deltas.
     */
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    /**认为点击而非拖动*/
    private boolean mayBeClick;
    private static final long ANIMATION_DURATION_MS = 200;
    private boolean needAbsorbBorder = true;
    private static final boolean DEBUG = false;

    /**
     * Compares the view's current centre with the parent's middle. With a parent 1000 wide and no
     * padding, and a view 100 wide at left 0 with translationX 600, the centre 650 exceeds 500,
     * the target left is 900, and translationX animates to 900.
     */
    private void snapToEdge() {
        if (needAbsorbBorder) {
            if (getParent() == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) getParent();
            int parentMidX = parent.getWidth() / 2;
            int animX;
            if ((int) (getLeft() + getTranslationX() + getWidth() / 2) > parentMidX) {
                animX = parent.getWidth() - parent.getPaddingRight() - getWidth();
            } else {
                //向左侧吸附
                animX = parent.getPaddingLeft();
            }
            int x = animX - getLeft();
            if (x != getTranslationX()) {
                animate().translationX(x).setDuration(ANIMATION_DURATION_MS).start();
            }
        }
    }

    /**
     * Clamps the absolute position to the parent's padded area, then stores it as a translation
     * from the layout position; the parent must be a non-null ViewGroup.
     */
    private void dragBy(float dx, float dy) {
        ViewGroup parent = (ViewGroup) getParent();
        float x = getLeft() + getTranslationX() + dx;
        x = MathUtils.clamp(x, parent.getPaddingLeft(), parent.getWidth() - getWidth() - parent.getPaddingRight());

        float y = (getTop() + getTranslationY() + dy);
        y = MathUtils.clamp(y, parent.getPaddingTop(), parent.getHeight() - getHeight() - parent
                .getPaddingBottom());

        //变换移动
        setTranslationX(x - getLeft());
        setTranslationY(y - getTop());
    }

    /**
     * Squared so the slop test needs no square root: slop 8 gives 64, and a move of 6 on both axes
     * (72) counts as a drag.
     */
    private final float touchSlopSquared;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.touchSlopSquared = scaledTouchSlop * scaledTouchSlop;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public void setNeedAbsorbBorder(boolean needAbsorbBorder) {
        this.needAbsorbBorder = needAbsorbBorder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = rawX;
            lastRawX = rawX;
            downRawY = rawY;
            lastRawY = rawY;
            mayBeClick = true;
            if (getParent() != null) {
                // Keeps ancestors such as scrolling containers from intercepting the rest of the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mayBeClick) {
                int dx = (int) (downRawX - rawX);
                int dy = (int) (downRawY - rawY);
                int distance = dx * dx + dy * dy;
                if (distance > touchSlopSquared) {
                    // The event that crosses the slop only switches to drag mode; movement starts
                    // on the next event, measured from here because the last coordinates are
                    // updated below.
                    mayBeClick = false;
                }
            } else {
                dragBy(rawX - lastRawX, rawY - lastRawY);
            }
            lastRawX = rawX;
            lastRawY = rawY;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mayBeClick) {
                // A cancelled gesture produces no click.
                if (action == MotionEvent.ACTION_UP) {
                    performClick();
                }
            } else {
                snapToEdge();
            }
        }
        return true;
    }
}
