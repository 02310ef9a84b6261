/*
 * List row pairing a date, a selection flag and an instalment.
 */
package com.lanvano.banana.models;

public class LoanMktRepaymentOrdersSectionModel {
    public long date;
    public boolean isSelected = false;

    public LoanMktInstalmentItemInfo loanInstalmentItemInfo;

}
