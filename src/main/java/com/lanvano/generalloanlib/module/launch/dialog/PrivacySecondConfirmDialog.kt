/*
 * Privacy second-confirmation dialog that fills its title, subtitle, banner texts and
 * agree/disagree labels from a PrivacyPolicyV2DialogInfo, and renders the dialog message as
 * Markdown in the content view. The optional link resolver and link color are passed unchanged to
 * the Markdown builder.
 */
package com.lanvano.generalloanlib.module.launch.dialog

import android.content.Context
import android.os.Bundle

import com.lanvano.generalloanlib.databinding.DialogPrivacySecondConfirmBinding
import com.lanvano.generalloanlib.models.PrivacyPolicyV2Response
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

import io.noties.markwon.LinkResolver

class PrivacySecondConfirmDialog(
    context: Context,
    private val model: PrivacyPolicyV2Response.PrivacyPolicyV2DialogInfo,
    private val linkResolver: LinkResolver? = null,
    private val linkColor: Int? = null
): BaseDialogV2<DialogPrivacySecondConfirmBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_privacy_second_confirm"
        initView()
    }

    private fun initView() {
        binding.apply {
            titleText.text = model.dialogTitle
            subtitleText.text = model.dialogSubtitle
            bannerTitleText.text = model.dialogBannerTitle
            bannerDescText.text = model.dialogBannerDesc
            confirmText.text = model.agreeButton
            cancelText.text = model.disagreeButton
            // A new Markwon instance is built on each call and given the null defaults when no
            // resolver or color was passed; setMarkdown parses dialogMessage and sets the result
            // on contentText.
            YqdMarkwonFactory.buildMarkwon(context, linkResolver, linkColor)
                .setMarkdown(contentText, model.dialogMessage)
        }
    }

}
