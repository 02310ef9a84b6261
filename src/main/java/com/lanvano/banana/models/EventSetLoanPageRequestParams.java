/*
 * Event carrying loan page request parameters. The constructor stores the given list reference, so
 * later changes to that list show through.
 */
package com.lanvano.banana.models;

import java.util.ArrayList;

/**
 * 设置借款页面参数的事件
 */

public class EventSetLoanPageRequestParams {
    public ArrayList<LoanPageRequestParams.Params> data;

    public EventSetLoanPageRequestParams(ArrayList<LoanPageRequestParams.Params> data) {
        this.data = data;
    }
}
