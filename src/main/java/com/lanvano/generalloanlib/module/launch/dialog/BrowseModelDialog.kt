/*
 * Dialog that shows a BrowseModelInfo by copying its title, content, confirm-button text and
 * cancel-button text into the bound views when the dialog is created.
 */
package com.lanvano.generalloanlib.module.launch.dialog

import android.content.Context
import android.os.Bundle

import com.lanvano.generalloanlib.databinding.DialogBrowseModeBinding
import com.lanvano.generalloanlib.models.BrowseModelInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class BrowseModelDialog(
    context: Context,
    private val model: BrowseModelInfo
): BaseDialogV2<DialogBrowseModeBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_browse_model"
        initView()
    }

    /**
     * Only sets text once per onCreate; no click listeners are attached in this class.
     */
    private fun initView() {
        binding.apply {
            titleText.text = model.title
            confirmText.text = model.confirmButtonText
            cancelText.text = model.cancelButtonText
            contentText.text = model.content
        }
    }

}
