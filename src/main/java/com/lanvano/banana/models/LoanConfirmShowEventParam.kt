/*
 * Holds trial details in which any field may be absent; the companion defines the strings meant
 * for trialScene.
 */
package com.lanvano.banana.models

data class LoanConfirmShowEventParam(
    val trialScene: String?,
    val fundingProviderCompanyName: String?,
    val terms: Int?,
    val markedPrice: String?,
    val cardType: String?,
    val providerType: String?,
    val principal: String?, // 非会员结算信息
    val memberPrincipal: String? // 会员结算信息
) {
    /**
     * Nothing limits trialScene to these constants, because the field is a plain nullable String.
     */
    companion object {
        // 首次进入
        const val TRIAL_SCENE_FIRST_ENTER: String = "didAppearProductIsNull"
        // 切换期数
        const val TRIAL_SCENE_SWITCH_TERM: String = "termSwitch"
        // 其他场景
        const val TRIAL_SCENE_OTHER: String = "other"
    }
}
