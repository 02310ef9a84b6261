/*
 * Serializable credit-increase result: result name, amount and message, all as strings.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class PromotionResult implements Serializable {
    /**
     * 提额结果
     */
    public String promotionResult;


    /**
     * 提额金额
     */
    public String amount;

    /**
     * 弹框文案
     */
    public String toastMessage;

}
