/*
 * Base class for views that collect a supplement answer. Subclasses report whether input is
 * complete, give the object to upload and give their View, while the base holds the option and the
 * result fields.
 */
package com.lanvano.loanmarketsdk.models;

import android.view.View;

import java.util.Map;

/**
 * 展示有需要储存的结果的View必须继承出该类进行处理
 */

public abstract class LoanmktSupplementOptionsResult {
    public LoanmktSupplementOptions optionInResult;
    public Map<String, Object> resultMap;
    public String resultStr;

    public abstract boolean checkFinish();
    public abstract Object getUploadObj();
    public abstract View getView();

    public void setLoanmktSupplementOptions(LoanmktSupplementOptions options) {
        optionInResult = options;
    }
}
