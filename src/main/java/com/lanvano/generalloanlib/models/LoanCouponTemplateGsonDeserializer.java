/*
 * Gson deserializer that reads loanCouponType from a coupon template object and builds the
 * matching template subclass. A missing or null type, or one that maps to anything other than
 * INCREASE_CREDIT_COUPON_NEW, produces LoanCouponDefaultTemplate. Each branch parses the same JSON
 * with a new Gson instance instead of the supplied context.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 针对不同的优惠券类型templates 解析不同模板到对应的实例对象
 */
public class LoanCouponTemplateGsonDeserializer implements JsonDeserializer<LoanCouponBaseTemplate> {
    @Override
    public LoanCouponBaseTemplate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as an array.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement typeElement = jsonObject.get("loanCouponType");
        // Covers both an absent key and an explicit JSON null, since get returns null for the
        // first and JsonNull for the second.
        if (typeElement == null || typeElement.isJsonNull()) {
            return new Gson().fromJson(json, LoanCouponDefaultTemplate.class);
        }
        // For example, "CASH_COUPON" and an unknown string such as "X" both reach the default
        // branch, and only INCREASE_CREDIT_COUPON_NEW selects LoanIncreaseCouponTemplate.
        LoanCouponEnum loanCouponEnum = LoanCouponEnum.fromName(typeElement.getAsString());
        switch (loanCouponEnum) {
            case INCREASE_CREDIT_COUPON_NEW:
                return new Gson().fromJson(json, LoanIncreaseCouponTemplate.class);
            default:
                return new Gson().fromJson(json, LoanCouponDefaultTemplate.class);
        }
    }
}
