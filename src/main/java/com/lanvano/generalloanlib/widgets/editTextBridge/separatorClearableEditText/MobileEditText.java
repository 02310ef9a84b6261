/*
 * Mobile-number entry field that clears its text and formats input with a `MobileSeparator`,
 * attached once by the base constructor.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.MobileSeparator;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: MobileEditText
 * @Description: 用于输入手机号的输入框
 */
public class MobileEditText extends SeparatorClearableEditText {
    public MobileEditText(Context context) {
        // The base class fills in the null attribute set and `android.R.attr.editTextStyle`, so
        // all three constructors end up in the same base call.
        super(context);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override @NonNull public Separator getSeparator() {
        // Returns a new object per call, so later callers do not get the attached instance.
        return new MobileSeparator();
    }
}
