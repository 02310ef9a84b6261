/*
 * Header tabs, each with a display title and a tag; MARKET's tag differs from its name.
 */
package com.lanvano.banana.models;

public enum MarketHeaderTab {
    MARKET("贷款超市", "LOAN_MARKET"),
    CREDIT_CARD("信用卡", "CREDIT_CARD"),
    ;
    public String title;
    // 标签
    public String tag;

    MarketHeaderTab(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }


}
