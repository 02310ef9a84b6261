/*
 * Bank-card entry field that clears its text and formats input through a `BankSeparator`. The base
 * constructor calls `getSeparator()` once and attaches the result to this field.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.BankSeparator;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: BankEditText
 * @Description: 用于输入银行卡的输入框
 */
public class BankEditText extends SeparatorClearableEditText {
    public BankEditText(Context context) {
        // Chains to the two-argument constructor, which supplies `android.R.attr.editTextStyle` as
        // the default style attribute.
        this(context, null);
    }

    public BankEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public BankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public Separator getSeparator() {
        // Each call returns a fresh instance, so calling it later yields a separator that is not
        // the one attached during construction.
        return new BankSeparator();
    }
}
