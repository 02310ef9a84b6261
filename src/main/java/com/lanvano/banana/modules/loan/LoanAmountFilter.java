/*
 * Limits an input field to maxLength characters and refuses text typed at position 0 that begins
 * with "0".
 */
package com.lanvano.banana.modules.loan;

import android.text.InputFilter;
import android.text.Spanned;

public class LoanAmountFilter implements InputFilter {
    private int maxLength;

    public LoanAmountFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        // Room left after the replaced range is removed. Example: maxLength 6, dst "1234",
        // inserting "567" at 4 gives keep 2, so "56" is returned.
        int keep = maxLength - (dst.length() - (dend - dstart));
        if (keep <= 0) {
            return "";
        } else if (dstart == 0 && src.toString().startsWith("0")) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return src.subSequence(start, keep);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
