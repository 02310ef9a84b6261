/*
 * Describes a serializable progress dialog for an appointment loan. It holds the title and
 * description with highlight words, an ordered list of steps, each with a status and a redirect,
 * plus button texts, a toast and a confirm action. A RedirectAction can carry another dialog in
 * popupComponent, so one dialog can open a nested one.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaSingleDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import java.io.Serializable

/** 预约贷款续办进度弹窗 */
data class AppointLoanProcessingDialogInfo(
    /**
     * 标题
     */
    val title: String?,
    /**
     * 描述
     */
    val description: String?,
    /**
     * 关键词
     */
    val descriptionHighLights: List<String>?,
    /**
     * 进度步骤列表
     */
    val steps: List<StepInfo>?,
    /**
     * 确认按钮的文案
     */
    val confirmButtonText: String?,
    /**
     * 取消按钮的文案
     */
    val cancelButtonText: String?,
    /**
     * 点击确认时的toast
     */
    val confirmToast: String?,
    /**
     * 申请ID
     */
    val appointLoanId: Long?,
    /**
     * 确认按钮的重定向动作
     */
    val redirectAction: RedirectAction?
) : Serializable, BananaSingleDialogInfo {

    /**
     * This must be Serializable because the outer dialog holds a list of these, and Java
     * serialization fails on any member that is not serializable.
     */
    data class StepInfo(
        /**
         * 进度步骤的名称
         */
        val stepName: String?,
        val stepNameBolds: List<String>?,
        /**
         * 进度步骤的状态：完成 | 进行中 | 未开始
         */
        val stepStatus: String?,
        /**
         * 进度步骤的重定向动作
         */
        val redirectAction: RedirectAction?
    ) : Serializable {
        /**
         * These are the expected stepStatus values, but the field is a plain nullable String, so
         * nothing here rejects null or other text.
         */
        companion object {
            const val STEP_STATUS_DONE = "DONE"
            const val STEP_STATUS_GOING = "GOING"
            const val STEP_STATUS_TODO = "TODO"
        }
    }

    data class RedirectAction(
        val redirectUrl: String?,
        /**
         * 弹窗
         */
        val popupComponent: DialogInfoWrapper<BananaSingleDialogInfo>?
    ) : Serializable
}
