/*
 * Loan coupon whose identity is its id alone; its type comes from the template's loanCouponType.
 */
package com.lanvano.generalloanlib.models;

import java.util.Objects;

public class LoanCoupon {
    public String id;
    public LoanCouponBaseTemplate template;
    public String couponShortTitle;
    public String title;
    public String iconUrl;

    /**
     * Equality uses only id, so two coupons with the same id but different titles are equal, and
     * two with null ids are also equal; hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoanCoupon that = (LoanCoupon) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * A null template gives UNKNOWN; otherwise the type string goes through
     * LoanCouponEnum.fromName, which also yields UNKNOWN for names it does not recognise.
     */
    public LoanCouponEnum getType() {
        return template == null ? LoanCouponEnum.UNKNOWN : LoanCouponEnum.fromName(template.loanCouponType);
    }

}
