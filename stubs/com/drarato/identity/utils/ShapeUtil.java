// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): rounded
// background shapes for its buttons. A stroke width below 0 means no stroke; radius and width are dp.
package com.drarato.identity.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public final class ShapeUtil {
    private ShapeUtil() {
    }

    public static GradientDrawable createShape(Context context, int strokeColor, int radiusDp, int strokeWidthDp,
                                               String fillColor, String pressedFillColor) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radiusDp * density);
        shape.setColor(Color.parseColor(fillColor));
        if (strokeWidthDp >= 0) {
            shape.setStroke(Math.round(strokeWidthDp * density), strokeColor);
        }
        return shape;
    }
}
