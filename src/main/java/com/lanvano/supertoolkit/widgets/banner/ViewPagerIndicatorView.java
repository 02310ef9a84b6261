/*
 * Draws a centered row of rounded dots for a ViewPager, where the selected dot is wider and uses
 * the selected color. setViewPager registers a page-change listener and an adapter-change listener
 * on the pager and a data-set observer on its adapter. Each of these rebuilds the dot list through
 * resetIndicators and requests a redraw. While the user drags, onPageScrolled blends width and
 * color between the current dot and the next one. onPageSelected snaps dots that are at rest
 * widths, and when scrolling stops the list is rebuilt around lastSelectPosition. onDraw lays out
 * the dots from their stored widths.
 */
package com.lanvano.supertoolkit.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvano.supertoolkit.R;
import com.lanvano.supertoolkit.customtools.Logger;

import java.util.ArrayList;

public class ViewPagerIndicatorView extends View {
    private ViewPager viewPager;
    /**
     * Number of dots currently built; while it is 0, drawing and scroll handling do nothing.
     */
    private int indicatorCount = 0;
    private ArrayList<Indicator> indicators = new ArrayList<>();
    private ArgbEvaluator colorEvaluator; // 计算渐变颜色
    private boolean debugEnabled = false;

    /**
     * Holds the raw pager position, which can exceed indicatorCount; it is reduced modulo
     * indicatorCount wherever a dot is picked.
     */
    private int lastSelectPosition = 0;
    /**
     * Example: width 10 px and expanded width 20 px give a delta of 10.
     */
    private float expandWidthDelta;// 选中的圆点叠加的宽度

    // 指示器的宽度
    private float pointWidth;
    private float pointExpandWidth;// 拉伸后的宽度
    private float pointSpacing;// 指示器之间的间距
    /**
     * -1 means the dot count follows the adapter's page count; any other value fixes the count.
     */
    private int defaultIndicatorCount;
    private Paint paint;

