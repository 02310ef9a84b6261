package com.selberio.statistics;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框内容变化后上报明文输入事件
 */
public class StatisticsTextWatcher implements TextWatcher {
    protected final EditText editText;

    public StatisticsTextWatcher(EditText editText) {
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
        AutoTrackHelper.trackEditTextInputChanged(editText);
    }
}
