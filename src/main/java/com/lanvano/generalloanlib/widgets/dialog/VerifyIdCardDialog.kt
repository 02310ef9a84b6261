/*
 * Shows a dialog that the user cannot cancel, which collects a six-character code in the bound
 * input view and passes it to a registered listener when the confirm button is pressed. onCreate
 * fills the title, content and button text from the popup model and keeps the confirm button
 * enabled only at exactly six characters. It also turns a lowercase 'x' into 'X' and filters
 * touches on the input. show forces the soft keyboard visible. Callers register the listener with
 * setInputCompleteListener and call showError when the code is rejected.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.WindowManager

import com.lanvano.generalloanlib.databinding.DialogIdCardCheckBinding
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView

class VerifyIdCardDialog(
    context: Context, val model: UserResponse.VerifyIdCardPopup
) :
        BaseDialogV2<DialogIdCardCheckBinding>(context) {

    /**
     * Stays null until setInputCompleteListener is called; until then a confirm click passes the
     * text to no one.
     */
    private var listener: CodeInputView.InputCompleteListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.id = "dialog_check_id_card"

        // Each text field from the model replaces the layout's default only when it is non-empty.
        if (!model.title.isNullOrEmpty()) binding.titleText.text = model.title
        if (!model.content.isNullOrEmpty()) binding.contentText.text = model.content
        if (!model.buttonText.isNullOrEmpty()) binding.confirmText.text = model.buttonText

        val input = binding.inputView
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // While the input reports an error, the next edit wipes the whole text, so the
                // user retypes from scratch.
                if (input.isShowingError && s.isNotEmpty()) {
                    s.clear()
                }
                // Uppercases every lowercase x in place, so "12345x" becomes "12345X".
                s.forEachIndexed { i, c ->
                    if (c == 'x') {
                        s.replace(i, i + 1, "X")
                    }
                }
                binding.confirmText.isEnabled = s.length == 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Returning true consumes the long click, so the view's default long-press handling never
        // runs.
        input.setOnLongClickListener { true }
        // Holds the time of the previous ACTION_DOWN and starts at dialog creation.
        var lastDuration = System.currentTimeMillis()
        // A true return consumes the event so the view never sees it. An ACTION_DOWN is consumed
        // only when it comes within 300 ms of the previous one: downs at 0 and 200 ms make the
        // second consumed, while a down at 1000 ms goes to the view. Every other action is always
        // consumed.
        input.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val duration = System.currentTimeMillis() - lastDuration
                lastDuration = System.currentTimeMillis()
                return@setOnTouchListener duration <= 300
            }
            return@setOnTouchListener true
        }

        // The listener receives the raw text, which can be shorter than six characters only if the
        // button is triggered while disabled.
        setOnPositiveClickListener { _, _ ->
            listener?.onInputComplete(input.text.toString())
            false
        }
    }

    fun setInputCompleteListener(listener: CodeInputView.InputCompleteListener) {
        this.listener = listener
    }

    override fun show() {
        super.show()
        val window = window
        // These flags are cleared after super.show so the shown window can take focus and the
        // input method.
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun showError() {
        binding.inputView.playErrorShake()
    }

    fun showKeyboard() {
        binding.inputView.showKeyboard()
    }
}
