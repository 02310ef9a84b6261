/*
 * Serializable bank card record with id, bank code, name, logo URL, masked number, phone and
 * last-use time, plus a toString that prints every field.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class BaseLoanBankCard implements Serializable {
    /**
     * 银行卡ID
     */
    public String bankAccountId;
    /**
     * 银行编码
     */
    public String bankCode;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 银行logo地址
     */
    public String bankLogoUrl;
    /**
     * 银行卡掩码卡号
     */
    public String maskedAccountNumber;
    /**
     * 手机号
     */
    public String mobileNumber;
    /**
     * 最后一次使用时间
     */
    public Long lastTimeUsed;

    /**
     * Prints each field as stored, including mobileNumber and the masked card number; a null
     * lastTimeUsed prints as null.
     */
    @Override
    public String toString() {
        return "BaseLoanBankCard{" +
                "bankAccountId='" + bankAccountId + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankLogoUrl='" + bankLogoUrl + '\'' +
                ", maskedAccountNumber='" + maskedAccountNumber + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", lastTimeUsed=" + lastTimeUsed +
                '}';
    }
}
