/*
 * Bank-card field that adds a `RecognizeBankTextWatcher` to its listeners, so every text change
 * also reaches that watcher. Callers choose which listener and bank list the watcher uses through
 * `recognizeBank`.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvano.generalloanlib.models.BankConfig;
import com.lanvano.generalloanlib.widgets.editTextBridge.RecognizeBankTextWatcher;

import java.util.List;

/**
 * @Title: RecognizedBankEditText
 */
public class RecognizedBankEditText extends BankEditText {
    /**
     * The field initializer runs only after the superclass constructor returns, so the watcher
     * already exists by the time the constructor body registers it.
     */
    private RecognizeBankTextWatcher bankWatcher = new RecognizeBankTextWatcher();

    public RecognizedBankEditText(Context context) {
        this(context, null);
    }

    public RecognizedBankEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RecognizedBankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration happens after the base constructor has attached the separator, so this
        // watcher is added to the listener list after anything `attach` added.
        addTextChangedListener(bankWatcher);
    }

    public void recognizeBank(RecognizeBankTextWatcher.OnBankRecognizeListener listener, List<BankConfig> availableBankList) {
        // Passes both arguments straight to the already-registered watcher; a later call hands it
        // a new pair, without adding a second listener.
        bankWatcher.configure(listener, availableBankList);
    }
}
