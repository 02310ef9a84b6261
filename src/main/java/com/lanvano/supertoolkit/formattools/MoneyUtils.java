/*
 * Turns an integer amount into short text with a unit. The unit is chosen from the number of
 * characters in the amount's decimal string, and the amount is divided by that unit's size.
 */
package com.lanvano.supertoolkit.formattools;

import java.math.BigDecimal;

public class MoneyUtils {

    /**
     * 按金额的位数换算为万、千、百为单位的文本
     */
    public static String formatIntAmount(int amount) {


        String unit = "";
        String amountStr = String.valueOf(amount);
        double divider = 1;
        // The count includes a minus sign. So -500 has four characters, takes the thousands unit,
        // and -0.5 truncates to 0.
        int count = amountStr.length();
        if (count > 4) {
            unit = "\u4E07";
            divider = 10000;
        } else if (count > 3) {
            unit = "\u5343";
            divider = 1000;
        } else if (count > 2) {
            unit = "\u767E";
            divider = 100;
        }
        // The amount is divided as a double and then truncated. For example, 12345 gives 1 with
        // the ten-thousands unit, 999 gives 9 with the hundreds unit, and 42 keeps no unit.
        return (int) (amount / divider) + unit;
    }


    public static String formatDecimalAmount(BigDecimal amount) {
        if (amount != null) {
            // intValue drops the fraction, so 1234.99 is handled as 1234 and shows as 1 with the
            // thousands unit. A null amount gives "0".
            int intAmount = amount.intValue();
            return formatIntAmount(intAmount);
        } else {
            return "0";
        }
    }
}
