/*
 * Plain data for a tip bar: remaining time, text, highlighted words.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class ConfirmLoanTipBar {

    public long remainTime;

    public String tips;

    /**
     * 需要高亮文字集合
     */
    public List<String> tipsHighLights;


}
