/*
 * Status of a card credit optimization, with DEFAULT as the fallback value.
 */
package com.lanvano.banana.models.response;

/**
 * @brief 卡授信优化状态
 *
 */
public enum LoanCardCreditsOptimizationStatus {
    INVALID,            //无效
    IN_REVIEW,          //优化中
    FINISHED,             //优化结束
    DEFAULT;


    /**
     * Resolves only an exact, case-sensitive constant name. Any other input, null included,
     * returns DEFAULT without logging.
     */
    public static LoanCardCreditsOptimizationStatus fromName(String name) {
        for(LoanCardCreditsOptimizationStatus status: LoanCardCreditsOptimizationStatus.values()) {
            if(status.name().equals(name)) {
                return status;
            }
        }
        return DEFAULT;
    }
}
