/*
 * Formats a phone number as 3-4-rest with a phone input type, and reports changes through the
 * secure tracking call. The asterisk is added to the allowed characters so masked digits pass the
 * key listener.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separator;

import android.text.Editable;
import android.text.InputType;

import com.selberio.statistics.AlmerixTrackDataUtils;

/**
 * 中间4位马赛克分割
 */
public class MobileMaskSeparator extends Separator {
    @Override
    protected boolean isSeparatorPosition(int inputCount) {
        return (inputCount == 4 || inputCount == 9);
    }

    @Override
    protected String getAllowedChars() {
        // The asterisk lets masked middle digits be kept or typed alongside real ones.
        return "0123456789*";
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
