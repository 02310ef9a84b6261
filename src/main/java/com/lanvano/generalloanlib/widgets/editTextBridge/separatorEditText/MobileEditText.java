/*
 * Mobile-number entry field, without clearing, formatted by a `MobileSeparator` attached in the
 * base constructor.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.MobileSeparator;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: MobileEditText
 * @Description: 用于输入手机号的输入框
 */
public class MobileEditText extends SeparatorEditText {
    public MobileEditText(Context context) {
        this(context, null);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        // Unlike the base two-argument constructor, this one chains with
        // `android.R.attr.editTextStyle`, so the framework attribute is used instead of the
        // AppCompat one.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Separator getSeparator() {
        // Returns a new separator per call; the attached one is created during construction.
        return new MobileSeparator();
    }
}
