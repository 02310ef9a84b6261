package com.lanvano.generalloanlib.models

/**
 * 年化利率配置
 */
data class AnnualizedInterestRateConfig(
    val label: String?,
    /**
     * Popup文案配置
     */
    val actualInterestRatePopupConfig: AnnualizedInterestRatePopupConfig?
)
