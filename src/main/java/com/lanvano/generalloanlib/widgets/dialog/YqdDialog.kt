/*
 * A configurable text dialog whose Builder collects the title, message, buttons, listeners, top
 * icon, text style and layout. Builder.build copies these into a new dialog's private fields, and
 * create also shows the dialog. initData runs refreshView, which applies the stored fields to the
 * views bound by the BindView fields. ContentStyle picks the title and message text sizes. For its
 * scrollable variants, ContentStyle also fixes the message area to a height of a set number of
 * text lines.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isGone
import androidx.core.view.isVisible

import butterknife.BindView

import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.R2
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.models.YqdDialogLayoutRes
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import com.lanvano.supertoolkit.customtools.dims.Dimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateLayoutDimen
import com.lanvano.supertoolkit.customtools.dims.updateMargins

import io.noties.markwon.LinkResolver

import kotlin.jvm.JvmField

open class YqdDialog(context: Context, themeId: Int) :
    BaseDialogV1(context, themeId) {

    @JvmField
    @BindView(R2.id.cl_dialog_container)
    var clDialogContainer: ViewGroup? = null

    @JvmField
    @BindView(R2.id.tv_title)
    var tvTitle: TextView? = null

    @JvmField
    @BindView(R2.id.sv_message_container)
    var svMessageContainer: ViewGroup? = null

    @JvmField
    @BindView(R2.id.tv_content)
    var tvContent: TextView? = null

    @JvmField
    @BindView(R2.id.tv_confirm)
    var tvConfirm: TextView? = null

    @JvmField
    @BindView(R2.id.tv_cancel)
    var tvCancel: TextView? = null

    @JvmField
    @BindView(R2.id.v_top_icon)
    var topIcon: View? = null

    @JvmField
    @BindView(R2.id.iv_icon_close_button)
    var iconCloseButton: View? = null

    /**
     * These fields are written only by Builder.build and read by refreshView.
     */
    private var title: String? = null
    private var _message: CharSequence? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    private var onInitTvContentListener: OnInitViewListener<TextView>? = null

    private var enableMarkdown: Boolean = false
    private var linkResolver: LinkResolver? = null
    @ColorInt
    private var linkColor: Int? = null
    private var useIconCloseButton: Boolean = false

    /**
     * -1 means no icon, because refreshView treats only values above zero as an icon.
     */
    @DrawableRes
    private var topIconRes: Int = -1

    private var contentStyle: ContentStyle = ContentStyle.Normal

    private var layoutRes: YqdDialogLayoutRes = YqdDialogLayoutRes.COMMON_TEXT

    /**
     * Every binding is null-checked, so a layout from layoutRes that lacks one of the views just
     * skips that step.
     */
    protected fun refreshView() {
        val hasTopIcon = topIconRes > 0

        // The container gets a larger top margin (ds60 instead of ds40) when a top icon is shown.
        clDialogContainer?.updateMargins(
            top = (if (hasTopIcon) R.dimen.ds60 else R.dimen.ds40).res,
        )

        topIcon?.isVisible = hasTopIcon
        if (hasTopIcon) {
            topIcon?.setBackgroundResource(topIconRes)
        }

        tvTitle?.apply {
            isGone = title.isNullOrEmpty()
            text = title
            setTextDimen(contentStyle.titleSize)
        }

        tvContent?.apply {
            setTextDimen(contentStyle.messageSize)
            // Markdown renders the message as a String, so any spans in a CharSequence message are
            // dropped on this path, and a null message renders as empty.
            if (enableMarkdown) {
                val markwon = YqdMarkwonFactory.buildMarkwon(
                    this@YqdDialog.context, linkResolver = linkResolver, linkColor = linkColor
                )
                markwon.setMarkdown(this, _message?.toString() ?: "")
            } else {
                text = _message
            }
            // Scrollable styles fix the container at lineCount times the text's line height, for
            // example 5.5 lines at 40 px giving 220 px. Other styles wrap the content.
            if (contentStyle is ContentStyle.ScrollableContent) {
                val lineHeight = lineHeight
                svMessageContainer?.updateLayoutDimen(
                    height = (contentStyle as ContentStyle.ScrollableContent).lineCount
                        .times(lineHeight).px
                )
            } else {
                svMessageContainer?.updateLayoutDimen(height = Dimen.wrapContent)
            }
            // shrink the container to the content once the content has been measured
            OneShotPreDrawListener.add(this) {
                if (measuredHeight < (svMessageContainer?.measuredHeight ?: 0)) {
                    svMessageContainer?.updateLayoutDimen(height = measuredHeight.px)
                }
            }
        }

        // Runs after the text and size are applied, so the listener can override them.
        onInitTvContentListener?.onInitView(tvContent)

        tvConfirm?.apply {
            text = positiveButtonText
            isGone = positiveButtonText.isNullOrEmpty()
        }

        tvCancel?.apply {
            text = negativeButtonText
            isGone = negativeButtonText.isNullOrEmpty()
        }

        // When neither button is visible, the container gets a 50dp bottom margin instead.
        val validTv = tvCancel?.takeIf {
            it.isVisible
        } ?: tvConfirm?.takeIf {
            it.isVisible
        }
        if (validTv == null) {
            clDialogContainer?.updateMargins(bottom = 50.dp)
        }

        // validTv was computed before this step, so hiding cancel here does not change the margin
        // decision. Clicks on the icon are forwarded to the hidden cancel view, so the negative
        // listener still fires.
        if (useIconCloseButton) {
            iconCloseButton?.isVisible = true
            tvCancel?.isVisible = false
            iconCloseButton?.setOnClickListener {
                tvCancel?.performClick()
            }
        }
    }

    /**
     * Returns the layout chosen by Builder.setLayoutRes, which defaults to COMMON_TEXT.
     */
    override fun getLayoutID(): Int = layoutRes.layoutId

    override fun isNeedScaleByScreenWidth(): Boolean = true

    override fun initData() {
        refreshView()
    }

    /**
     * Each style pairs a title text size with a message text size.
     */
    sealed class ContentStyle private constructor(val titleSize: Dimen, val messageSize: Dimen) {
        object Small : ContentStyle(R.dimen.ds40.res, R.dimen.ds28.res)

        object Normal : ContentStyle(R.dimen.ds40.res, R.dimen.ds32.res)

        object LongTitle : ContentStyle(R.dimen.ds36.res, R.dimen.ds32.res)

        /**
         * Default LongContent is 5.5 lines high with ds40 title and ds28 message text. Subclasses
         * override only what they pass.
         */
        open class LongContent(
            override val lineCount: Float = 5.5f,
            titleSize: Dimen = R.dimen.ds40.res,
            messageSize: Dimen = R.dimen.ds28.res,
        ) : ContentStyle(titleSize, messageSize), ScrollableContent

        object NormalLong : LongContent()

        object LongLong : LongContent(8.5f)

        object Title18NormalLong : LongContent(titleSize = R.dimen.ds36.res)

        /**
         * Marks the styles whose message area refreshView sets to a fixed line-based height.
         */
        sealed interface ScrollableContent {
            val lineCount: Float
        }
    }

    /**
     * Collects settings with chained setters. styleResId is passed to the dialog as its theme and
     * defaults to 0.
     */
    class Builder @JvmOverloads constructor(
        private val context: Context,
        private var styleResId: Int = 0,
    ) {
        private var title: String? = null
        private var message: CharSequence? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var onInitTvContentListener: OnInitViewListener<TextView>? = null
        private var onNegativeClickListener: OnClickListener? = null
        private var onPositiveClickListener: OnClickListener? = null
        private var id: String? = null
        private var onDismissListener: DialogInterface.OnDismissListener? = null

        private var enableMarkdown: Boolean = false
        private var useIconCloseButton: Boolean = false
        private var linkResolver: LinkResolver? = null
        @ColorInt
        private var linkColor: Int? = null
        /**
         * New dialogs default to cancelable, including by touching outside.
         */
        private var canceledOnTouchOutside: Boolean = true
        private var cancelable: Boolean = true

        @DrawableRes
        private var topIconRes: Int = -1

        private var contentStyle: ContentStyle = ContentStyle.Normal

        private var layoutRes: YqdDialogLayoutRes = YqdDialogLayoutRes.COMMON_TEXT

        /**
         * Each call creates a new dialog from the current settings. linkResolver is copied only
         * when one was set.
         */
        fun build(): YqdDialog =
            YqdDialog(context, styleResId).apply {
                title = this@Builder.title
                _message = this@Builder.message
                onInitTvContentListener = this@Builder.onInitTvContentListener
                negativeButtonText = this@Builder.negativeButtonText
                onNegativeClickListener = this@Builder.onNegativeClickListener
                positiveButtonText = this@Builder.positiveButtonText
                onPositiveClickListener = this@Builder.onPositiveClickListener
                id = this@Builder.id
                topIconRes = this@Builder.topIconRes
                enableMarkdown = this@Builder.enableMarkdown
                this@Builder.linkResolver?.let {
                    linkResolver = it
                }
                useIconCloseButton = this@Builder.useIconCloseButton
                contentStyle = this@Builder.contentStyle
                layoutRes = this@Builder.layoutRes
                linkColor = this@Builder.linkColor
                setOnDismissListener(onDismissListener)
                setCanceledOnTouchOutside(canceledOnTouchOutside)
                setCancelable(cancelable)
            }

        /**
         * Builds and immediately shows the dialog.
         */
        fun create(): YqdDialog = build().apply { show() }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) = apply {
            onDismissListener = listener
        }

        fun setContentStyle(contentStyle: ContentStyle) = apply {
            this.contentStyle = contentStyle
        }

        /**
         * Debug builds throw IllegalArgumentException unless the id starts with "dialog". Other
         * builds accept any id.
         */
        fun setId(id: String) = apply {
            if (YqdBuildConfig.isDebug) {
                require(id.startsWith("dialog")) { "Dialog的唯一标识必须以「dialog」开头!如：dialog_cert_error" }
            }
            this.id = id
        }

        fun setLinkResolver(resolver: LinkResolver) = apply {
            linkResolver = resolver
        }

        /**
         * Also stores a callback that refreshView invokes with the content view after the message
         * is applied.
         */
        fun setMessage(
            content: CharSequence?,
            onInitTvContentListener: OnInitViewListener<TextView>?,
        ) = apply {
            message = content
            this.onInitTvContentListener = onInitTvContentListener
        }

        fun setNegativeButton(text: String?, onClickListener: OnClickListener?) = apply {
            negativeButtonText = text
            onNegativeClickListener = onClickListener
        }


        /**
         * Wraps a DialogInterface.OnClickListener so it fits the OnClickListener shape, and always
         * reports true after calling it.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onNegativeClickAdapter(listener: DialogInterface.OnClickListener, dialog: DialogInterface, witch: Int): Boolean {
            listener.onClick(dialog, witch)
            return true
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onPositiveClickAdapter(listener: DialogInterface.OnClickListener, dialog: DialogInterface, witch: Int): Boolean {
            listener.onClick(dialog, witch)
            return true
        }

        /**
         * @param cancelable whether the dialog can be cancelled
         */
        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
        }

        /**
         * @param canceledOnTouchOutside cancel dialog when touch outside anywhere, which is not any view of this dialog
         */
        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }
