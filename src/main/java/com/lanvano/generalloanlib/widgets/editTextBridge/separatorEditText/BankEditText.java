/*
 * Bank-card entry field, without clearing, that formats input with a `BankSeparator` attached by
 * the base constructor. Its constructors defer to the base, which defaults the style attribute to
 * the AppCompat `editTextStyle`.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.BankSeparator;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: BankEditText
 * @Description: 用于输入银行卡的输入框
 */
public class BankEditText extends SeparatorEditText {
    public BankEditText(Context context) {
        // Going through `super` keeps the base's default of
        // `androidx.appcompat.R.attr.editTextStyle`.
        super(context);
    }

    public BankEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Separator getSeparator() {
        // A fresh separator per call; only the one from the constructor is attached.
        return new BankSeparator();
    }
}
