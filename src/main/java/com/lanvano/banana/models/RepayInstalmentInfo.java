/*
 * One instalment picked for repayment, with the amount to pay on it. It is Serializable, like
 * RepaymentIntentData, which holds a list of these.
 */
package com.lanvano.banana.models;

import java.io.Serializable;
import java.math.BigDecimal;

public class RepayInstalmentInfo implements Serializable {
    public String instalmentId;// 期数id
    public BigDecimal amount;// 该期要还的金额
}
