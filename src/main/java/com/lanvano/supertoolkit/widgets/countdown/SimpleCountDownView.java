/*
 * Draws a countdown as two rounded boxes holding two-digit minutes and seconds, with a colon
 * between them, driven by a CustomCountDownTimer with a one-second interval. Styled attributes set
 * padding, border and text, and initPaints copies them into the two paints. onMeasure sets a size
 * computed from text metrics, then derives the baselines and box rectangles that onDraw reads.
 * Each tick turns the remaining milliseconds into minutes and seconds and invalidates the view.
 * Listener callbacks mirror the timer's, with ticks reported in whole seconds.
 */
package com.lanvano.supertoolkit.widgets.countdown;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanvano.supertoolkit.R;

/**
 * 简单倒计时控件
 */
public class SimpleCountDownView extends View {

  /**
   * 倒计时动作监听器
   */
  private OnCountdownListener listener;
  /**
   * 字符
   */
  private Paint textPaint;
  /**
   * 盒子
   */
  private Paint borderPaint;
  /**
   * 分钟的显示内容
   */
  private int minutes;
  /**
   * 秒的显示内容
   */
  private int seconds;
  /**
   * 数字显示的宽高
   */
  private float twoDigitWidth, colonWidth, twoDigitHeight, colonHeight;
  /**
   * 左右边界
   */
  private RectF leftBox, rightBox;

  /**
   *  倒计时工具类
   */
  private CustomCountDownTimer timer;

  /***************** Attributes ***********************/

  /**
   * 默认得时间字体边距
   */
  private static final int DEFAULT_HORIZONTAL_PADDING = 20, DEFAULT_VERTICAL_PADDING = 40;
  /**
   * 时间字体的边距
   */
  private int horizontalPadding, verticalPadding;
  /**
   * 默认得时间字体大小
   */
  private static final int DEFAULT_TEXT_SIZE = 80;
  /**
   * 时间字体的大小
   */
  private int textSize;

  /**
   * 默认圆角大小, 默认边框宽度, 默认得边界颜色, 默认的时间字体颜色
   */
  private static final int DEFAULT_BORDER_RADIUS = 10, DEFAULT_BORDER_WIDTH = 5, DEFAULT_BORDER_COLOR = Color.GRAY, DEFAULT_TEXT_COLOR = Color.BLACK;
  /**
   * 边框圆角, 边框宽度, 边框颜色, 时间字体颜色
   */
  private int borderRadius, borderWidth, borderColor, textColor;

  private static final String SEPARATOR = ":";

  public SimpleCountDownView(Context context) {
    this(context, null);
  }

