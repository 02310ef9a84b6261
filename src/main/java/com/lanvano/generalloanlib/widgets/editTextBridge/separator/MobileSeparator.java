/*
 * Formats a phone number as 3-4-rest using digits only. It sets a phone input type and reports
 * changes through the secure tracking call.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separator;

import android.text.Editable;
import android.text.InputType;

import com.selberio.statistics.AlmerixTrackDataUtils;

public class MobileSeparator extends Separator {
    @Override
    protected boolean isSeparatorPosition(int inputCount) {
        // Position 4 places a space after 3 digits, and 9 (counting that space) places one after
        // 7, as in "138 0013 8000".
        return (inputCount == 4 || inputCount == 9);
    }

    @Override
    protected String getAllowedChars() {
        return "0123456789";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected void trackInput(Editable afterInput) {
        AlmerixTrackDataUtils.trackSecureEditTextInputChanged(editText);
    }
}
