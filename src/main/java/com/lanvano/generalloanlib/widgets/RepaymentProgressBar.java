/*
 * Draws a horizontal repayment progress bar: a grey track between two round markers, a coloured
 * fill whose length is completedTerms/totalTerms of the track, an optional bitmap label carrying
 * instalmentMsg above the end of the fill, and term labels under both ends. Each constructor calls
 * init, which converts the dp defaults to pixels, then scales the two label bitmaps to the
 * converted label size, then builds the paints with the converted text size. onMeasure derives a
 * height when the parent does not fix one and onSizeChanged caches the width, which every x
 * coordinate in onDraw depends on. The setters only store values, so callers set the data and then
 * call refresh to redraw.
 */
package com.lanvano.generalloanlib.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvano.generalloanlib.R;
import com.lanvano.supertoolkit.customtools.Logger;

public class RepaymentProgressBar extends View {

    /**
     * Cached in onSizeChanged; viewWidth fixes the right end of the track, the end marker and the
     * end term label.
     */
    private int viewWidth;
    private int viewHeight;

    private Paint paint;
    private TextPaint textPaint;
    private Bitmap greenLabelBitmap;
    private Bitmap redLabelBitmap;

    /**
     * Takes one int; filled with totalTerms for the label under the right end.
     */
    private final String termLabelFormat = "第%d期";
    /**
     * Display density, used by scaleDimensions and for the small vertical offset of the instalment
     * text.
     */
    private float density;
    ///////////////////////////////////////////////////////////////////////////
    // 默认值
    ///////////////////////////////////////////////////////////////////////////

    private int markerSize = 4;
    /**
     * These defaults are dp values (textSize included) and become pixels only once, in
     * scaleDimensions; calling it again would scale them twice.
     */
    private int barThickness = 5;
    private int leftMargin = 40;
    private int textGap = 15;
    private int textSize = 13;
    private int labelHeight = 45;
    private int labelWidth = 80;
    private int barTop = 55;
    /**
     * Set to the top padding in onMeasure only when the height is not EXACTLY, otherwise it keeps
     * its last value (0 at first); it is added to every y coordinate.
     */
    private int topOffset;

    ///////////////////////////////////////////////////////////////////////////
    // 颜色
    ///////////////////////////////////////////////////////////////////////////
    private int unfinishedColor = ContextCompat.getColor(getContext(), R.color.loanlib_e5e5e5);
    /**
     * These colours are resolved in field initializers, which run after the super(context) call in
     * each constructor, so getContext() is already set. Completed and overdue colours are chosen
     * by the overdue flag for the start marker and fill; unfinished colours the track and end
     * marker.
     */
    private int completedColor = ContextCompat.getColor(getContext(), R.color.loanlib_2e8d01);
    private int overdueColor = ContextCompat.getColor(getContext(), R.color.loanlib_ce3b32);
    private int textColor = ContextCompat.getColor(getContext(), R.color.loanlib_999999);
    ///////////////////////////////////////////////////////////////////////////
    // 进度
    ///////////////////////////////////////////////////////////////////////////
    private int totalTerms = 1;
    /**
     * With totalTerms (default 1) this gives the filled fraction; isProgressValid checks both
     * before any drawing.
     */
    private int completedTerms = 0;
    /**
     * Switches the fill and start-marker colour and picks the red instead of the green label
     * bitmap.
     */
    private boolean overdue;
    /**
     * When null or empty the label above the bar is not drawn.
     */
    private String instalmentMsg;

    public RepaymentProgressBar(Context context) {
        super(context);
        // init runs after super so getResources() is available for density and bitmap decoding.
        init();
    }

