/*
 * Per-bank settings: code, name, logo URL and lists of credit and debit card number prefixes.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

/**
 * 字段定义
 *  logoUrl: 银行logo
 */
public class BankConfig {
    public String bankCode;
    public List<String> creditCardPrefixList;
    public List<String> debitCardPrefixList;
    public String name;
    public String logoUrl;
}
