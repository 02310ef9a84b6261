/*
 * Home-screen user statuses, each holding a code string and a Chinese description; the codes run
 * 1–8, 16–22 and 47–51, with -1 for UNKNOWN.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum HomeUserStatusEnum {
    NOT_LOGIN("1", "未登录"),
    UNFINISHED("2", "未完件"),
    LOAN_IN_REVIEW("3", "首贷审批中"),
    RELOAN_IN_REVIEW("4", "复贷审批中"),
    RENEW_IN_REVIEW("5", "续借审批中"),
    RELOAN_REJECT("6", "复贷订单被拒"),
    RENEW_REJECT("7", "续借订单被拒"),
    AUTH_REJECT("8", "授信被拒"),

    AUTH_ACCEPT("16", "审批通过"),
    LIMIT_INVALID("17", "额度过期失效"),
    LOAN_PROCESSING("18", "借款处理中"),
    LOAN_FAILED("19", "借款失败"),

    BORROWING("20", "在贷未逾期"),
    BORROWING_OVERDUE("21", "在贷有逾期"),

    SUPPLEMENT_STEP("22", "资方审核通过后需补充资料"),

    PRE_CREDIT_NOT_SUBMITTED("47", "预授信未提交"),
    PRE_CREDIT_IN_REVIEW("48", "预授信审批中"),
    PRE_CREDIT_ACCEPT("49", "预授信通过"),
    PRE_CREDIT_INVALID("50", "预授信失效"),
    PRE_CREDIT_LOAN_PROCESS("51", "预授信下单后真实授信中"),
    UNKNOWN("-1", "状态异常");

    String no;

    /**
     * Matches on the constant name rather than the code string, so "AUTH_ACCEPT" resolves but "16"
     * does not. A null or unmatched name is logged at debug level and returns UNKNOWN, so callers
     * never get null.
     */
    public static HomeUserStatusEnum fromName(String name) {
        for (HomeUserStatusEnum value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        Logger.getInstance().d("Unknown response HomeUserStatusEnum name: " + name);
        return UNKNOWN;
    }

    String desc;

    HomeUserStatusEnum(String no, String desc) {
        this.no = no;
        this.desc = desc;
    }
}
