/*
 * Shows authorization tips on a TextView from the auth router's state. While the router has a next
 * step, refreshTipBar builds a re-authorization message with the outdated item count and progress;
 * otherwise it shows the current step's configured tips. Both paths color the highlight phrase red
 * through SpannableUtils.colorMatchesNoBold.
 */
package com.lanvano.banana.authentication.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.interfaces.IAuthRouter
import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.supertoolkit.formattools.SpannableUtils

object AuthTipBarHelper {


    /**
     * 刷新现阶段授信流程的 TipBar 信息
     */
    @JvmStatic
    fun refreshTipBar(tvTipBar: TextView, authRouter: IAuthRouter) {
        // A pending next step selects the re-authorization message over the plain configured tips.
        if (authRouter.hasNextStep()) {
            refreshTipBarWhenRefreshAuth(tvTipBar, authRouter)
        } else {
            applyTipBarInfo(tvTipBar, authRouter.getCurrentStep().loanAuthStepInfo)
        }
    }

    /**
     * 授信提示条信息配置
     */
    @JvmStatic
    fun applyTipBarInfo(tvAuthTipBar: TextView, authInfo: AuthStepVO.Info?) {
        val tips = authInfo?.tipBar?.tips
        // Null info, a null tip bar, or null or empty tips all hide the bar with GONE.
        if (tips.isNullOrEmpty()) {
            tvAuthTipBar.visibility = View.GONE
        } else {
            tvAuthTipBar.visibility = View.VISIBLE
            // A null highlight phrase is passed as an empty string.
            val highLightText = authInfo?.tipBar?.highLightText
            tvAuthTipBar.text = SpannableUtils.colorMatchesNoBold(
                tips, listOf(highLightText ?: ""), ContextCompat.getColor(tvAuthTipBar.context, R.color.c_fa5757)
            )
        }
    }

    /**
     * 刷新重新认证时的提示条信息，展示过期资料数量和当前进度
     */
    private fun refreshTipBarWhenRefreshAuth(tvTipBar: TextView, authRouter: IAuthRouter) {
        // 这些认证步骤不计入过期资料
        val filterAuthSteps = arrayOf(
            524288,
            16777216,
            134217728,
            268435456
        )
        // Steps whose code is in filterAuthSteps are dropped from both lists, so they count
        // neither in the total nor in the progress.
        val needRefreshAuthSteps = authRouter.completedSteps.filter { filterAuthSteps.contains(it.step).not() }
        val restNeedRefreshAuthSteps = authRouter.steps.filter { filterAuthSteps.contains(it.step).not() }
        val refreshStepInfo = authRouter.getCurrentStep()?.loanAuthStepInfo
        val baseTextBuilder = StringBuilder()
        val tips = refreshStepInfo?.tipBar?.tips
        // Without server tips, a built-in message keeps the literal ${size} and ${indication}
        // placeholders for compile to fill; its wording depends on whether the current step may be
        // skipped.
        if (tips.isNullOrEmpty()) {
            baseTextBuilder.run {
                append("您有\${size}项资料已过期,")
                if (refreshStepInfo?.skip == true) {
                    append("重新认证可加速借款审批")
                } else {
                    append("重新认证后可申请借款")
                }
                append("\${indication}")
            }
        } else {
            baseTextBuilder.append(tips)
        }
        val baseText = baseTextBuilder.toString()
        val highLightText = if (tips.isNullOrEmpty()) {
            "\${size}项资料已过期"
        } else {
            refreshStepInfo?.tipBar?.highLightText ?: ""
        }

        fun compile(originStr: String): String {
            val size = needRefreshAuthSteps.size.toString()
            // Progress shows only for more than one outdated item: 3 filtered completed steps with
            // 2 left give （2/3）, from 3 - 2 + 1 over 3.
            val indication = if (needRefreshAuthSteps.size > 1) {
                "（${needRefreshAuthSteps.size - restNeedRefreshAuthSteps.size + 1}/${needRefreshAuthSteps.size}）"
            } else {
                ""
            }
            // The message and the highlight phrase both pass through compile, so the highlight
            // still matches the filled-in text; server tips get the same replacement.
            return originStr.replace("\${size}", size).replace("\${indication}", indication)
        }

        tvTipBar.text = SpannableUtils.colorMatchesNoBold(
            compile(baseText),
            listOf(compile(highLightText)),
            tvTipBar.context.getContextColor(R.color.c_fa5757)
        )
        // This path always shows the bar.
        tvTipBar.visibility = View.VISIBLE
    }
}