  public SimpleCountDownView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SimpleCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initPaints();
  }

  /**
   * 读取attrs属性
   */
  public void readAttributes(Context context, @Nullable AttributeSet attrs) {
    // Unset attributes fall back to the defaults, and those defaults are used as raw pixels, not
    // dp.
    TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.SimpleCountDownView);
    horizontalPadding = types.getDimensionPixelSize(R.styleable.SimpleCountDownView_timeHorizontalPadding, DEFAULT_HORIZONTAL_PADDING);
    verticalPadding = types.getDimensionPixelSize(R.styleable.SimpleCountDownView_timeVerticalPadding, DEFAULT_VERTICAL_PADDING);
    borderRadius = types.getDimensionPixelSize(R.styleable.SimpleCountDownView_borderRadius, DEFAULT_BORDER_RADIUS);
    borderWidth = types.getDimensionPixelSize(R.styleable.SimpleCountDownView_borderWidth, DEFAULT_BORDER_WIDTH);
    textSize = types.getDimensionPixelSize(R.styleable.SimpleCountDownView_timeTextSize, DEFAULT_TEXT_SIZE);
    borderColor = types.getColor(R.styleable.SimpleCountDownView_borderColor, DEFAULT_BORDER_COLOR);
    textColor = types.getColor(R.styleable.SimpleCountDownView_timeTextColor, DEFAULT_TEXT_COLOR);
    types.recycle();
  }


  private void initPaints() {
    textPaint = new Paint();
    textPaint.setTextSize(textSize);
    textPaint.setAntiAlias(true);
    textPaint.setColor(textColor);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);
  }

  /**
   * 更新时间,按分+冒号+秒格式显示（ms）
   */
  private void updateTime(long ms) {
    // Caps the value at 100 minutes (6,000,000 ms). For example, 125,400 ms gives minutes
    // 125400/60000 = 2 and seconds (125400 % 60000)/1000 = 5, drawn as 02:05.
    ms = ms > 100 * 60 * 1000 ? 100 * 60 * 1000 : ms;
    minutes = (int) (ms / 60 / 1000);
    seconds = (int) (ms % (60 * 1000) / 1000);
  }

  /**
   * onTick and draw text
   */
  private void updateAndRedraw(long ms) {
    updateTime(ms);
    invalidate();
  }


  /**
   * 拿到绘制的全部高度
   */
  private int getAllContentHeight() {
    Rect result = new Rect();
    // The ink bounds of "00" set the box height, and bounds.bottom is kept for
    // computeDigitBaseline, which must run after this.
    textPaint.getTextBounds("00", 0, 2, result);
    twoDigitHeight = result.height();
    twoDigitBottom = result.bottom;
    return result.height() + verticalPadding * 2 + borderWidth * 2;
  }

  /**
   * 拿到全部的宽度
   */
  private int getAllContentWidth() {
    float width = 0f;
    width += (twoDigitWidth = textPaint.measureText("00", 0, 2));
    width *= 2f;
    // 两个数字的宽度先取整
    width = (int) width;
    width += (colonWidth = textPaint.measureText(":", 0, 1));
    // 取整
    int w = (int) width;
    // 两个盒子内数字两侧各一份横向 padding, 冒号两侧各一份横向 padding
    w += horizontalPadding * 6;
    w += borderWidth * 4;
    return w;
  }

  private float colonBottom;
  private float twoDigitBottom;

  private float digitBaseline;
  private float colonBaseline;

  /**
   * 计算 “:” 绘制时起始基线
   * 待绘制字符串的高度垂直居中对齐
   */
  private void computeColonBaseline() {
    // Centers the glyph's ink vertically. Half the view height plus half the ink height gives
    // where the ink bottom belongs, and subtracting bounds.bottom moves that point up to the
    // baseline. For example, height 150, ink height 40 and bottom 0 give 75 + 20 - 0 = 95.
    colonBaseline = getMeasuredHeight() / 2 + colonHeight / 2f - colonBottom;
  }

  /**
   * 计算左右数字绘制时起始基线
   * 待绘制字符串的高度垂直居中对齐
   */
  private void computeDigitBaseline() {
    digitBaseline = getMeasuredHeight() / 2 + twoDigitHeight / 2f - twoDigitBottom;
  }

  /**
   * 计算 “:” 的高度, 并且得到其 裁剪时的底部最大高度
   */
  private void measureColon() {
    // Must run before computeColonBaseline, which reads colonHeight and colonBottom.
    Rect bounds = new Rect();
    textPaint.getTextBounds(":", 0, 1, bounds);
    colonHeight = bounds.height();
    colonBottom = bounds.bottom;
  }

  /**
   * 不仅得到左右盒子的位置, 其中还调用到了 {@link SimpleCountDownView#twoDigitWidth} 的值计算 Box 的大小
   */
  private void layoutBoxes() {
    // Each box spans "00", padding on both sides and one border width. A stroke is centered on its
    // path, so both boxes are inset by half a stroke to keep the border inside the view. The right
    // box is mirrored from the measured width.
    float boxwidth = twoDigitWidth + horizontalPadding * 2f + borderWidth;
    leftBox = new RectF(borderWidth / 2f, borderWidth / 2f, boxwidth + borderWidth / 2,
      getMeasuredHeight() - borderWidth / 2f);
    rightBox = new RectF(getMeasuredWidth() - boxwidth - borderWidth / 2,
      borderWidth / 2f, getMeasuredWidth() - borderWidth / 2f, getMeasuredHeight() - borderWidth / 2f);
  }

  /**
   * 数字格式化
   *
   * @param value 被格式化的数字
   * @return "00"/"01"
   */
  private String formatTwoDigits(int value) {
    // Pads single digits with a leading zero, e.g. 7 becomes "07".
    if (value < 10) {
      return "0" + value;
    } else {
      return String.valueOf(value);
    }
  }

  /**
   * 开始倒计时
   */
  public void startCountdown(final long millisInFuture) {
    // Cancels any earlier timer so that it stops posting ticks before the new one starts.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    timer = new CustomCountDownTimer(millisInFuture, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        updateAndRedraw(millisUntilFinished);
        if (listener != null) {
          // Whole seconds, truncated: 2999 ms is reported as 2.
          listener.onTick(millisUntilFinished / 1000);
        }
      }

      @Override
      public void onFinish() {
        if (listener != null) {
          listener.onFinish();
        }
      }
    };
    timer.start();
  }

  /**
   * 停止倒计时
   */
  public void stopCountdown() {
    if (timer != null) {
      timer.cancel();
    }
  }

  public void setOnCountdownListener(OnCountdownListener listener) {
    this.listener = listener;
  }

  public interface OnCountdownListener {

    void onTick(long millisUntilFinished);

    void onFinish();

  }

  /**
   * 绘制
   * @param canvas 画布
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRoundRect(leftBox, borderRadius, borderRadius, borderPaint);
    canvas.drawRoundRect(rightBox, borderRadius, borderRadius, borderPaint);
    // 左边的数字
    canvas.drawText(formatTwoDigits(minutes),
      borderWidth + horizontalPadding, digitBaseline, textPaint);
    // 右边的数字
    canvas.drawText(formatTwoDigits(seconds),
      rightBox.left + borderWidth / 2f + horizontalPadding, digitBaseline, textPaint);
    // 冒号
    canvas.drawText(":",
      leftBox.right + borderWidth / 2f + horizontalPadding, colonBaseline, textPaint);
  }

  /**
   * 计算其作为 view 来说的边界
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The content size replaces whatever the parent's measure specs asked for. The size is set
    // first because the baseline and box steps read getMeasuredHeight and getMeasuredWidth.
    setMeasuredDimension(getAllContentWidth(), getAllContentHeight());
    // measureColon fills colonHeight and colonBottom before computeColonBaseline uses them.
    measureColon();
    computeDigitBaseline();
    computeColonBaseline();
    layoutBoxes();
  }

}
