/*
 * Serializable loan product card data held as public string fields, with amountTextHighLights
 * listing parts of the amount text to stress.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanProductItem implements Serializable {
    public String productId;
    public String name;
    public String textAboveButton;
    public String buttonText;
    public String productUrl;
    public String amountText;
    public ArrayList<String> amountTextHighLights;
    public String dateRange;
    /**
     * maxAmount and minAmount are kept as text, not numbers.
     */
    public String maxAmount;
    public String minAmount;
    public String features;
    public String tips;
    public String topRightCornerText;
    /**
     * 自定义图片资源URL
     */
    public String imageUrl;
    /**
     * 利率明细
     */
    public String interestDesc;
}
