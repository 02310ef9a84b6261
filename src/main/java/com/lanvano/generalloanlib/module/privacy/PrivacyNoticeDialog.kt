/*
 * Shows a privacy notice dialog with an HTML title and checkbox content drawn by a granule inside
 * the content frame. When initView runs with content, a GranuleManager binds the granule to the
 * container, and the render callback stores it in contentGranule. The agree text and the button
 * listeners read contentGranule later. Agreeing first ticks every box, and disagreeing reports
 * every item as rejected.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.text.Html
import com.lanvano.generalloanlib.models.PrivacyDialogBody
import com.lanvano.generalloanlib.models.PrivacyNoticeCheckBoxModel
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

open class PrivacyNoticeDialog(context: Context) : PrivacyBaseDialog(context),
    PrivacyContentDialogParent {
    var body: PrivacyDialogBody? = null
    @PublishedApi
    internal var contentGranule: PrivacyNoticeContentGranule? = null
    private var onCloseListener: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        // Without a body, only what the base class set up remains, and nothing here is bound.
        val body = body ?: return
        binding.tvTitle.text = Html.fromHtml(body.title.orEmpty())
        // content
        if (body.content != null) {
            val gm = GranuleManager()
            val updater = gm.declareContainer(binding.flContent) {
                renderPrivacyNoticeContentGranule()
            }
            // The definition supplies body.content and exposes this dialog as the parent; refresh
            // then draws the container, which runs the render callback below.
            gm.configure {
                addGranuleDefinition<PrivacyNoticeContentGranule> { body.content }
                declare<PrivacyContentDialogParent>(this@PrivacyNoticeDialog)
            }
            updater.refresh()
        }
        // Set after the content block so the text can reflect the granule's check state when one
        // exists.
        binding.tvConfirm.text = agreeButtonText
        binding.tvCancel.text = "不同意"
        binding.btnClose.setOnClickListener {
            onCloseListener?.invoke()
            dismiss()
        }
    }

    private fun ContainerRenderDsl.renderPrivacyNoticeContentGranule() {
        when (val renderer = this.renderer) {
            is CreateWithGranuleScopeRenderer -> {
                // The granule is cleared and then built inside a pushed scope, which is popped
                // afterwards; its toggle callback updates this dialog's confirm text.
                renderer.granule = null
                renderer
                    .createScope(PrivacyNoticeContentGranule::class.java)
                    .also(ScopeContext::push)
                renderer.parentScope
                contentGranule = PrivacyNoticeContentGranule().apply {
                    // keep the agree button text in sync with the check state
                    onUserToggleAnyCheckBoxAtFirstTime = {
                        binding.tvConfirm.text = agreeButtonText
                    }
                }
                renderer.granule = contentGranule
                ScopeContext.pop()
            }

            is ItemViewTypeRenderer -> {
                if (PrivacyNoticeContentGranule::class.java == FunctionalGranule::class.java) {
                    // 对于 FunctionalGranule 特殊处理
                    @Suppress("UNCHECKED_CAST")
                    renderer.registerFgiGranule(
                        PrivacyNoticeContentGranule::class.java as Class<FunctionalGranule<*>>,
                        0, null
                    )
                } else {
                    renderer.registerGranule(PrivacyNoticeContentGranule::class.java, null)
                }
            }
        }
    }

    fun onAgreeButtonClick(onAgreeListener: (
        necessary: List<PrivacyNoticeCheckBoxModel>,
        optionalAgree: List<PrivacyNoticeCheckBoxModel>,
        optionalDisagree: List<PrivacyNoticeCheckBoxModel>
    ) -> Unit) {
        setOnPositiveClickListener { dialog, which ->
            val granule = contentGranule ?: return@setOnPositiveClickListener false
            // Agreeing always ends with every box ticked, which matches the select-all-and-agree
            // label.
            if (!granule.isAllChecked()) {
                granule.selectAllCheckBox()
            }
            onAgreeListener(granule.getNecessaryItems(), granule.getOptionalAgreeItems(), granule.getOptionalDisagreeItems())
            true
        }
    }

    fun onDisagreeButtonClick(onDisagreeListener: (rejectAgreements: List<PrivacyNoticeCheckBoxModel>) -> Unit) {
        setOnNegativeClickListener { dialog, which ->
            val granule = contentGranule
            // Every item, necessary or optional, is reported as rejected; a null granule gives an
            // empty list.
            val rejectAgreements = (granule?.getNecessaryItems().orEmpty()
                    + granule?.getOptionalAgreeItems().orEmpty()
                    + granule?.getOptionalDisagreeItems().orEmpty())
            onDisagreeListener(rejectAgreements)
            true
        }
    }

    fun onClose(onCloseListener: () -> Unit) {
        this.onCloseListener = onCloseListener
    }

    open val agreeButtonText: String
        get() = if (contentGranule?.isAllChecked() == true || contentGranule?.hasCheckBox == false) "同意" else "全选并同意"

    override fun checkId() {

    }

    override fun resume() {
        show()
    }

}