    public RepaymentProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RepaymentProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 重写的绘制和测量
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDraw(Canvas canvas) {
        // Invalid progress skips all drawing, including the white background, and also keeps
        // getCompleteProgressWidth from dividing by a zero totalTerms.
        if (!isProgressValid()) {
            Logger.getInstance().info("已完成账单数目不可大于总账单数目");
            return;
        }

        canvas.drawColor(Color.WHITE);
        // Later steps paint over earlier ones: the completed bar is drawn after the start marker
        // and covers part of it.
        drawInstalmentLabel(canvas);
        drawEndMarker(canvas);
        drawRemainingBar(canvas);
        drawStartMarker(canvas);
        drawCompletedBar(canvas);
        drawTermLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The measured size is cached rather than recomputed in each draw step.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            topOffset = getPaddingTop();
            Paint.FontMetrics metric = textPaint.getFontMetrics();
            // Height is padding plus bar top, bar thickness, text gap and the text's ascent and
            // descent; at density 2 the fixed part is 110 + 10 + 30 = 150 px before text and
            // padding. The width spec is passed on unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    topOffset

                            + getPaddingBottom()
                            + barTop
                            + barThickness
                            + textGap
                            + (int) Math.abs(metric.ascent)
                            + (int) Math.abs(metric.descent),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 绘制子步骤
    ///////////////////////////////////////////////////////////////////////////

    private void drawInstalmentLabel(Canvas canvas) {
        if (TextUtils.isEmpty(instalmentMsg)) {
            return;
        }

        Bitmap labelBitmap = overdue ? redLabelBitmap : greenLabelBitmap;
        // Centres the label horizontally over the end of the fill: fill end x minus half the label
        // width.
        canvas.drawBitmap(labelBitmap,
                leftMargin + getCompleteProgressWidth() + markerSize / 2 - labelWidth / 2,
                topOffset,
                paint);
        // The shared textPaint is recoloured at each use because drawTermLabels later sets it to
        // the grey text colour.
        textPaint.setColor(Color.WHITE);
        // Wraps the message to the label width; the canvas is translated so the layout draws at
        // the fill end, 4 dp below the top offset, and restored afterwards.
        StaticLayout staticLayout = new StaticLayout(instalmentMsg,
                textPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(leftMargin + getCompleteProgressWidth(), 4 * density + topOffset);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    private void drawEndMarker(Canvas canvas) {
        paint.setColor(unfinishedColor);
        // Centre is half a marker in from the right margin, at the same height as the bar centre;
        // the radius is markerSize itself.
        canvas.drawCircle(
                viewWidth - leftMargin - markerSize / 2,
                barTop + markerSize / 2 + topOffset,
                markerSize,
                paint);
    }

    private void drawRemainingBar(Canvas canvas) {
        paint.setColor(unfinishedColor);
        // Starts where the completed bar ends and runs to the end marker centre; bar top and
        // bottom sit half a thickness either side of the marker centre line.
        canvas.drawRect(
                leftMargin + markerSize / 2 + getCompleteProgressWidth(),
                barTop + markerSize / 2 - barThickness / 2 + topOffset,
                viewWidth - leftMargin - markerSize / 2,
                barTop + markerSize / 2 + barThickness / 2 + topOffset,
                paint);
    }

    private void drawStartMarker(Canvas canvas) {
        paint.setColor(overdue ? overdueColor : completedColor);
        canvas.drawCircle(
                leftMargin + markerSize / 2,
                barTop + markerSize / 2 + topOffset,
                markerSize,
                paint);
    }

    private void drawCompletedBar(Canvas canvas) {
        paint.setColor(overdue ? overdueColor : completedColor);
        // Spans from the start marker centre to that point plus the completed width, so a 0-term
        // progress gives a width of minus half a marker.
        canvas.drawRect(
                leftMargin + markerSize / 2,
                barTop + markerSize / 2 - barThickness / 2 + topOffset,
                leftMargin + markerSize / 2 + getCompleteProgressWidth(),
                barTop + markerSize / 2 + barThickness / 2 + topOffset,
                paint);
    }

    private void drawTermLabels(Canvas canvas) {
        textPaint.setColor(textColor);
        Rect termBounds = new Rect();
        // Same text that termLabelFormat would give for 1.
        String startLabel = "第1期";
        textPaint.getTextBounds(startLabel, 0, startLabel.length(), termBounds);
        // textAlign is CENTER, so x is the label's centre, here the left margin; the baseline sits
        // a text gap plus the text height below the bar.
        canvas.drawText(startLabel,
                leftMargin,
                barTop + barThickness + textGap + termBounds.height() + topOffset,
                textPaint);


        String endLabel = String.format(termLabelFormat, totalTerms);
        textPaint.getTextBounds(endLabel, 0, endLabel.length(), termBounds);
        canvas.drawText(endLabel,
                viewWidth - leftMargin,
                barTop + barThickness + textGap + termBounds.height() + topOffset,
                textPaint);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据、初始化
    ///////////////////////////////////////////////////////////////////////////

    private boolean isProgressValid() {
        // Rejects negative completed counts, a total of zero or less, and completed counts above
        // the total.
        return completedTerms >= 0 && totalTerms > 0 && completedTerms <= totalTerms;
    }

    private void init() {
        density = getResources().getDisplayMetrics().density;
        scaleDimensions();
        loadLabelBitmaps();
        initPaints();
    }

    private void loadLabelBitmaps() {
        greenLabelBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.progress_label_green);
        // Scaled after scaleDimensions, so the label size is already in pixels.
        greenLabelBitmap = Bitmap.createScaledBitmap(greenLabelBitmap,
                labelWidth,
                labelHeight,
                true);

        redLabelBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.progress_label_red);
        redLabelBitmap = Bitmap.createScaledBitmap(redLabelBitmap,
                labelWidth,
                labelHeight,
                true);
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void scaleDimensions() {
        markerSize = (int) (markerSize * density);
        barThickness = (int) (barThickness * density);
        leftMargin = (int) (leftMargin * density);
        barTop = (int) (barTop * density);
        labelHeight = (int) (labelHeight * density);
        labelWidth = (int) (labelWidth * density);
        textSize = (int) (textSize * density);
        textGap = (int) (textGap * density);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公开方法
    ///////////////////////////////////////////////////////////////////////////

    public void refresh() {
        invalidate();
    }

    public void setTotalTerms(int totalTerms) {
        this.totalTerms = totalTerms;
    }

    public void setCompletedTerms(int completedTerms) {
        this.completedTerms = completedTerms;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setInstalmentMsg(String instalmentMsg) {
        this.instalmentMsg = instalmentMsg;
    }

    private int getCompleteProgressWidth() {
        // Integer maths, multiplying before dividing. At density 2 (margin 80, marker 8) and width
        // 1080: (1080 − 160) × 3 / 12 = 230, minus 4 gives 226.
        return (viewWidth - leftMargin * 2) * completedTerms / totalTerms - markerSize / 2;
    }
}