    private int pointColor;// 选中的颜色
    private int pointUnselectedColor;// 未选中时的颜色
    private RectF indicatorRect = new RectF();
    /**
     * Both callbacks rebuild the dots from the adapter's count and the pager's current item, so
     * adding or removing pages resizes the row.
     */
    private DataSetObserver adapterDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (viewPager == null) {
                return;
            }
            int indicatorCount = viewPager.getAdapter().getCount();
            resetIndicators(indicatorCount, viewPager.getCurrentItem());
            invalidate();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            if (viewPager == null) {
                return;
            }
            int indicatorCount = viewPager.getAdapter().getCount();
            resetIndicators(indicatorCount, viewPager.getCurrentItem());
            invalidate();
        }
    };
    /**
     * Moves the data-set observer from the old adapter to the new one, so only the current adapter
     * triggers rebuilds; a null adapter clears all dots.
     */
    private ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (oldAdapter != null) {
                oldAdapter.unregisterDataSetObserver(adapterDataObserver);
            }

            if (newAdapter == null) {
                resetIndicators(0, 0);
                return;
            }

            newAdapter.registerDataSetObserver(adapterDataObserver);
            int indicatorCount = newAdapter.getCount();
            resetIndicators(indicatorCount, viewPager.getCurrentItem());
            invalidate();
        }
    };
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        float previousOffset = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (indicatorCount == 0 || viewPager == null) {
                return;
            }
            if (debugEnabled) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("\n");
                stringBuffer.append("position : ").append(position).append("\n");
                stringBuffer.append("positionOffset : ").append(positionOffset).append("\n");
                stringBuffer.append("positionOffsetPixels : ").append(positionOffsetPixels).append("\n");
                stringBuffer.append("currentIndex : ").append(viewPager.getCurrentItem()).append("\n");
                Logger.getInstance().d(stringBuffer.toString());
            }
            // Example: position 2, offset 0.25, width 10, delta 10 gives the current dot
            // 10+0.75*10 = 17.5 and the next dot 12.5, so the two widths always sum to
            // 2*width+delta; each color is that same fraction of the way from unselected to
            // selected.
            float reversedPositionOffset = 1f - positionOffset;
            // The modulo maps extra pages onto dots, for example position 5 with 3 dots uses dot
            // 2, and the next dot wraps around to dot 0.
            Indicator currentIndicator = indicators.get(position % indicatorCount);
            Indicator.setWidth(currentIndicator, pointWidth + reversedPositionOffset * expandWidthDelta);
            Indicator.setColor(currentIndicator, (int) colorEvaluator.evaluate(reversedPositionOffset, pointUnselectedColor, pointColor));

            Indicator nextIndicator = indicators.get((position + 1) % indicatorCount);
            Indicator.setWidth(nextIndicator, pointWidth + positionOffset * expandWidthDelta);
            Indicator.setColor(nextIndicator, (int) colorEvaluator.evaluate(positionOffset, pointUnselectedColor, pointColor));
            invalidate();
        }

        @Override
        public void onPageSelected(int selectPosition) {
            if (debugEnabled) {
                Logger.getInstance().d("selectPosition : " + selectPosition);
                Logger.getInstance().d("lastSelectPosition : " + lastSelectPosition);
            }
            // Repeated selection of the same position is ignored, so the widths are not toggled
            // twice.
            if (indicatorCount == 0 || lastSelectPosition == selectPosition || viewPager == null) {
                return;
            }

            for (int i = 0; i < indicatorCount; i++) {
                Indicator indicator = indicators.get(i);
                // Only dots that sit exactly at a rest width are switched; a dot left at an
                // in-between width by scrolling is fixed by the rebuild on idle.
                if (i == selectPosition % indicatorCount && Indicator.getWidth(indicator) == pointWidth) {
                    Indicator.setWidth(indicator, pointExpandWidth);
                    Indicator.setColor(indicator, pointColor);
                } else if (i != selectPosition % indicatorCount && Indicator.getWidth(indicator) == pointExpandWidth) {
                    Indicator.setWidth(indicator, pointWidth);
                    Indicator.setColor(indicator, pointUnselectedColor);
                }
            }
            lastSelectPosition = selectPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Rebuilding on idle snaps every dot back to a rest width and color, which clears any
            // partial values left by onPageScrolled.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                resetIndicators(indicatorCount, lastSelectPosition);
            }
        }
    };

    public ViewPagerIndicatorView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public ViewPagerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public ViewPagerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Without XML attributes every value comes from resources, and both colors come from the same
     * resource, so selected and unselected dots look alike until the setters are used.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            // The pixel-offset lookup truncates the dimension to whole pixels.
            pointWidth = getResources().getDimensionPixelOffset(R.dimen.ds10);
            pointExpandWidth = getResources().getDimensionPixelOffset(R.dimen.ds20);
            pointSpacing = getResources().getDimensionPixelOffset(R.dimen.ds10);
            pointColor = getResources().getColor(R.color.superkit_d8d8d8);
            pointUnselectedColor = getResources().getColor(R.color.superkit_d8d8d8);
            defaultIndicatorCount = -1;
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicatorView);
            pointWidth = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicatorView_indicatorWidth, getResources().getDimensionPixelOffset(R.dimen.ds10));
            pointSpacing = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicatorView_indicatorSpace, getResources().getDimensionPixelOffset(R.dimen.ds10));
            pointExpandWidth = typedArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicatorView_indicatorExpandWidth, getResources().getDimensionPixelOffset(R.dimen.ds20));
            pointColor = typedArray.getColor(R.styleable.ViewPagerIndicatorView_indicatorColor, getResources().getColor(R.color.superkit_d8d8d8));
            pointUnselectedColor = typedArray.getColor(R.styleable.ViewPagerIndicatorView_indicatorUnSelectedColor, getResources().getColor(R.color.superkit_d8d8d8));
            defaultIndicatorCount = typedArray.getInt(R.styleable.ViewPagerIndicatorView_indicatorDefaultCount, -1);
            typedArray.recycle();
        }
        colorEvaluator = ArgbEvaluator.getInstance();
        computeExpandWidthDelta();
        paint = new Paint();
        paint.setColor(pointColor);
        paint.setAntiAlias(true);
    }

    /**
     * Detaches from the currently held pager (this.viewPager) and its adapter; setViewPager calls
     * it before switching to a new pager, so the old pager stops driving this view.
     */
    private void removePagerListeners(@NonNull ViewPager viewPager) {
        this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        if (this.viewPager.getAdapter() != null) {
            this.viewPager.getAdapter().unregisterDataSetObserver(adapterDataObserver);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Dot count is 0 for an empty pager, otherwise the adapter count or the fixed count. Every dot
     * is rebuilt at rest width in the unselected color, and the dot at lastSelectPosition %
     * indicatorCount is expanded and colored. Example: 3 fixed dots and position 4 select dot 1.
     * With a count of 0 the loop never runs, so the modulo is never by zero.
     */
    private void resetIndicators(int viewPagerCount, int lastSelectPosition) {
        if (viewPagerCount == 0) {
            indicatorCount = 0;
        } else if (defaultIndicatorCount == -1) {
            indicatorCount = viewPagerCount;
        } else {
            indicatorCount = defaultIndicatorCount;
        }
        indicators.clear();
        for (int i = 0; i < indicatorCount; i++) {
            Indicator indicator = new Indicator(pointExpandWidth, pointWidth, pointWidth);
            indicators.add(indicator);
            Indicator.setColor(indicator, pointUnselectedColor);
            if (i == lastSelectPosition % indicatorCount) {
                Indicator.setWidth(indicator, pointExpandWidth);
                Indicator.setSelected(indicator, true);
                Indicator.setColor(indicator, pointColor);
            }
        }
        this.lastSelectPosition = lastSelectPosition;
        invalidate();
    }

    /**
     * Old listeners are removed before the new pager is stored; without an adapter the row is
     * cleared, and it is rebuilt later when an adapter is set on the pager.
     */
    public void setViewPager(@NonNull ViewPager viewPager) {
        if (this.viewPager != null) {
            removePagerListeners(viewPager);
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnAdapterChangeListener(adapterChangeListener);
        if (viewPager.getAdapter() == null) {
            resetIndicators(0, 0);
            return;
        }
        this.viewPager.getAdapter().registerDataSetObserver(adapterDataObserver);
        resetIndicators(viewPager.getAdapter().getCount(), this.viewPager.getCurrentItem());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicatorCount == 0) {
            return;
        }
        // 计算所有指示器的宽度之和
        float pointerViewWidth = 0;
        // The total adds each width plus one spacing, so it includes a trailing gap, and each term
        // is truncated to an int. Example: widths 20, 10, 10 and spacing 10 give 60.
        for (int i = 0; i < indicatorCount; i++) {
            pointerViewWidth += (int) (Indicator.getWidth(indicators.get(i)) + pointSpacing);
        }

        // Centers the row horizontally; with a view width of 200 and a total of 60, drawing starts
        // at x = 70.
        float left = ((float) getWidth() / 2) - (float) pointerViewWidth / 2;
        // Dots are pointWidth tall and centered vertically, so a corner radius of pointWidth/2
        // gives round ends and turns the wider selected dot into a pill.
        float top = (float) getHeight() / 2 - pointWidth / 2;
        float bottom = top + (int) pointWidth;

        // 绘制指示器
        for (int i = 0; i < indicatorCount; i++) {
            Indicator indicator = indicators.get(i);
            // Despite its name, currentRight is the dot's center, so the rect spans from left to
            // left + width.
            float currentRight = left + Indicator.getWidth(indicator) / 2;
            indicatorRect.set(currentRight - (Indicator.getWidth(indicator) / 2),
                    top,
                    currentRight + (Indicator.getWidth(indicator) / 2),
                    bottom);

            paint.setColor(Indicator.getColor(indicator));
            canvas.drawRoundRect(indicatorRect, (float) pointWidth / 2, (float) pointWidth / 2, paint);
            left += Indicator.getWidth(indicator) + pointSpacing;
        }
    }

    public void setDefaultIndicatorCount(int count) {
        // The count is also passed as the page count for this rebuild, so 0 clears all dots.
        // -1 rebuilds from the adapter's page count instead.
        this.defaultIndicatorCount = count;
        int pageCount = count;
        if (count == -1) {
            pageCount = (viewPager != null && viewPager.getAdapter() != null) ? viewPager.getAdapter().getCount() : 0;
        }
        resetIndicators(pageCount, lastSelectPosition);
    }

    /**
     * Only the stored color changes; existing dots keep their old color until the next rebuild.
     */
    public void setPointColor(@ColorRes int color) {
        this.pointColor = getResources().getColor(color);
    }

    public void setPointUnselectedColor(@ColorRes int color) {
        this.pointUnselectedColor = getResources().getColor(color);
    }

    /**
     * Takes a dimension resource id, recomputes the delta and rebuilds the dots so the new width
     * takes effect at once.
     */
    public void setPointExpandWidth(@DimenRes int dimen) {
        this.pointExpandWidth = getResources().getDimensionPixelSize(dimen);
        computeExpandWidthDelta();
        resetIndicators(indicatorCount, lastSelectPosition);
    }

    public void setPointWidth(@DimenRes int dimen) {
        this.pointWidth = getResources().getDimensionPixelSize(dimen);
        computeExpandWidthDelta();
        resetIndicators(indicatorCount, lastSelectPosition);
    }

    /**
     * Must run after any change to either width, because scroll interpolation and the selected
     * width both rely on the delta.
     */
    private void computeExpandWidthDelta() {
        this.expandWidthDelta = pointExpandWidth - pointWidth;
    }

    /**
     * Holds the width and color of one dot. Only width and color are read back by the view,
     * through the static accessors.
     */
    private static class Indicator {
        private float expandWidth;
        private float pointWidth;
        private float width;
        private int color;
        private boolean selected;

        private Indicator(float expandWidth, float pointWidth, float width) {
            this.expandWidth = expandWidth;
            this.pointWidth = pointWidth;
            this.width = width;
        }

        static float getWidth(Indicator indicator) {
            return indicator.width;
        }

        static void setWidth(Indicator indicator, float width) {
            indicator.width = width;
        }

        static void setSelected(Indicator indicator, boolean selected) {
            indicator.selected = selected;
        }

        static void setColor(Indicator indicator, int color) {
            indicator.color = color;
        }

        static int getColor(Indicator indicator) {
            return indicator.color;
        }
    }
}
