/*
 * Shows a privacy policy dialog whose title is HTML text and whose body is a markdown web view
 * loaded from a URL. The private constructor forces callers through Builder, whose create copies
 * the title, URL, button texts and listeners onto a new dialog and makes it non-cancelable.
 * inflateContentView puts the policy layout into the base dialog's content frame, initView styles
 * and hooks up the web view, and onCreate calls bindTexts after the base setup. The stored texts
 * are read only in bindTexts, so they must be set before the dialog is first shown.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import br.tiagohm.markdownview.css.InternalStyleSheet
import br.tiagohm.markdownview.css.styles.Github
import com.lanvano.generalloanlib.databinding.LayoutPrivacyPolicyContentDialogBinding
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog

/**
 * 隐私协议dialog
 */
class PrivacyPolicyDialog private constructor(
    context: Context
) : PrivacyBaseDialog(context) {
    /**
     * Set only in inflateContentView, and reading it before that throws. setupWebView and
     * bindTexts both depend on it.
     */
    private lateinit var policyContentDialogBinding: LayoutPrivacyPolicyContentDialogBinding
    private var htmlText: String? = null
    private var url: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null

    override fun inflateContentView() {
        super.inflateContentView()
        // Uses binding.flContent from the base layout as the parent, so super.inflateContentView
        // must run first.
        policyContentDialogBinding = LayoutPrivacyPolicyContentDialogBinding.inflate(
            layoutInflater,
            binding.flContent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateViews()
    }

    override fun initView() {
        super.initView()
        setupWebView()
    }

    private fun setupWebView() {
        val css: InternalStyleSheet = Github()
        // Adds rules on top of the Github style so the page blends into the dialog: a small font,
        // a light background, no padding and muted text.
        css.addRule("body", "font-size:14px;", "background-color:#f0f2fa", "line-height:1.4", "padding: 0 0 0 0", "color:#666")
        css.addRule("p", "padding: 0", "margin: 0")
        css.addRule(".container", "padding:0")
        css.addRule("a", "color:#547aeb", "-webkit-tap-highlight-color:rgba(84,122,235,0.6)")

        // Fixed at 100 so the system font-size setting does not scale the 14px text set in the
        // CSS.
        policyContentDialogBinding.mkdView.settings.textZoom = 100
        policyContentDialogBinding.mkdView.a(css)
        policyContentDialogBinding.mkdView.a(false)
        policyContentDialogBinding.mkdView.overScrollMode = View.OVER_SCROLL_NEVER
        policyContentDialogBinding.mkdView.setBackgroundColor(Color.TRANSPARENT)
        policyContentDialogBinding.mkdView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView, url: String
            ): Boolean {
                // Any non-empty link is sent to UriHandler and true stops the web view from
                // navigating, so the policy page stays shown. Only empty URLs fall through to the
                // default handling.
                if (!TextUtils.isEmpty(url)) {
                    UriHandler.handleUri(context, url)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        policyContentDialogBinding.mkdView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Strictly greater than 90: at progress 90 the bar stays, and at 95 it is hidden.
                // Once hidden, nothing shows it again.
                if (newProgress > LOADING_HIDE_PROGRESS) {
                    policyContentDialogBinding.progressBar.visibility = View.GONE
                }
            }
        }
        // Returning true consumes long presses, so the web view's own long-press handling does not
        // run.
        policyContentDialogBinding.mkdView.setOnLongClickListener { true }
    }

    private fun populateViews() {
        bindTexts()
    }

    private fun bindTexts() {
        // A null title becomes an empty string rather than failing.
        binding.tvTitle.text = Html.fromHtml(htmlText ?: "")
        // Without a URL nothing is loaded, so progress never advances and the loading bar stays
        // visible.
        if (!TextUtils.isEmpty(url)) {
            policyContentDialogBinding.mkdView.c(url)
        }
        // Null or empty texts leave the layout's default button labels in place. The same holds
        // for the cancel text below.
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.text = confirmText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.text = cancelText
        }
    }

    class Builder(private val context: Context) {
        private var htmlText: String? = null
        private var url: String? = null
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var confirmListener: BaseDialog.OnClickListener? = null
        private var cancelListener: BaseDialog.OnClickListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setHtmlText(htmlText: String?) = apply {
            // A null argument is stored as an empty title. If this setter is never called, the
            // field stays null, which bindTexts also handles.
            this.htmlText = htmlText ?: ""
        }

        fun setUrl(url: String?) = apply {
            this.url = url
        }

        fun setConfirmText(confirmText: String?) = apply {
            this.confirmText = confirmText
        }

        fun setCancelText(cancelText: String?) = apply {
            this.cancelText = cancelText
        }

        fun setConfirmListener(confirmListener: BaseDialog.OnClickListener?) = apply {
            this.confirmListener = confirmListener
        }

        fun setCancelListener(cancelListener: BaseDialog.OnClickListener?) = apply {
            this.cancelListener = cancelListener
        }

        fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) = apply {
            this.dismissListener = dismissListener
        }

        fun create(): PrivacyPolicyDialog {
            val dialog = PrivacyPolicyDialog(context)
            // Back presses and outside touches cannot dismiss it, so the user has to act through
            // the confirm or cancel button.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.htmlText = htmlText
            dialog.url = url
            dialog.confirmText = confirmText
            dialog.cancelText = cancelText
            dialog.setPositiveListener(confirmListener)
            dialog.setNegativeListener(cancelListener)
            dialog.setDialogName("dialog_privacy_policy")
            dialog.setOnDismissListener(dismissListener)
            return dialog
        }

        /**
         * Same as create, then shows the dialog at once, which triggers onCreate and bindTexts.
         */
        fun createAndShow(): PrivacyPolicyDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }
    }

    companion object {
        // loading indicator is hidden once page progress passes this value
        private const val LOADING_HIDE_PROGRESS = 90
    }

}
