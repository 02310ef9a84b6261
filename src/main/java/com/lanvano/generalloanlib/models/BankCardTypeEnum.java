/*
 * Bank card categories, each carrying a Chinese description returned by getDesc.
 */
package com.lanvano.generalloanlib.models;

/**
 * 银行卡枚举类型
 */
public enum BankCardTypeEnum {
    DEBIT_CARD("储蓄卡"),
    CREDIT_CARD("信用卡"),
    AVAILABLE_CREDIT_CARD("通过网银验证的信用卡"),
    ALL_CARDS("储蓄卡和信用卡"),
    ALL_AVAILABLE_CARDS("储蓄卡和通过网银验证的信用卡"),
    PAY_OUT_CARD("打款卡"),
    /**
     * 只能添加在列表请求结果里的银行卡
     */
    LIST_CARDS("示例钱包借款银行卡列表");

    /**
     * The constructor sets only desc, so code starts as null for every constant.
     */
    public String code;
    public String desc;

    BankCardTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
