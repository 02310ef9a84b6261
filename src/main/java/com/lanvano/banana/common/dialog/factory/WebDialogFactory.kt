/*
 * Builds an H5 popup for the home dialog queue and settles how the queue treats it once its page
 * has loaded. createDialog turns the wrapper's URL into a BananaWebDialog, saves the activity, biz
 * type and loading flag in fields, and routes show, main-button and close events to the base
 * handlers with the dialog's index. shouldShowDialog later loads that dialog's content, optionally
 * behind the activity's loading indicator, and records the outcome in a Sentry transaction.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.common.dialog.BananaWebDialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeWebDialogInfo
import com.lanvano.banana.models.WebDialogLoadResult
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.banana.modules.homepage.BananaWebDialogHost
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.utils.LoanUriUtil
import com.caldevio.android.networklib.domain.WebDomainManager
import io.sentry.Sentry
import io.sentry.SpanStatus

/**
 * 处理首页弹窗为 H5 类型的弹窗展示的工厂类
 */
internal class WebDialogFactory(
    private val host: BananaWebDialogHost
) : BananaDialogFactory<HomeWebDialogInfo>() {

    private var activity: YqdBaseActivity? = null

    private var popupBizType: String? = ""

    private var showLoading: Boolean = false

    /**
     * Inline so the block may call suspend code; the finally dismisses the indicator even when
     * loading throws or is cancelled, and nothing happens while activity is still null.
     */
    private inline fun <T> withLoading(
        showLoading: Boolean,
        block: () -> T,
    ): T {
        if (showLoading) {
            activity?.showLoadingDialog()
        }
        try {
            return block()
        } finally {
            if (showLoading) {
                activity?.dismissLoadingDialog()
            }
        }
    }

    override fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<HomeWebDialogInfo>,
        index: Int
    ): Dialog? {
        // A null or empty URL returns null before any field is written; otherwise WebDomainManager
        // rewrites its host and the result is then formatted.
        val url = wrapper.popupInfo.url
            ?.takeUnless { it.isEmpty() }
            ?.let { WebDomainManager.rewriteUrlHost(it) }
            ?.let(LoanUriUtil::formatUrl) ?: return null
        // These fields keep only the latest createDialog call's values, which shouldShowDialog
        // reads later. A second call before the intercept overwrites them.
        this@WebDialogFactory.activity = this
        this@WebDialogFactory.popupBizType = wrapper.popupBizType
        this@WebDialogFactory.showLoading = wrapper.popupInfo.showLoading
        return BananaWebDialog(this, host, url, wrapper.popupInfo.data).apply {
            setOnShowListener {
                this@createDialog.sendDialogShowRequest(actionId = wrapper.actionId)
                // 引导弹窗队列：H5 成功弹出告知
                this@createDialog.handleShow(index, wrapper)
            }
            mainButtonClickListener = {
                this@createDialog.handleConfirm(index, wrapper)
            }
            closeButtonClickListener = {
                this@createDialog.handleCancel(index, wrapper)
            }
        }
    }

    override suspend fun shouldShowDialog(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer,
    ): Boolean {
        // Only dialogs built by createDialog fit here; any other Dialog type fails this cast.
        val dialog = (dialog as BananaWebDialog)
        val beginTransaction = Sentry.startTransaction("zebra_web_dialog_load", "monitor")

        val result = withLoading(showLoading) { dialog.loadDialogContent() }
        beginTransaction.setTag("popupBizType", popupBizType.orEmpty())
        // SUCCESS maps to OK, TIMEOUT to DATA_LOSS and every other result to INTERNAL_ERROR; the
        // tag is set first so it goes out with the finish.
        when (result) {
            WebDialogLoadResult.SUCCESS -> beginTransaction.finish(SpanStatus.OK)
            WebDialogLoadResult.TIMEOUT -> beginTransaction.finish(SpanStatus.DATA_LOSS)
            else -> beginTransaction.finish(SpanStatus.INTERNAL_ERROR)
        }
        // Only a loaded page waits until the home tab is shown again.
        if (result == WebDialogLoadResult.SUCCESS) {
            choreographer.awaitHomeTab()
        }
        // Returns false only after a successful load, and true for a timeout or any other result.
        return result != WebDialogLoadResult.SUCCESS
    }
}
