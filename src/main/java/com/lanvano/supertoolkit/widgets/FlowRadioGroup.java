/*
 * RadioGroup that lays its children out left to right and wraps them onto new rows when a row runs
 * out of width. onMeasure adds up row widths and heights, margins included, to size the group, and
 * onLayout repeats the row breaking to place each child.
 */
package com.lanvano.supertoolkit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // paddingLeft and paddingTop serve as the x and y cursor for the next child, starting
        // inside the padding.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int lineH = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) child.getLayoutParams();
            // A child that would cross the right padding starts a new row: x returns to the left
            // padding and y moves down by the finished row's tallest child. A too-wide first child
            // still breaks, but with lineH 0 it stays at the top.
            if (lp.leftMargin + paddingLeft + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > r - l) {
                paddingLeft = getPaddingLeft();
                paddingTop = paddingTop + lineH;
                lineH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineH = Math.max(lineH, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            child.layout(paddingLeft + lp.leftMargin, paddingTop + lp.topMargin, paddingLeft + lp.leftMargin + child.getMeasuredWidth(), paddingTop + lp.topMargin + child.getMeasuredHeight());
            paddingLeft += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeW = MeasureSpec.getMode(widthMeasureSpec);

        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specModeH = MeasureSpec.getMode(heightMeasureSpec);

        //计算子view
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //获取子view个数
        int childCount = getChildCount();

        //记录正在测量的单行宽高
        int lineW = 0, lineH = 0;

        //计算后的总宽度、高度
        int totalW = 0, totalH = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrapping here is checked against the spec width less the horizontal padding.
            if (lineW + childW <= selfWidth - getPaddingLeft() - getPaddingRight()) {
                lineW += childW;
                lineH = (lineH < childH) ? childH : lineH;
            } else {
                totalW = (lineW > totalW) ? lineW : totalW;
                totalH += lineH;

                lineW = childW;
                lineH = childH;
            }

            // No wrap ever closes the last row, so it is added here; with no children only the
            // padding counts.
            if (i == childCount - 1) {
                totalW = (lineW > totalW) ? lineW : totalW;
                totalH += lineH;
            }
        }
        totalW += getPaddingLeft() + getPaddingRight();
        totalH += getPaddingTop() + getPaddingBottom();

        // EXACTLY specs keep the given size; otherwise the content size plus padding is reported.
        setMeasuredDimension(specModeW == MeasureSpec.EXACTLY ? selfWidth : totalW, specModeH == MeasureSpec.EXACTLY ? selfHeight : totalH);
    }
}
