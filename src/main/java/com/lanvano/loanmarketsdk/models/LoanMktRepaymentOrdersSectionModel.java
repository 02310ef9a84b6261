/*
 * Wraps one instalment with a date and a selection flag that starts false.
 */
package com.lanvano.loanmarketsdk.models;

public class LoanMktRepaymentOrdersSectionModel {
    public LoanMktInstalmentItemInfo loanInstalmentItemInfo;
    public long date;
    public boolean isSelected = false;
}
