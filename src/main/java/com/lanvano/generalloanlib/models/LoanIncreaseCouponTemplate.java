/*
 * Gson-mapped coupon template that raises a loan amount; it implements IIncreaseCoupon by reading
 * the amount and allowed terms from the nested RuleDetail.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.annotations.Expose;
import com.lanvano.generalloanlib.interfaces.IIncreaseCoupon;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提额券-可视化配置模版
 */

public class LoanIncreaseCouponTemplate extends LoanCouponBaseTemplate implements IIncreaseCoupon {
    @Expose
    public String id;
    public RuleDetail ruleDetail;

    @Override
    public BigDecimal getIncreaseAmount() {
        // Any exception, such as a null ruleDetail or amount text BigDecimal cannot parse like
        // "abc", is printed and gives BigDecimal.ZERO; "500.00" gives 500.00.
        try {
            return new BigDecimal(ruleDetail.increaseAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BigDecimal.ZERO;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public List<Integer> getTerms() {
        return ruleDetail == null ? null : ruleDetail.terms;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public class RuleDetail {
        public String increaseAmount;
        public ArrayList<Integer> terms;
    }
}
