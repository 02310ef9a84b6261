/*
 * Base for a supplement field's result: it holds the raw result map and string and the option it
 * belongs to. Subclasses supply the upload object, a completeness check and the view.
 */
package com.lanvano.banana.models;

import android.view.View;

import java.util.Map;

public abstract class LoanmktSupplementOptionsResult {
    public Map<String, Object> resultMap;
    public String resultStr;
    public LoanmktSupplementOptions optionInResult;

    public void setLoanmktSupplementOptions(LoanmktSupplementOptions loanOptions) {
        this.optionInResult = loanOptions;
    }

    public abstract Object getUploadObj();

    public abstract boolean checkFinish();

    public abstract View getView();

}
