/*
 * Shows download progress in a modal dialog as a bar with a percentage label that slides along
 * above the bar's fill. setProgress posts its work to the bar's UI thread. It needs initView to
 * have bound the lateinit views first.
 */
package com.lanvano.generalloanlib.module.download

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1

@SuppressLint("SetTextI18n")
class DownloadProgressDialog(
    context: Context
) : BaseDialogV1(context) {

    private lateinit var progressBar: ProgressBar
    private lateinit var tvProgressBar: TextView
    /**
     * Offset computed on the previous update, kept so the label only ever moves forward.
     */
    private var translationXPre = 0f

    fun setProgress(progress: Int) {
        progressBar.post {
            progressBar.progress = progress
            tvProgressBar.text = "$progress %"
            translationProgressText(progress)
        }

    }

    private fun translationProgressText(progress: Int) {
        val width = progressBar.width
        // Centres the label on the fill edge; for example, progress 50 with bar width 400 and
        // label width 60 gives 0.5*400-30 = 170.
        val offsetX = progress / 100f * width - tvProgressBar.width / 2
        if (offsetX > translationXPre && offsetX > 0) {
            tvProgressBar.translationX = offsetX
        }
        // Updated even when the label is not moved, so later comparisons use the newest offset.
        translationXPre = offsetX
    }

    override fun initView() {
        super.initView()
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)!!
        tvProgressBar = findViewById<TextView>(R.id.tv_progress)!!
        // 禁止返回和点击外层dismiss
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun initData() {

    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_download_progress
    }
}
