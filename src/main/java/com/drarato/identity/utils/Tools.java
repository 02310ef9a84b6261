/*
 * Decimal helpers built on BigDecimal: one divides two ints into a rounded two-place string, the
 * other scales an int by a double and truncates the result.
 */
package com.drarato.identity.utils;

import androidx.annotation.Keep;

import java.math.BigDecimal;

/**
 * 工具方法
 */

@Keep
public class Tools {

    /**
     * d(%)/c(%) Scale
     */
    public static String divRatio(int d, int c) {
        // The quotient is rounded half up to two places, so 1/3 gives "0.33" and 2/3 gives "0.67";
        // a zero c throws ArithmeticException.
        return new BigDecimal(d).divide(new BigDecimal(c), 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * c x p
     */
    public static int multiplyFrame(int c, double p) {
        return new BigDecimal(c).multiply(new BigDecimal(p)).intValue();
    }
}
