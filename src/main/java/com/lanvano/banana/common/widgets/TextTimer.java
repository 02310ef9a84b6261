/*
 * Drives a TextView through a countdown. On each tick it shows the remaining whole seconds through
 * a format string and makes the view unclickable. On finish it shows a final text and makes the
 * view clickable again. Optional background drawables are swapped in at each phase. The chained
 * setters configure text and backgrounds, so they should be called before start().
 */
package com.lanvano.banana.common.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * TextTimer
 * <p>
 * 文本计数器
 */
public class TextTimer extends CountDownTimer {

    private TextView textView;
    private Context context;

    /**
     * Drawable ids where the default 0 means keep the current background, since only positive
     * values are applied.
     */
    private int finishBackgroundRes = 0;
    private int tickBackgroundRes = 0;

    private String tickTextFormat = "已发送(%d)";
    private String finishText = "重新发送";

    /**
     * 构造函数
     *
     * @param context          文本计数器所属页面
     * @param textView         文本计数器
     * @param millisInFuture   计数器总时间（毫秒）
     * @param countDownInterval 计数器间隔（毫秒）
     */
    public TextTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText(finishText);
            textView.setClickable(true);
            if (finishBackgroundRes > 0) {
                textView.setBackgroundResource(finishBackgroundRes);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            // Integer division truncates, so 59,500 ms left shows 59 with the default format.
            textView.setText(String.format(tickTextFormat, millisUntilFinished / 1000));
        }
        // Runs only while the view is still clickable, so the disable and background swap normally
        // happen on the first tick rather than on every tick.
        if (textView != null && textView.isClickable()) {
            textView.setClickable(false);
            if (tickBackgroundRes > 0) {
                textView.setBackgroundResource(tickBackgroundRes);
            }
        }
    }

    /**
     * Set Tick Background
     */
    public TextTimer setTickBackground(@DrawableRes int tickRes) {
        tickBackgroundRes = tickRes;
        return this;
    }

    /**
     * Set Finish Background
     * 结束时的背景
     */
    public TextTimer setFinishBackground(@DrawableRes int finishRes) {
        finishBackgroundRes = finishRes;
        return this;
    }

    /**
     * Set Tick Text Format
     * 倒计时显示格式
     */
    public TextTimer setTickTextFormat(String tickTextFormat) {
        this.tickTextFormat = tickTextFormat;
        return this;
    }

    /**
     * Set Finish Text
     * 结束时显示的文本
     */
    public TextTimer setFinishText(String finishText) {
        this.finishText = finishText;
        return this;
    }
}
