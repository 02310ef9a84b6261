/*
 * Credit-increase queue results, each with a description in desc, and fromName mapping server text
 * to a constant.
 */
package com.lanvano.generalloanlib.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

public enum PromotionQueueResultEnum {
    /**
     * 提额成功
     */
    SUCCESS("提额成功"),
    /**
     * 降额
     */
    REDUCE_CREDITS("降额"),
    /**
     * 未通过
     */
    UNCHANGED("未通过"),
    /**
     * 审核中
     */
    IN_AUDIT("审核中"),

    /**
     * 未知状态
     */
    UNKNOWN("未知状态");

    public String desc;

    PromotionQueueResultEnum(String desc) {
        this.desc = desc;
    }


    /**
     * Matches on name(), not desc, so "IN_AUDIT" finds IN_AUDIT but "审核中" falls to UNKNOWN after a
     * debug log.
     */
    public static PromotionQueueResultEnum fromName(String name) {
        PromotionQueueResultEnum[] values = PromotionQueueResultEnum.values();
        for (PromotionQueueResultEnum value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }

        Logger.getInstance().d("ProductStatus: " + name + "不在列表.");
        return UNKNOWN;
    }
}
