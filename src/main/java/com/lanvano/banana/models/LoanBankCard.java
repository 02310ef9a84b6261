/*
 * Bank card model that adds an account-type enum and a card-use enum to the inherited card fields.
 * It is Serializable, so the two added enum fields are written along with the rest.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.BaseLoanBankCard;

import java.io.Serializable;

public class LoanBankCard extends BaseLoanBankCard implements Serializable {

    /**
     * 银行账户类型
     */
    public BankAccountType bankAccountType;

    /**
     * 银行卡用途
     */
    public BankcardFunction bankCardUseType;


    /**
     * Prints the inherited id, bank, logo, masked number, mobile and last-used fields, then the
     * two added enums.
     */
    @Override
    public String toString() {
        return "LoanBankCard{" +
                "bankAccountId='" + bankAccountId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankLogoUrl='" + bankLogoUrl + '\'' +
                ", maskedAccountNumber='" + maskedAccountNumber + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", lastTimeUsed=" + lastTimeUsed +
                "', bankAccountType" + bankAccountType +
                "',bankCardUseType" + bankCardUseType +
                '}';
    }
}
