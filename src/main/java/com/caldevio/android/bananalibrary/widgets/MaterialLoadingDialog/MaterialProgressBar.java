/*
 * Circular animated progress indicator view that draws a MaterialProgressDrawable as its image. It
 * can add a shadowed circular background and a percentage label. The constructors create the oval
 * background pieces, read XML attributes into fields and install the drawable. onLayout derives
 * the circle size from the measured size, pushes colors and geometry into the drawable and starts
 * it, and onDraw paints the label on top. Attaching to a window and visibility changes start and
 * stop the animation, and the public image setters are disabled so the drawable cannot be
 * replaced.
 */
package com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.caldevio.android.bananalibrary.R;

public class MaterialProgressBar extends ImageView {
    public static final int DEFAULT_TEXT_SIZE_DP = 9;
    private static final int DEFAULT_STROKE_WIDTH_DP = 3;
    private static final int DEFAULT_CIRCLE_DIAMETER_DP = 56;
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFFAFAFA;
    private Animation.AnimationListener animationListener;
    private int backgroundColor;
    private float density;
    private boolean circleBackgroundEnabled;
    private int arrowHeight;
    private int arrowWidth;
    private boolean showArrow;
    private int strokeWidth;
    private int progressColor;
    private int max;
    private int progress;
    private int innerRadius;
    private Paint textPaint;
    private boolean showProgressText;
    private int progressTextSize;
    private int shadowWidth;
    private MaterialProgressDrawable progressDrawable;
    private static final int SHADOW_COLOR = 0X1E000000;
    private static final int CENTER_SHADOW_COLOR = 0X3D000000;
    private int[] colorSchemeColors = new int[]{Color.BLACK};
    private static final float SHADOW_X_OFFSET_DP = 0;
    private static final float SHADOW_Y_OFFSET_DP = 1.75f;
    private static final float SHADOW_RADIUS_DP = 3.5f;
    /**
     * Created in every constructor before initAttributes runs; onLayout installs it as the circle
     * background.
     */
    private ShapeDrawable shapeDrawable;
    private OvalShadow ovalShadow;
    private static final int ELEVATION_DP = 4;

