/*
 * Recognizes a bank from the leading characters of a card number as it is typed and reports the
 * bank name, bank code and card type to a listener. Until configure supplies both a listener and a
 * bank list, onTextChanged returns without reporting anything. Once the text has three or more
 * non-whitespace characters, the banks are scanned in list order. For each bank the debit prefixes
 * are tried before the credit prefixes, and the first match wins. No match reports nulls, and
 * shorter input reports empty strings.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanvano.generalloanlib.models.BankConfig;

import java.util.List;

public class RecognizeBankTextWatcher implements TextWatcher {
    private OnBankRecognizeListener onBankRecognizeListener;
    private List<BankConfig> bankConfigs;

    public void configure(OnBankRecognizeListener listener, List<BankConfig> bankConfigs) {
        this.onBankRecognizeListener = listener;
        this.bankConfigs = bankConfigs;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace is stripped so that formatted input such as "6222 02" still matches a prefix
        // like "622202".
        String newText = s.toString().replaceAll("\\s", "");


        if (onBankRecognizeListener == null || this.bankConfigs == null) return;
        if (newText.length() >= 3) {
            for (BankConfig bankConfig : bankConfigs) {
                for (String debitCardPrefix : bankConfig.debitCardPrefixList) {
                    // Returns on the first hit, so when prefixes overlap, the order of bankConfigs
                    // decides which bank is reported.
                    if (newText.startsWith(debitCardPrefix)) {
                        onBankRecognizeListener.onBankRecognized(bankConfig.name, bankConfig.bankCode, "\u501f\u8bb0\u5361");
                        return;
                    }
                }

                for (String creditCardPrefix : bankConfig.creditCardPrefixList) {
                    if (newText.startsWith(creditCardPrefix)) {
                        onBankRecognizeListener.onBankRecognized(bankConfig.name, bankConfig.bankCode, "\u4fe1\u7528\u5361");
                        return;
                    }
                }
            }
            // Nulls mean enough input but no known prefix, while the empty strings below mean too
            // little input, so listeners can tell the two apart.
            onBankRecognizeListener.onBankRecognized(null, null, null);

        } else {
            onBankRecognizeListener.onBankRecognized("", "", "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnBankRecognizeListener {
        void onBankRecognized(String bankName, String bankCode, String cardType);
    }
}
