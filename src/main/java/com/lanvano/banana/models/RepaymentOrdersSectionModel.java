/*
 * One selectable row in a repayment list, pairing an instalment with a total owed amount and a
 * timestamp. isSelected starts false.
 */
package com.lanvano.banana.models;

import java.math.BigDecimal;

public class RepaymentOrdersSectionModel {
    public BigDecimal totalOwedAmount;
    public long date;
    public LoanInstalmentItemInfo loanInstalmentItemInfo;
    public boolean isSelected = false;
}
