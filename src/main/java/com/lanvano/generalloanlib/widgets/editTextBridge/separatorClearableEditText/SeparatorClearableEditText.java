/*
 * Base for clearable fields whose input is formatted by a `Separator` that each subclass picks.
 * The three-argument constructor calls the abstract `getSeparator()` and attaches its result to
 * this view, and `getTrimmedText` returns the text with every whitespace character removed.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.Separator;

/**
 * @Title: SeparatorClearableEditText
 */
abstract public class SeparatorClearableEditText extends ClearableEditText {

    public SeparatorClearableEditText(Context context) {
        this(context, null);
    }

    public String getTrimmedText() {
        // `getText()` can return null here, and the null result is passed on to the caller rather
        // than turned into an empty string.
        Editable text = getText();
        if (text == null) {
            return null;
        }
        // The `\s` regex removes every whitespace character, not just leading or trailing ones,
        // e.g. "6222 0200 1234" becomes "622202001234".
        return text.toString().replaceAll("\\s", "");
    }

    public SeparatorClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SeparatorClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This virtual call runs during construction, before any subclass field initializers run,
        // so `getSeparator()` must not rely on the subclass's own fields; the returned instance is
        // not stored.
        getSeparator().attach(this);
    }

    @NonNull abstract public Separator getSeparator();
}
