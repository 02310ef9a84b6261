package com.selberio.statistics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 密码、验证码等输入框：只上报打码后的内容
 */
public class StatisticsSecureTextWatcher implements TextWatcher {
    protected final EditText editText;

    public StatisticsSecureTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AlmerixTrackDataUtils.trackSecureEditTextInputChanged(editText);
    }
}
