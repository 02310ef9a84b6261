/*
 * Plain field holder for an applicant's employment, income and company address details, with no
 * logic of its own.
 */
package com.lanvano.banana.models.request;

import java.math.BigDecimal;

public class CashLoanEmploymentInfo {
    public String profession;
    public String occupation;
    public String industry;
    /**
     * Tenure is kept as two separate ints, each 0 until set.
     */
    public int yearOfWorking;
    public int monthOfWorking;
    /**
     * BigDecimal keeps the amount exact; it is null until assigned.
     */
    public BigDecimal monthlyIncome;
    public String payDay;
    public String loanStatus;
    public String education;
    public String companyName;
    public String companyCity;
    public String companyDistrict;
    public String companyProvince;
    public String companyDetailsAddress;
    public boolean noIncome;
    public String owedAmount;
}
