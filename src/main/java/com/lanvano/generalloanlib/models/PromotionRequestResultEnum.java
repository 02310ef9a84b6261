/*
 * Credit-increase request outcomes, each with a description in desc; fromName maps server text.
 */
package com.lanvano.generalloanlib.models;

public enum PromotionRequestResultEnum {
    /**
     * 需要刷新资料
     */
    NEED_REFRESH("需要刷新资料"),
    /**
     * 提额中
     */
    IN_AUDIT("提额中"),
    /**
     * 未知状态
     */
    UNKNOWN("未知状态");


    public String desc;

    PromotionRequestResultEnum(String desc) {
        this.desc = desc;
    }

    /**
     * Matches on name(), not desc; unmatched or null input, e.g. "SUCCESS", gives UNKNOWN with no
     * log.
     */
    public static PromotionRequestResultEnum fromName(String name) {
        PromotionRequestResultEnum[] values = PromotionRequestResultEnum.values();
        for (PromotionRequestResultEnum value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
