/*
 * Verification-code input that draws its own row of boxes and centers each typed character inside
 * a box, instead of showing ordinary edit text. Construction reads styled attributes, sizes the
 * box array, builds paints, makes the view focusable and computes a desired content size.
 * `onMeasure` settles the final size, derives the spacing when automatic spacing is on, and fills
 * in box positions. `onDraw` then renders every box and character. When the text length reaches
 * `codeCount`, the listener receives the code. A longer text plays a shake animation in the error
 * style, and afterwards the input is cleared. Touching the view only requests focus and the
 * keyboard.
 */
package com.lanvano.generalloanlib.widgets.pincodeInput;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanvano.generalloanlib.R;

/**
 * 验证码EditText
 */

public class CodeInputView extends AppCompatEditText {
    /**
     * Box count used when the `num` attribute is absent.
     */
    private static final int defaultCodeCount = 4;

    /**
     * 底纹颜色
     */
    private int defaultLineColor;
    /**
     * Outline paint for boxes that are neither the next one to fill nor in error.
     */
    private Paint defaultPaint;
    /**
     * Fill paint for box backgrounds; it is used only when `sectionBgColor` is non-zero.
     */
    private Paint sectionPaint;
    /**
     * 出错样式
     */
    private int errorLineColor;
    /**
     * Outline paint for every box while `showingError` is true; it overrides both other outline
     * paints.
     */
    private Paint errorPaint;
    /**
     * 当前输入的样式
     */
    private int selectedLineColor;

    /**
     * Outline paint for the box whose index equals the text length, i.e. the next box to be typed
     * into.
     */
    private Paint selectedPaint;
    /**
     * 画笔宽度
     */
    private float lineStrokeWidth;
    /**
     * 方框宽度
     */
    private float lineWidth;
    /**
     * 验证码个数
     */
    private int codeCount;
    /**
     * Holds one entry per box and is filled in `onMeasure`; until the first measure all entries
     * are null, and `onDraw` skips null ones.
     */
    private CodeView[] codeViews;
    /**
     * 圆角
     */
    private float cornerRadius;
    /**
     * 是否字体加粗
     */
    private boolean textBold;
    private Paint textPaint;
    /**
     * 字体颜色
     */
    private int textColor;
    /**
     * 字体大小
     */
    private float textSize;
    /**
     * 间距
     */
    private float sectionSpacing;

    /**
     * 0, the default, means no background fill is drawn.
     */
    private int sectionBgColor;

    /**
     * 控件宽度
     */
    private double contentWidth = 300;

    /**
     * True when `section_spacing` is missing or 0; `onMeasure` then spreads the boxes across the
     * measured width.
     */
    private boolean autoSpacing;
    /**
     * Starts as the desired height from `computeLayout`, then `onMeasure` overwrites it with the
     * final height. Box bottoms and the text baseline use that final value.
     */
    private float contentHeight;

    private InputCompleteListener inputCompleteListener;
    /**
     * Set by `playErrorShake` and cleared by `clearInput`.
     */
    private boolean showingError;

