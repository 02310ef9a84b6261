/*
 * ID-card entry field, without clearing, formatted by an `IdCardSeparator` that the base
 * constructor attaches. The base's AppCompat default style attribute applies when no style is
 * given.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.IdCardSeparator;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: IdCardEditText
 * @Description: 用于输入身份证号的输入框
 */
public class IdCardEditText extends SeparatorEditText {
    public IdCardEditText(Context context) {
        // Defers to the base, so the default style attribute is
        // `androidx.appcompat.R.attr.editTextStyle`.
        super(context);
    }

    public IdCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Separator getSeparator() {
        // Each call creates a new, unattached separator.
        return new IdCardSeparator();
    }
}
