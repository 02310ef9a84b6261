/*
 * Fills up to four labelled step slots in a layout, enabling each label up to the current step and
 * setting a ProgressBar to match. The margin and width percentages are shared object fields that
 * are recomputed on each call before use.
 */
package com.lanvano.banana.authentication.utils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvano.banana.R
import com.lanvano.generalloanlib.models.AuthStepResponse
import com.lanvano.supertoolkit.customtools.ScreenUtils

object AuthStepHelper {

    private const val TAG = "AuthStepHelper"

    private val stepTextIds = listOf(
        R.id.tv_step_1
        , R.id.tv_step_2
        , R.id.tv_step_3
        , R.id.tv_step_4
    )
    private val stepImageIds = listOf(
        R.id.iv_step_1
        , R.id.iv_step_2
        , R.id.iv_step_3
        , R.id.iv_step_4
    )

    /**
     * Starting values only; updateStepProgress overwrites both before reading them.
     */
    private var stepWidthPercent = 84.0 // 100 - 2 * 8
    private var stepMarginPercent = 8.0

    @JvmStatic
    fun updateStepProgress(root: ViewGroup, steps: List<AuthStepResponse.StepInfo>, step: Int) {
        val context = root.context
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val progressBarWidth = context.resources.getDimensionPixelOffset(R.dimen.ds100)
        val iconWidth = context.resources.getDimensionPixelOffset(R.dimen.ds16)
        // 占总进度条百分比
        stepMarginPercent =
            iconWidth.toFloat() / (screenWidth - progressBarWidth * 2) * 100 + 3.7
        stepWidthPercent = 100 - stepMarginPercent * 2
        val pb: ProgressBar = root.findViewById<ProgressBar>(R.id.pb_auth_step)!!

        // If no entry matches step, the last entry counts as current, so every shown label is
        // enabled.
        var currentStepIndex = steps.size - 1
        stepTextIds.indices.forEach { index ->
            val textView: TextView = root.findViewById<TextView>(stepTextIds[index])!!
            val imageView: ImageView = root.findViewById<ImageView>(stepImageIds[index])!!
            if (steps.size <= index) {
                textView.visibility = View.GONE
                imageView.visibility = View.GONE
            } else {
                val stepInfo = steps[index]
                if (stepInfo.step == step) {
                    currentStepIndex = index
                }
                textView.text = stepInfo.process
                // Entries before the match still see the default index and stay enabled, while
                // entries after it are disabled.
                textView.isEnabled = (currentStepIndex >= index)
                imageView.isEnabled = (currentStepIndex >= index)
            }
        }
        // With four steps, current index 2 and the numbers above, 13.7 + 72.6/3*2 = 62.1, which
        // sets the bar to 62.
        pb.progress = (
                stepMarginPercent + stepWidthPercent / (steps.size - 1) * currentStepIndex
                ).toInt()
    }

}
