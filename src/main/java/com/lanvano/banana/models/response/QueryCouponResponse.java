/*
 * Response model whose body is a list of coupon items, with no wrapper object around it.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.CouponItemInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class QueryCouponResponse extends YqdBaseResponse{

    public List<CouponItemInfo> body;
}
