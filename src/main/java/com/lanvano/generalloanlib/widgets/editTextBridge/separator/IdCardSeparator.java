/*
 * Splits an ID number into 6, 8 and then the remaining digits. There is no input type override, so
 * attach never calls applyInputType, and the digit list takes effect only if applyInputType is
 * called directly.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separator;

import android.text.Editable;

import com.selberio.statistics.AlmerixTrackDataUtils;

public class IdCardSeparator extends Separator {
    @Override
    protected boolean isSeparatorPosition(int inputCount) {
        // Position 7 puts a space after the 6th character, and 16 (counting that space) puts one
        // after the 14th.
        return inputCount == 7 || inputCount == 16;
    }

    @Override
    protected String getAllowedChars() {
        return "0123456789";
    }

    @Override
    protected void trackInput(Editable afterInput) {
        AlmerixTrackDataUtils.trackSecureEditTextInputChanged(editText);
    }
}
