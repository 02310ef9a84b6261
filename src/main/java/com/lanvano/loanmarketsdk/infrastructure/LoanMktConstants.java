package com.lanvano.loanmarketsdk.infrastructure;

/**
 * 约定 loan market sdk 中用到的 request code，extra key 等。
 */
public class LoanMktConstants {

    /**
     * Intent extra keys; sender and receiver must use the same string, so renaming one breaks the
     * lookup.
     */
    public static final String ORDER_ID_KEY = "loanMktOrderId";
    public static final String REPAYMENT_INFO_KEY = "loanMktRepaymentInfo";

    /**
     * loan market sdk 业务中用到的 request code 集合。
     */
    public static class RequestCode {

    }

    /**
     * loan market sdk 业务中用到的 result code 集合。
     */
    public static class ResultCode {

    }
}
