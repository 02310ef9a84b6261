/*
 * Groups card digits in blocks of four separated by spaces, with a numeric input type and a key
 * listener limited to digits and the separator. Input changes are reported through the secure
 * tracking call.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separator;

import android.text.Editable;
import android.text.InputType;

import com.selberio.statistics.AlmerixTrackDataUtils;

public class BankSeparator extends Separator {
    @Override
    protected String getAllowedChars() {
        return "0123456789";
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected boolean isSeparatorPosition(int inputCount) {
        // Positions count the separators, so spaces sit at 5, 10, 15…, as in "1234 5678 9".
        return inputCount % 5 == 0;
    }

    @Override
    protected void trackInput(Editable afterInput) {
        AlmerixTrackDataUtils.trackSecureEditTextInputChanged(editText);
    }
}
