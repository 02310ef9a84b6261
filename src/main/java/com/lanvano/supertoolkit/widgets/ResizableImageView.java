/*
 * Measures an image view so its width follows the width spec and its height keeps the drawable's
 * aspect ratio, falling back to normal image view measuring when no drawable is set.
 */
package com.lanvano.supertoolkit.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The size is used whatever the spec mode is.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 300 with a 200x100 drawable gives 300*100/200 = 150; ceil rounds any
        // fractional height up to a whole pixel.
        int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
