/*
 * Coupon display data: availability, colour and icon strings, label text and the selected coupons
 * kept as raw JSON.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.lanvano.generalloanlib.models.jsonadapter.JsonNullAsNull;

public class LoanCouponVOV2 {
    public boolean available;
    public String color;
    public String iconUrl;
    /**
     * Kept as a JsonElement, so the caller decides how to read the list; the field is deserialized
     * through JsonNullAsNull.
     */
    @JsonAdapter(JsonNullAsNull.class)
    public JsonElement selectedCouponList;
    public String text;
}
