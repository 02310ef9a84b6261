/*
 * Shifts the span's baseline by half the sum of the paint's ascent and descent. The same shift is
 * applied when measuring and when drawing, so layout and rendering agree.
 */
package com.lanvano.supertoolkit.formattools;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class VerticalAlignTextSpan extends MetricAffectingSpan {
    private int getBaselineOffset(TextPaint paint) {
        return (int) ((paint.ascent() + paint.descent()) / 2.0f);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.baselineShift += getBaselineOffset(tp);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint tp) {
        tp.baselineShift += getBaselineOffset(tp);
    }
}
