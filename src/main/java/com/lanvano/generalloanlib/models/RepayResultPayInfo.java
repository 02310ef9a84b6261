/*
 * Serializable repay result. repayResultActionType is a raw string that
 * RepayResultActionTypeEnum.fromName turns into a constant.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class RepayResultPayInfo implements Serializable {
    public String repayResultActionType;
    public String url;
    public String action;
    public String title;
    public String detailDesc;
}
