/*
 * Suggests whole email addresses while the user types. After each edit it rebuilds the adapter's
 * item list by pairing the typed local part with a fixed list of domain suffixes, then opens the
 * dropdown. setTextWithoutComplete turns this rebuild off for one programmatic change.
 */
package com.lanvano.generalloanlib.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.lanvano.generalloanlib.widgets.adapter.AutoTextViewAdapter;

public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView implements TextWatcher {
    private AutoTextViewAdapter adapter;
    private static final String[] domainSuffixes = {"@sohu.com", "@yahoo.com", "@gmail.com", "@sina.com", "@163.com", "@126.com", "@qq.com"};
    private boolean autoCompleteEnabled = true;

    public EmailAutoCompleteTextView(@NonNull Context context) {
        super(context);
        initialize(context);
    }


    public EmailAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }


    public EmailAutoCompleteTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void addSuggestions(String currentString) {
        if (currentString.length() > 0) {
            for (int i = 0; i < domainSuffixes.length; i++) {
                if (currentString.contains("@")) {
                    //判断用户输入的后缀是否和我的后缀匹配
                    String inputSuffix = currentString.substring(currentString.indexOf("@") + 1, currentString.length());
                    String mySuffix = domainSuffixes[i];
                    if (mySuffix.contains(inputSuffix)) {
                        String insertedSuffix = currentString.substring(0, currentString.indexOf("@")) + mySuffix;
                        adapter.items.add(insertedSuffix);
                    }
                } else {
                    //追加@xxx后缀
                    String insertedSuffix = currentString + domainSuffixes[i];
                    adapter.items.add(insertedSuffix);
                }
            }
        }
    }

    private void initialize(Context context) {
        adapter = new AutoTextViewAdapter(context);
        setAdapter(adapter);
        // Allows the dropdown to appear after a single typed character.
        setThreshold(1);
        addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!autoCompleteEnabled) {
            return;
        }
        String currentString = s.toString();
        // Clearing first keeps suggestions from earlier keystrokes from piling up.
        adapter.items.clear();
        addSuggestions(currentString);
        adapter.notifyDataSetChanged();
        showDropDown();
    }

    public void setTextWithoutComplete(String newStr) {
        // setText fires afterTextChanged synchronously, so the disabled flag makes that call
        // return early; it is then restored for later typing.
        autoCompleteEnabled = false;
        setText(newStr);
        autoCompleteEnabled = true;
    }
}
