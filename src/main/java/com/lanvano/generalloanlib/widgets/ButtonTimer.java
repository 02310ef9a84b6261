/*
 * Turns a TextView into a countdown label. Each tick shows the remaining whole seconds through a
 * format string, makes the view unclickable and applies any tick background or colour. On finish
 * it shows the finish text, makes the view clickable again and applies any finish styling. The
 * chained setters only store values that the two callbacks read each time they run.
 */
package com.lanvano.generalloanlib.widgets;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class ButtonTimer extends CountDownTimer {
    private int finishBackgroundRes = 0;
    private int tickBackgroundRes = 0;
    private int finishTextColor = 0;
    private int tickTextColor = 0;
    /**
     * Receives a long, so it needs exactly one integer conversion such as %d.
     */
    private String tickFormat = "%d秒";
    private String finishText = "重新发送";
    private TextView textView;
    /**
     * Starts true, so a timer that was never started reports finished; the first onTick clears it.
     */
    private boolean finished = true;

    public ButtonTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        finished = true;
        if (textView != null) {
            textView.setText(finishText);
            textView.setClickable(true);
            // Zero means unset, so an id or colour of 0 leaves the view's current look as it is.
            if (finishBackgroundRes != 0) {
                textView.setBackgroundResource(finishBackgroundRes);
            }
            if (finishTextColor != 0) {
                textView.setTextColor(finishTextColor);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        finished = false;
        if (textView != null) {
            // Integer division truncates, so 59800 ms left shows 59 and 999 ms shows 0.
            textView.setText(String.format(tickFormat, (millisUntilFinished / 1000)));
            textView.setClickable(false);
            if (tickBackgroundRes != 0) {
                textView.setBackgroundResource(tickBackgroundRes);
            }
            if (tickTextColor != 0) {
                textView.setTextColor(tickTextColor);
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }


    public ButtonTimer setTickBackground(@DrawableRes int id) {
        this.tickBackgroundRes = id;
        return this;
    }

    public ButtonTimer setTickTextColor(@ColorInt int color) {
        this.tickTextColor = color;
        return this;
    }

    public ButtonTimer setFinishBackground(@DrawableRes int id) {
        this.finishBackgroundRes = id;
        return this;
    }

    public ButtonTimer setFinishTextColor(@ColorInt int color) {
        this.finishTextColor = color;
        return this;
    }

    public ButtonTimer setTickFormat(String format) {
        this.tickFormat = format;
        return this;
    }

    public ButtonTimer setFinishText(String text) {
        this.finishText = text;
        return this;
    }
}
