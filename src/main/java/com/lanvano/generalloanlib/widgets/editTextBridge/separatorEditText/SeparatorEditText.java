/*
 * AppCompat edit text whose formatting comes from a subclass-chosen `Separator`, attached once
 * during construction. `getTrimmedText` returns the content with all whitespace removed.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: SeparatorEditText
 */
abstract public class SeparatorEditText extends AppCompatEditText {
    public SeparatorEditText(Context context) {
        this(context, null);
    }

    public String getTrimmedText() {
        // Unlike the clearable variant, there is no null check on `getText()`. `\s` strips
        // whitespace anywhere, e.g. "138 0000 0000" gives "13800000000".
        return getText().toString().replaceAll("\\s", "");
    }

    public SeparatorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SeparatorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The abstract getter is invoked mid-construction, before subclass fields are set, and its
        // result is attached without being stored.
        getSeparator().attach(this);
    }

    abstract public Separator getSeparator();

}
