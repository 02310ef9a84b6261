/*
 * Limits numeric input in a text field to maxIntegerDigits before the dot and maxDecimalDigits
 * after it, deciding on each edit whether to keep, cut or drop the inserted text. Returning null
 * keeps the whole insertion, an empty string drops it, and a subsequence keeps only its leading
 * part.
 */
package com.lanvano.generalloanlib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalLengthFilter implements InputFilter {

    private static final String DOT = ".";
    private static final String ZERO = "0";

    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalLengthFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text containing a dot is rejected if it starts with the dot at position 0 or if the
        // field keeps another dot. Otherwise it is cut so the decimals, including digits already
        // after the insertion point, fit maxDecimalDigits, e.g. "12.3456" with 2 gives "12.34".
        if (source != null && source.toString().contains(DOT)) {
            // 小数部分
            if (dstart == 0 && source.toString().startsWith(DOT)) {
                // 禁止一开始就输入" . "
                return "";
            }
            int destDot = dest.toString().indexOf(DOT);
            // A dot already in the field blocks a new one unless that dot lies inside the span
            // being replaced.
            if (destDot != -1 && (destDot < dstart || destDot >= dend)) {
                return "";
            }
            // Characters after the replaced span count as decimals already in use. Example: max 2
            // with dest "123" and the cursor at 1 leaves two characters after it, so room is 0 and
            // only the dot is kept, giving "1.23".
            int decimalRoom = maxDecimalDigits - (dest.length() - dend);
            if (decimalRoom < 0) {
                return "";
            }
            int index = source.toString().indexOf(DOT);
            return source.subSequence(start, Math.min(source.length(), index + decimalRoom + 1));
        } else {
            int dotIndex = dest.toString().indexOf(DOT);
            if (dotIndex == -1) { // has no dot
                dotIndex = dest.length();
            }
            // 追加后与"."前面的总长度
            int len;
            if (dstart > dotIndex) {
                // 输入到了小数部分
                len = maxDecimalDigits - (dest.length() - dotIndex) + 1;
                if (len <= 0) {
                    return "";
                }
                if (len >= end - start) {
                    return null;
                }
                return source.subSequence(start, len);
            } else {
                int replaceLen = dend - dstart;
                // Integer digits still free once the replaced span is removed. Example: max 5 with
                // dest "1234", no dot and no selection gives 5 - 4 = 1.
                len = maxIntegerDigits - (dotIndex - replaceLen);
                if (len <= 0) {
                    return "";
                }
                // Typing a 0 right after a leading 0 is refused, so two leading zeros never form.
                if (dstart == 1 && source.toString().startsWith(ZERO) && dest.toString().startsWith(ZERO)) {
                    // 避免00.1，0001等非法情况的产生
                    return "";
                }
                if (len >= end - start) {
                    return null;
                }
                return source.subSequence(start, len);
            }
        }
    }
}