/**
 * Passing a null listener clears any stored negative listener, while the text is still set.
 */
fun setNegativeButton2(text: String?, onClickListener: DialogInterface.OnClickListener?) = apply {
        negativeButtonText = text
        onNegativeClickListener = onClickListener?.let { OnClickListener { di, i -> onNegativeClickAdapter(onClickListener, di, i) } }
    }

        /**
         * Calling it with no argument turns markdown rendering on.
         */
        fun setMarkdownEnabled(enable: Boolean = true) = apply {
            enableMarkdown = enable
        }

        fun setLinkColor(@ColorInt color: Int) = apply {
            linkColor = color
        }

        fun setMessage(message: CharSequence?) = apply {
            this.message = message
        }

        fun setPositiveButton(text: String?, onClickListener: OnClickListener?) = apply {
            positiveButtonText = text
            onPositiveClickListener = onClickListener
        }
/**
 * Passing a null listener clears any stored positive listener, while the text is still set.
 */
fun setPositiveButton2(text: String?, onClickListener: DialogInterface.OnClickListener?) = apply {
        positiveButtonText = text
        onPositiveClickListener = onClickListener?.let { OnClickListener { di, i -> onPositiveClickAdapter(onClickListener, di, i) } }
    }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setTopIconRes(@DrawableRes res: Int) = apply {
            topIconRes = res
        }

        /**
         * Calling it with no argument turns the close icon on, which replaces the cancel button.
         */
        fun setUseIconCloseButton(use: Boolean = true) = apply {
            useIconCloseButton = use
        }

        fun setLayoutRes(layoutRes: YqdDialogLayoutRes) = apply {
            this.layoutRes = layoutRes
        }
    }
}
