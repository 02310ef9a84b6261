/*
 * Shows a dialog asking for a name and an ID number. Its title and tip come from the popup model,
 * with fixed fallback text when either is null. The dialog cannot be dismissed by back or by an
 * outside touch. One text watcher is attached to both fields and re-checks after every edit
 * whether the confirm button may be enabled.
 */
package com.lanvano.banana.authentication.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.lanvano.banana.databinding.DialogIdentityInputBinding
import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2

class IdentityInputDialog(context: Context, private val model: AuthStepVO.FillIdInfoPopupInfo) :
    BaseDialogV2<DialogIdentityInputBinding>(
        context
    ) {
    /**
     * A single instance, created on first use in initView, serves both edit fields.
     */
    private val identityInfoWatcher: InputIdentityInfoTextWatcher by lazy {
        InputIdentityInfoTextWatcher()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = "dialog_identity_input"
        // Clearing this flag keeps the window's normal input-method behaviour, so the soft
        // keyboard can serve the two fields.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        initView()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        binding.run {
            tvTitle.text = model.title ?: "身份证不在身边？"
            tvTips.text = model.content ?: "可选择手动填写，用于实名认证"
            etIdentity.addTextChangedListener(identityInfoWatcher)
            etName.addTextChangedListener(identityInfoWatcher)
        }
    }

    private fun handleNextButtonStatus() {
        // The button is enabled only when both values are non-empty; the name is not trimmed, so
        // spaces alone count as input.
        binding.tvConfirm.isEnabled = inputName.isNotEmpty() && inputIDNo.isNotEmpty()
    }

    inner class InputIdentityInfoTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            handleNextButtonStatus()
        }
    }

    /**
     * Read from the field on every access, so the value always reflects the current text.
     */
    val inputIDNo: String
        get() = binding.etIdentity.trimmedText

    val inputName: String
        get() = binding.etName.text.toString()

}
