package com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinning ring of MaterialProgressBar: a 270° arc in the current scheme colour that turns
 * once a second, moving to the next colour on every turn. The arrow is not drawn.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    private final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private int[] colors = new int[]{0xFF000000};
    private int colorIndex;
    private float rotation;
    private double width;
    private double height;
    private double centerRadius;

    public MaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            rotation = (float) a.getAnimatedValue();
            parent.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator a) {
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
    }

    public void setSizeParameters(double width, double height, double centerRadius, double strokeWidth,
                                  float arrowWidth, float arrowHeight) {
        this.width = width;
        this.height = height;
        this.centerRadius = centerRadius;
        paint.setStrokeWidth((float) strokeWidth);
    }

    public void setBackgroundColor(int color) {
        // The bar paints the circle behind the ring itself.
    }

    public void setColorSchemeColors(int... colors) {
        this.colors = colors.length == 0 ? new int[]{0xFF000000} : colors;
        colorIndex = 0;
    }

    public void showArrow(boolean show) {
    }

    public void setArrowScale(float scale) {
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = (float) (centerRadius > 0 ? centerRadius : Math.min(width, height) / 4);
        RectF arc = new RectF(bounds.exactCenterX() - radius, bounds.exactCenterY() - radius,
                bounds.exactCenterX() + radius, bounds.exactCenterY() + radius);
        paint.setColor(colors[colorIndex % colors.length]);
        canvas.drawArc(arc, rotation - 90, 270, false, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