    public CodeInputView(Context context) {
        super(context);
        // A null attribute set makes every attribute fall back to its default in `readAttributes`.
        init(null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override protected void onDraw(Canvas canvas) {
        CharSequence text = getText();

        // The loop is bounded by the box count, so characters beyond `codeCount` are never drawn.
        for (int i = 0; i < codeViews.length; i++) {
            CodeView codeView = codeViews[i];
            if (codeView != null) {
                float left = codeView.getLeft();
                float top = codeView.getTop();
                float right = codeView.getRight();
                float bottom = codeView.getBottom();
                drawCodeBox(i, left, top, right, bottom, canvas);
                if (text != null && text.length() > i) {
                    drawCharacter(left, right, text.charAt(i), canvas);
                }
            }
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass result is discarded by the `setMeasuredDimension` call at the end; it
        // still runs the superclass measurement first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth;//最终控件的宽度
        int measureHeight;//最终控件的高度

        int measureWidthModeSpec = MeasureSpec.getMode(widthMeasureSpec);
        int measureWidthSizeSpec = MeasureSpec.getSize(widthMeasureSpec);

        int measureHeightModeSpec = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeightSizeSpec = MeasureSpec.getSize(heightMeasureSpec);

        switch (measureWidthModeSpec) {
            case MeasureSpec.EXACTLY:
                measureWidth = measureWidthSizeSpec;
                break;
            case MeasureSpec.AT_MOST:
                // Uses the desired width from `computeLayout`, capped by the parent's limit.
                measureWidth = (int) Math.min(contentWidth, measureWidthSizeSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measureWidth = (int) contentWidth;
                break;
        }
        switch (measureHeightModeSpec) {
            case MeasureSpec.EXACTLY:
                measureHeight = measureHeightSizeSpec;
                break;
            case MeasureSpec.AT_MOST:
                measureHeight = Math.min((int) contentHeight, measureHeightSizeSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measureHeight = (int) contentHeight;
                break;
        }

        // Stored so that later measure passes start from this height, unless `computeLayout` runs
        // again.
        contentHeight = measureHeight;

        if (autoSpacing) {
            // The gaps share what is left after the boxes and one stroke. E.g. width 300,
            // `lineWidth` 50, 4 boxes and stroke 2 give (300 - 200 - 2) / 3 ≈ 32.67.
            sectionSpacing = (measureWidth - lineWidth * codeCount - lineStrokeWidth) / (float) (codeCount - 1);
        }

        // Must come after the spacing update, because box positions use `sectionSpacing` and
        // `contentHeight`.
        createCodeViews();
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // With 4 boxes, typing the 4th character sends the 4-character code to the listener, and a
        // 5th character triggers the shake instead. A null listener just skips the callback.
        if (text.length() == codeCount && inputCompleteListener != null) {
            inputCompleteListener.onInputComplete(String.valueOf(text));
        } else if (text.length() > codeCount) {
            playErrorShake();
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showKeyboard();
        }
        // Every touch is consumed and the superclass is not called, so touches do not move the
        // cursor or select text.
        return true;
    }

    /**
     * 设置验证码个数
     *
     * @param codeCount   验证码个数
     */
    public void setViewAmount(int codeCount) {
        // An unchanged count returns early. Otherwise the count, desired size and array are
        // replaced, and the new entries stay null until the `requestLayout` measure pass refills
        // them. Existing text is not shortened.
        if (this.codeCount == codeCount) {
            return;
        }
        this.codeCount = codeCount;
        computeLayout();
        allocateCodeViews();
        requestLayout();
    }

    public boolean isShowingError() {
        return showingError;
    }

    /**
     * 清空内容
     */
    public void clearInput() {
        // The flag is cleared before `setText`, so the redraw triggered by the empty text uses the
        // normal paints.
        showingError = false;
        setText("");
    }

    public void reset() {
        // Same effect as `clearInput`.
        clearInput();
    }

    public void playErrorShake() {
        showingError = true;
        // Animates the `x` property between the left edge and 10 px to its right.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getLeft(), getLeft() + 10);
        // `CycleInterpolator(8)` swings back and forth 8 times within the 300 ms and ends at the
        // starting position.
        animator.setInterpolator(new CycleInterpolator(8));
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                // The error style stays visible for a further 300 ms after the shake; then the
                // text is cleared and the view is made focusable again.
                postDelayed(() -> {
                    clearInput();
                    setViewOptions(true);
                }, 300);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Focus comes first so that the input method targets this view when `showSoftInput` is
        // called.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, 0);
        imm.viewClicked(this);
    }

    public interface InputCompleteListener {
        /**
         * Receives the text as soon as its length equals the box count.
         */
        void onInputComplete(String code);
    }

    private CodeView createCodeView(int i) {
        // Box i starts at i × (`lineWidth` + `sectionSpacing`), and only the first box is shifted
        // by one stroke width. E.g. width 50, spacing 20 and stroke 2 give boxes at 2–52, 70–120
        // and 140–190.
        float left = lineWidth * i + sectionSpacing * i + (i == 0 ? lineStrokeWidth : 0);
        float top = lineStrokeWidth;
        float right = lineWidth + left;
        // The top and bottom are inset by one stroke from the full height.
        float bottom = contentHeight - lineStrokeWidth;
        return new CodeView(left, top, right, bottom);
    }

    private void drawCharacter(float left, float right, Character val, Canvas canvas) {
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centers the glyphs vertically in the whole view. E.g. height 54, top -30 and bottom 8
        // give a baseline of (54 - 8 + 30) / 2 = 38.
        int baseLineY = (int) ((contentHeight - fontMetrics.bottom - fontMetrics.top) / 2);
        float centerX = (right - left) / 2f + left;
        // Because `textPaint` is center-aligned, x is the midpoint of the box.
        canvas.drawText(val.toString(), centerX, baseLineY, textPaint);
    }

    private void drawCodeBox(int i, float left, float top, float right, float bottom, Canvas canvas) {
        Paint currentPaint = defaultPaint;
        CharSequence text = getText();
        // Once the text fills every box, no index matches, so no box gets the selected style.
        if (text != null && i == text.length()) {
            //当前待输入的选框
            currentPaint = selectedPaint;
        }
        if (showingError) {
            currentPaint = errorPaint;
        }
        RectF rectF = new RectF(left, top, right, bottom);
        if (cornerRadius <= 0) {
            // The fill is drawn before the outline so the stroke stays on top of the background.
            if (sectionBgColor != 0) canvas.drawRect(rectF, sectionPaint);
            canvas.drawRect(rectF, currentPaint);
        } else {
            if (sectionBgColor != 0) canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, sectionPaint);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, currentPaint);
        }
    }

    private void init(AttributeSet attrs) {
        // The order matters: the attributes supply `codeCount` for the array and the colors and
        // widths for the paints and the layout size.
        readAttributes(attrs);
        allocateCodeViews();
        initPaints();
        setViewOptions(true);
        computeLayout();
    }

    private void createCodeViews() {
        for (int i = 0; i < codeCount; i++) {
            // Relies on `codeViews` having `codeCount` slots; `init` and `setViewAmount`
            // reallocate it whenever the count changes.
            codeViews[i] = createCodeView(i);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CodeInputView);
        // The fallback is the field's current value, which is still 0 at this point, so a missing
        // color attribute gives 0.
        defaultLineColor = typedArray.getColor(R.styleable.CodeInputView_line_default_color, defaultLineColor);
        selectedLineColor = typedArray.getColor(R.styleable.CodeInputView_line_selected_color, selectedLineColor);
        errorLineColor = typedArray.getColor(R.styleable.CodeInputView_errorLine_default_color, errorLineColor);

        // Stroke and box width default to 1 px when unset.
        lineStrokeWidth = typedArray.getDimension(R.styleable.CodeInputView_line_stroke_width, 1f);
        lineWidth = typedArray.getDimension(R.styleable.CodeInputView_line_width, 1f);
        codeCount = typedArray.getInt(R.styleable.CodeInputView_num, defaultCodeCount);
        textColor = typedArray.getInt(R.styleable.CodeInputView_text_color, textColor);
        textSize = typedArray.getDimension(R.styleable.CodeInputView_text_size, textSize);
        sectionSpacing = typedArray.getDimension(R.styleable.CodeInputView_section_spacing, sectionSpacing);
        cornerRadius = typedArray.getDimension(R.styleable.CodeInputView_round_corner, 0);
        sectionBgColor = typedArray.getColor(R.styleable.CodeInputView_section_bg_color, 0x00000000);
        textBold = typedArray.getBoolean(R.styleable.CodeInputView_is_text_bold, false);
        // An explicit spacing of 0 is treated the same as a missing attribute.
        if (sectionSpacing == 0) {
            autoSpacing = true;
        }
        // The `TypedArray` must be recycled once all values have been read.
        typedArray.recycle();
    }

    private void allocateCodeViews() {
        // Replaces the array, so the old positions are dropped until the next measure pass.
        codeViews = new CodeView[codeCount];
    }

    /**
     * 设置画笔
     */
    private void initPaints() {
        // The paints are built once from the attribute values, so later changes to those fields do
        // not reach them.
        defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultPaint.setColor(defaultLineColor);
        defaultPaint.setStrokeWidth(lineStrokeWidth);
        defaultPaint.setStyle(Paint.Style.STROKE);

        sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectionPaint.setStyle(Paint.Style.FILL);
        sectionPaint.setColor(sectionBgColor);

        errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        errorPaint.setColor(errorLineColor);
        errorPaint.setStrokeWidth(lineStrokeWidth);
        errorPaint.setStyle(Paint.Style.STROKE);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedLineColor);
        selectedPaint.setStrokeWidth(lineStrokeWidth);
        selectedPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(textBold);

        // Copies the typeface from the view's own text paint, so a font set on the edit text also
        // applies to the drawn characters.
        textPaint.setTypeface(getPaint().getTypeface());
    }

    /**
     * 获取width和codeHeight
     */
    private void computeLayout() {
        // Width is n boxes plus (n - 1) gaps plus one stroke. E.g. 4 boxes of 50, gap 20 and
        // stroke 2 give 70 × 4 - 20 + 2 = 262. With automatic spacing the gap is still 0 here,
        // giving 202.
        contentWidth = (lineWidth + sectionSpacing) * codeCount - sectionSpacing + lineStrokeWidth;
        // The height makes each box square (`lineWidth` tall) and adds one stroke above and one
        // below, e.g. 50 + 4 = 54.
        contentHeight = lineWidth + (lineStrokeWidth * 2);
    }

    private void setViewOptions(boolean viewOptions) {
        setFocusable(viewOptions);
        setFocusableInTouchMode(viewOptions);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        // Passing null turns the completion callback off.
        this.inputCompleteListener = inputCompleteListener;
    }
}
