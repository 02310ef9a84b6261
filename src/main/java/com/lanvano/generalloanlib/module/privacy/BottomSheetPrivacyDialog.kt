/*
 * Shows a privacy notice as a bottom sheet that stays expanded and can't be dragged, with a title,
 * Markdown content whose links go to the given resolver, and a confirm and a close button.
 * onCreate sets the content view, runs the base setup, configures the sheet, fills the text, caps
 * the content height and then wires the buttons. Each button runs its optional listener, closes
 * the dialog and records a click event only when dialogId is non-empty.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvano.generalloanlib.databinding.DialogBottomSheetPrivacyBinding
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomSheetDialog
import com.lanvano.supertoolkit.customtools.dims.px
import com.selberio.statistics.AutoTrackHelper

import io.noties.markwon.LinkResolver

class BottomSheetPrivacyDialog(
    context: Context,
    private val title: String,
    private val content: String,
    private val linkResolver: LinkResolver?,
    private val positiveBtnText: String,
    private val positiveBtnClickListener: View.OnClickListener?,
    private val negativeBtnClickListener: View.OnClickListener?,
    private val dialogId: String
) : BaseBottomSheetDialog(context) {

    private val binding = DialogBottomSheetPrivacyBinding.inflate(LayoutInflater.from(context))

    /**
     * Looks up Material's bottom sheet container by id; if it isn't found, the sheet keeps its
     * default behaviour and background.
     */
    private fun setupBottomSheet() {
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false // 禁止拖拽
                peekHeight = 0
            }
            bottomSheet.setBackgroundResource(com.lanvano.generalloanlib.R.drawable.shape_top_r32_f0f2fa)
        }
    }

    private fun initButtons() {
        binding.confirmText.text = positiveBtnText
        binding.confirmText.setOnClickListener {
            positiveBtnClickListener?.onClick(it)
            dismiss()
            // An empty dialogId skips tracking; the event is still recorded after dismiss(), using
            // the clicked view.
            if (dialogId.isNotEmpty()) {
                AutoTrackHelper.trackViewOnClick(it, dialogId)
            }
        }

        binding.closeView.setOnClickListener {
            negativeBtnClickListener?.onClick(it)
            // cancel() rather than dismiss(), so any cancel listener on the dialog also fires
            // before it closes.
            cancel()
            if (dialogId.isNotEmpty()) {
                AutoTrackHelper.trackViewOnClick(it, dialogId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate so the base setup runs with the binding's
        // layout already in place.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        setupBottomSheet()

        binding.titleText.text = title
        // Limit the content area to seven and a half lines of text
        binding.contentContainer.maxHeight = (binding.contentText.lineHeight * 7.5f).px

        YqdMarkwonFactory.buildMarkwon(
            context,
            linkResolver,
            null
        ).setMarkdown(binding.contentText, content)

        setCanceledOnTouchOutside(false)
        initButtons()
    }
}
