package com.lanvano.supertoolkit.formattools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;

/**
 * Draws its text itself, with its own size and color, centred between the line's top and bottom
 * instead of on the shared baseline.
 */
public class VerticalCenterTextSpan extends ReplacementSpan {
    private int textSize;
    private int textColor;

    public VerticalCenterTextSpan(int textSize) {
        this(textSize, -1);
    }

    public VerticalCenterTextSpan(int textSize, @ColorInt int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * 设置文本的大小和颜色
     */
    private Paint applyTextStyle(Paint paint) {
        // 设置文本大小
        paint.setTextSize(textSize);
        if (textColor != -1) {
            // 如果给出了颜色，则设置文本颜色
            paint.setColor(textColor);
        }
        // Returns the same Paint it changed, so the caller's paint keeps the new size and color.
        return paint;
    }

    /**
     * 见{@link ReplacementSpan#draw(Canvas, CharSequence, int, int, float, int, int, int, Paint)}方法
     *
     * @param canvas 画布
     * @param text 当前行绘制的文本内容
     * @param start 对应正文的start
     * @param end 对应正文的end
     * @param x 文本绘制的x坐标
     * @param top 当前行的上边界
     * @param y 当前行的baseline
     * @param bottom 当前行的下边界
     * @param paint 文本画笔
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        // 获取正文中的部分
        CharSequence sub = text.subSequence(start, end);
        //设置paint样式
        paint = applyTextStyle(paint);
        // 返回此画笔的字体度量
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // 文本中心与行中心的差值，用它移动baseline使文本垂直居中
        float mCenterY = y + (fmi.descent + fmi.ascent) / 2f;
        float mCenterEvalY = (top + bottom) / 2f;
        // Example: top 0, bottom 40, y 30, ascent -20 and descent 5 give a text centre of 22.5, a
        // line centre of 20 and a baseline of 27.5.
        float baseline = y - (mCenterY - mCenterEvalY);
        // 绘制文本，drawText需要的y值是baseline
        canvas.drawText(sub.toString(), x, baseline, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // 获取正文中的部分
        CharSequence sub = text.subSequence(start, end);
        // Applies the same size as draw, so the reported width matches the drawn text.
        // fontMetricsInt is left untouched, so line height comes from the surrounding text.
        paint = applyTextStyle(paint);
        // 计算span的宽度，也就是正文中此部分正文所占用的宽度
        return (int) paint.measureText(sub.toString());
    }
}
