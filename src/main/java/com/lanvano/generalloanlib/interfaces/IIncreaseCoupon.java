/*
 * Coupon exposing a settable id, a BigDecimal increase amount and applicable terms.
 */
package com.lanvano.generalloanlib.interfaces;

import java.math.BigDecimal;
import java.util.List;

public interface IIncreaseCoupon {
    String getId();

    void setId(String id);

    BigDecimal getIncreaseAmount();

    List<Integer> getTerms();
}
