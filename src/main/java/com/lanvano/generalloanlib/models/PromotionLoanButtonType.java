/*
 * Button states for the tiered product list, with fromName turning server text into a constant.
 */
package com.lanvano.generalloanlib.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

/**
 * 分层产品列表按钮状态
 */
public enum PromotionLoanButtonType {
    /**
     * 申请借款按钮
     */
    LOAN_BUTTON,

    /**
     * 提额按钮
     */
    PROMOTION_BUTTON,

    /**
     * 置灰按钮
     */
    DISABLE_BUTTON,

    /**
     * 未知状态
     */
    UNKNOWN;

    /**
     * Exact name lookup; null or unmatched text such as "loan_button" is logged at debug level and
     * gives UNKNOWN, so callers never get null.
     */
    public static PromotionLoanButtonType fromName(String name) {
        PromotionLoanButtonType[] values = PromotionLoanButtonType.values();
        for (PromotionLoanButtonType value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }

        Logger.getInstance().d("ProductStatus: " + name + "不在列表.");
        return UNKNOWN;
    }
}
