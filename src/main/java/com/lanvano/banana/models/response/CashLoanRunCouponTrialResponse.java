/*
 * A response wrapper for a coupon trial, whose body is a CouponTrialInfo on top of
 * YqdBaseResponse.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.CouponTrialInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CashLoanRunCouponTrialResponse extends YqdBaseResponse {
    public CouponTrialInfo body;
}
