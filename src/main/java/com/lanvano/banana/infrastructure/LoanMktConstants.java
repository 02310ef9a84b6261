/*
 * Holds two string keys, one for an order id and one for repayment info, plus two empty nested
 * classes.
 */
package com.lanvano.banana.infrastructure;

public class LoanMktConstants {

    public static class RequestCode {

    }

    public static class ResultCode {

    }

    public static final String orderIdKey = "loanMktOrderId";

    public static final String repaymentInfoKey = "loanMktRepaymentInfo";
}