    public MaterialProgressBar(Context context) {
        super(context);
        shapeDrawable = new ShapeDrawable(new OvalShape());
        ovalShadow = new OvalShadow();
        initAttributes(context, null, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        shapeDrawable = new ShapeDrawable(new OvalShape());
        ovalShadow = new OvalShadow();
        initAttributes(context, attrs, 0);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shapeDrawable = new ShapeDrawable(new OvalShape());
        ovalShadow = new OvalShadow();
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Missing attributes fall back to the defaults given here; -1 for the inner radius or
        // arrow size means onLayout derives that value from the stroke width and the circle size.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressBar, defStyleAttr, 0);
        density = getContext().getResources().getDisplayMetrics().density;

        backgroundColor = a.getColor(R.styleable.MaterialProgressBar_background_color, DEFAULT_BACKGROUND_COLOR);

        // A progress_color attribute replaces the whole color scheme with that single color;
        // without it the scheme stays black, and progressColor is not read anywhere else.
        progressColor = a.getColor(R.styleable.MaterialProgressBar_progress_color, DEFAULT_BACKGROUND_COLOR);
        if (a.hasValue(R.styleable.MaterialProgressBar_progress_color)) {
            colorSchemeColors = new int[]{progressColor};
        }

        innerRadius = a.getDimensionPixelOffset(R.styleable.MaterialProgressBar_inner_radius, -1);

        strokeWidth = a.getDimensionPixelOffset(R.styleable.MaterialProgressBar_progress_stoke_width, (int) (DEFAULT_STROKE_WIDTH_DP * density));

        arrowWidth = a.getDimensionPixelOffset(R.styleable.MaterialProgressBar_arrow_width, -1);

        arrowHeight = a.getDimensionPixelOffset(R.styleable.MaterialProgressBar_arrow_height, -1);

        progressTextSize = a.getDimensionPixelOffset(R.styleable.MaterialProgressBar_progress_text_size, (int) (DEFAULT_TEXT_SIZE_DP * density));

        int progressTextColor = a.getColor(R.styleable.MaterialProgressBar_progress_text_color, Color.BLACK);

        showArrow = a.getBoolean(R.styleable.MaterialProgressBar_show_arrow, false);

        circleBackgroundEnabled = a.getBoolean(R.styleable.MaterialProgressBar_enable_circle_background, true);

        progress = a.getInt(R.styleable.MaterialProgressBar_progress, 0);

        max = a.getInt(R.styleable.MaterialProgressBar_max, 100);

        // The label is shown for any visibility value other than 1, so leaving the attribute unset
        // keeps the text hidden.
        if (a.getInt(R.styleable.MaterialProgressBar_progress_text_visibility, 1) != 1) {
            showProgressText = true;
        }

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);
        textPaint.setAntiAlias(true);
        // The drawable is installed through super because this class's own setImageDrawable
        // ignores its argument.
        a.recycle();
        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        super.setImageDrawable(progressDrawable);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (progressDrawable != null) {
            progressDrawable.start();
            // The animation always starts on attach, but the drawable is marked visible only when
            // the view itself is visible.
            progressDrawable.setVisible(getVisibility() == VISIBLE, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setVisible(false, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgressText) {
            String text = String.format("%s%%", progress);
            // The label is placed with a rough width estimate of a quarter of the text size per
            // character on each side of center. For progress 50 with a 27 px text size, the text
            // 50% has 3 characters, so in integer math x is width/2 - 81/4 = width/2 - 20, and the
            // baseline is height/2 + 6.
            canvas.drawText(text, getWidth() / 2 - ((text.length() * progressTextSize) / 4), getHeight() / 2 + progressTextSize / 4, textPaint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Using the smaller measured side keeps the circle round in a non-square view.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());

        if (size <= 0) {
            // The cast truncates density before the multiply, so density 2.625 gives 2 * 56 = 112
            // px.
            size = (int) density * DEFAULT_CIRCLE_DIAMETER_DP;
        }

        // The circle background is built only when no background is set yet, so a background from
        // XML or from an earlier layout pass is kept.
        if (getBackground() == null && circleBackgroundEnabled) {
            final int yOffset = (int) (SHADOW_Y_OFFSET_DP * density);
            final int xOffset = (int) (SHADOW_X_OFFSET_DP * density);

            shadowWidth = (int) (density * SHADOW_RADIUS_DP);
            // With elevation the platform draws the shadow. Otherwise ovalShadow paints a radial
            // ring in a software layer, and the padding keeps the drawable inside that ring.
            if (usesElevation()) {
                ViewCompat.setElevation(this, ELEVATION_DP * density);
            } else {
                ovalShadow.resize(shadowWidth, size);

                shapeDrawable.setShape(ovalShadow);
                //noinspection deprecation
                ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
                shapeDrawable.getPaint().setShadowLayer(shadowWidth, xOffset, yOffset, SHADOW_COLOR);
                int padding = shadowWidth;
                // set padding so the inner image sits correctly within the shadow.
                setPadding(padding, padding, padding, padding);
            }

            // for the background color of the circle
            shapeDrawable.getPaint().setColor(backgroundColor);
            setBackground(shapeDrawable);
        }
        progressDrawable.setBackgroundColor(backgroundColor);
        progressDrawable.setColorSchemeColors(colorSchemeColors);
        // The inner radius defaults to a quarter of the diameter minus both strokes: with size 168
        // and stroke 9 that is (168 - 18) / 4 = 37.5. The arrow defaults to four stroke widths
        // wide and two high, for example 36 by 18.
        progressDrawable.setSizeParameters(size, size, innerRadius <= 0 ? ((size - strokeWidth * 2) / 4f) :
                        innerRadius, strokeWidth,
                arrowWidth < 0 ? strokeWidth * 4 : arrowWidth,
                arrowHeight < 0 ? strokeWidth * 2 : arrowHeight);
        if (showArrow()) {
            progressDrawable.setArrowScale(1f);
            progressDrawable.showArrow(true);
        }
        // Setting null first makes ImageView treat the drawable as new, because it skips a call
        // that passes the drawable it already holds; this way the size from setSizeParameters is
        // picked up.
        super.setImageDrawable(null);
        super.setImageDrawable(progressDrawable);
        progressDrawable.setAlpha(0xFF);
        // onLayout runs on every layout pass, so the drawable is reset to full opacity and
        // restarted each time.
        progressDrawable.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!usesElevation()) {
            // Only without elevation does the view grow by the shadow width on each side, leaving
            // room for the drawn shadow.
            setMeasuredDimension(getMeasuredWidth() + shadowWidth * 2, getMeasuredHeight() + shadowWidth * 2);
        }
    }

    /**
     * Empty final overrides: the view always shows its own progress drawable, so image changes
     * from callers, and from an XML src attribute during construction, are ignored; setImageURI
     * still works.
     */
    @Override
    public final void setImageResource(int resId) {

    }

    @Override
    public final void setImageDrawable(Drawable drawable) {

    }

    @Override
    public final void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    private boolean usesElevation() {
        return true;
    }

    public boolean isCircleBackgroundEnabled() {
        return circleBackgroundEnabled;
    }

    public boolean showArrow() {
        return showArrow;
    }

    public boolean isShowProgressText() {
        return showProgressText;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public int getVisibility() {
        return super.getVisibility();
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    /**
     * Takes a color resource ID, not a color, and recolors only a ShapeDrawable background; the
     * backgroundColor field that onLayout passes to the drawable is left unchanged.
     */
    @Override
    public void setBackgroundColor(@ColorRes int colorRes) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setCircleBackgroundEnabled(boolean enableCircleBackground) {
        circleBackgroundEnabled = enableCircleBackground;
    }

    public void setColorSchemeColors(int... colors) {
        // The array is kept so the next onLayout can reapply it, and it is forwarded at once if
        // the drawable already exists.
        colorSchemeColors = colors;
        if (progressDrawable != null) {
            progressDrawable.setColorSchemeColors(colors);
        }
    }

    /**
     * Resolves each resource ID to a color in the same order; for example, the dialog's two holo
     * IDs become two ARGB colors.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] colorRes = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colorRes[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }
        setColorSchemeColors(colorRes);
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // The value is ignored while max is zero or negative; it is not clamped to max, and the
        // label prints the raw value.
        if (getMax() > 0) {
            this.progress = progress;
        }
    }

    public void setShowArrow(boolean show) {
        showArrow = show;
    }

    public void setShowProgressText(boolean showProgressText) {
        this.showProgressText = showProgressText;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (progressDrawable != null) {
            // Hiding the view stops the animation, while showing it only marks the drawable
            // visible; the animation starts again on the next attach or layout.
            if (visibility != VISIBLE) {
                progressDrawable.stop();
            }
            progressDrawable.setVisible(visibility == VISIBLE, false);
        }
    }

    /**
     * Shape that paints a shadow ring behind the circle. draw first fills a circle of radius
     * diameter/2 + shadowRadius with a gradient that runs from a dark center to transparent. It
     * then draws a plain circle of radius diameter/2 with the passed paint, and both circles are
     * centered in the view.
     */
    private class OvalShadow extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint;
        private int diameter;
        private int shadowRadius;

        public OvalShadow(int shadowRadius, int diameter) {
            super();
            this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            this.gradient = new RadialGradient(this.diameter / 2f, this.diameter / 2f,
                    this.shadowRadius, new int[]{CENTER_SHADOW_COLOR, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint = new Paint();
            shadowPaint.setShader(gradient);
        }

        /**
         * Leaves the gradient and paint unset until resize is called with a radius or diameter
         * that differs from the stored one; after that, repeated layouts of the same size reuse
         * the existing paint.
         */
        public OvalShadow() {
            super();
        }

        private void updateGradient() {
            this.gradient = new RadialGradient(this.diameter / 2f, this.diameter / 2f,
                    this.shadowRadius, new int[]{CENTER_SHADOW_COLOR, Color.TRANSPARENT},
                    null, Shader.TileMode.CLAMP);
            shadowPaint = new Paint();
            shadowPaint.setShader(gradient);
        }

        public void resize(int shadowRadius, int diameter) {
            if (shadowRadius != this.shadowRadius || diameter != this.diameter) {
                this.shadowRadius = shadowRadius;
                this.diameter = diameter;
                updateGradient();
            }
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = MaterialProgressBar.this.getWidth();
            final int viewHeight = MaterialProgressBar.this.getHeight();
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, (diameter / 2f + shadowRadius), shadowPaint);
            canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, (diameter / 2f), paint);
        }
    }
}
