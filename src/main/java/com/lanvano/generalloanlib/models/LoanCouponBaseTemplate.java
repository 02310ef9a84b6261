/*
 * Base coupon template with a type, name, description and tip; Gson turns it into a subclass
 * chosen from loanCouponType.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

/**
 * Routes Gson deserialization of this type through LoanCouponTemplateGsonDeserializer.
 */
@JsonAdapter(LoanCouponTemplateGsonDeserializer.class)
public class LoanCouponBaseTemplate implements Serializable {
    /**
     * 具体类型
     */
    public String loanCouponType;
    /**
     * 优惠券名称
     */
    public String typeName;
    /**
     * 优惠券描述
     */
    public String ruleDescription;
    /**
     * 优惠券tip
     */
    public String ruleTip;

}
