/*
 * A dialog with a title, a message shown either as plain text or rendered as Markdown, a confirm
 * button that is always present and an optional cancel button. All view setup happens in
 * refreshView, which onCreate runs after the base onCreate. The content style sets the text sizes
 * and decides whether the message sits in a fixed-height scroll box sized in lines. A one-shot
 * pre-draw check then fits that box to the text. Clicks go to the base class's positive and
 * negative listener setters.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import com.lanvano.generalloanlib.databinding.DialogYqdDialogV2Binding
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import com.lanvano.supertoolkit.customtools.dims.Dimen
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateLayoutDimen
import io.noties.markwon.LinkResolver

class YqdDialogV2 constructor(
    context: Context,
    private val title: String,
    private val message: String,
    private val positiveBtn: ButtonConfig,
    private val negativeBtn: ButtonConfig? = null,
    private val contentStyle: YqdDialog.ContentStyle = YqdDialog.ContentStyle.Normal,
    private val markDownConfig: MarkDownConfig? = null,
    override var id: String? = null

) : BaseDialogV2<DialogYqdDialogV2Binding>(context) {

    /**
     * Label and optional click listener for one dialog button.
     */
    data class ButtonConfig constructor(
        val text: String,
        val onClick: BaseDialog.OnClickListener? = null
    )

    /**
     * Passing a non-null config switches the message to Markdown rendering; either field may stay
     * null and is passed as is to the Markwon factory.
     */
    data class MarkDownConfig constructor(
        val linkColor: Int? = null,
        val linkResolver: LinkResolver? = null
    )

    private fun refreshView() = binding.run {
        tvTitle.run {
            // An empty title hides the view, so no blank row is left above the message.
            visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            text = title
            setTextDimen(contentStyle.titleSize)
        }

        tvContent.run {
            setTextDimen(contentStyle.messageSize)

            if (markDownConfig != null) {
                YqdMarkwonFactory.buildMarkwon(
                    this@YqdDialogV2.context,
                    markDownConfig.linkResolver,
                    markDownConfig.linkColor
                ).setMarkdown(this, message)
            } else {
                text = message
            }
        }

        /**
         * A scrollable style fixes the box at lineCount times the text line height, e.g. 5 lines
         * at 40px gives 200px; every other style wraps the content.
         */
        when (contentStyle) {
            is YqdDialog.ContentStyle.ScrollableContent ->
                svContentContainer.updateLayoutDimen(
                    height = (contentStyle.lineCount * tvContent.lineHeight).px
                )
            else -> svContentContainer.updateLayoutDimen(height = Dimen.wrapContent)
        }

        // Shrink the container to the content when the content is shorter
        OneShotPreDrawListener.add(tvContent) {
            // Runs once, after measuring and before the next draw. It only ever shrinks the box:
            // text 120px tall in a 200px box gives a 120px box, while longer text keeps the box
            // and scrolls.
            if (tvContent.measuredHeight < svContentContainer.measuredHeight) {
                svContentContainer.updateLayoutDimen(height = tvContent.measuredHeight.px)
            }
        }

        tvConfirm.run {
            text = positiveBtn.text
            setOnPositiveClickListener(positiveBtn.onClick)
        }

        tvCancel.run {
            // With no negative config the cancel view is hidden and neither its text nor its
            // listener is set.
            visibility = if (negativeBtn != null) View.VISIBLE else View.GONE
            negativeBtn?.also { btn ->
                text = btn.text
                setOnNegativeClickListener(btn.onClick)
            }
        }
    }

    override fun isNeedScaleByScreenWidth() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshView()
    }
}
