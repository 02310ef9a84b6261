/*
 * Shows a dialog, which the user can't cancel, asking them to authorize the providers in a
 * ProviderTypesInfo, which a GranuleManager draws into the content frame. The granule and the
 * dialog share the model's providerTypes list and both change its checked flags. checkedBefore
 * records whether the user has toggled any provider by hand. Callers register onAgreeProviders and
 * onDisagreeProviders to receive the outcome.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import com.lanvano.banana.R
import com.lanvano.generalloanlib.databinding.DialogBasePrivacyBinding
import com.lanvano.generalloanlib.models.ProviderTypesInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure

class ProviderAuthorizeDialog(context: Context, val model: ProviderTypesInfo) : BaseDialogV2<DialogBasePrivacyBinding>(context) {

    private lateinit var manager: GranuleManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        this.id = "dialog_provider_authorize"
        binding.tvTitle.text = model.popupInfo.title
        manager = GranuleManager()
        manager.declareContainer(binding.flContent) { createGranule<ProviderAuthorizeContentGranule> {
            ProviderAuthorizeContentGranule().apply {
                // The user changed the selection by hand, so the button no longer selects all
                onProviderChecked = {
                    checkedBefore = true
                    binding.tvConfirm.text = "同意"
                }
            }
        } }
        manager.configure {
            addGranuleDefinition<ProviderAuthorizeContentGranule> { model }
        }
        manager.refresh()
        // A single provider gets the same button text that a manual toggle sets; two or more get
        // the select-all text.
        binding.tvConfirm.text = if (model.providerTypes.size == 1) "同意" else "全选并同意"
        binding.tvCancel.text = "不同意"
        // The drawable is applied once, just before the container's first draw.
        OneShotPreDrawListener.add(binding.container){
            binding.container.background = ContextCompat.getDrawable(context, R.drawable.shape_r16_f0f2fa)
        }
    }

    /**
     * This is set only by the granule's onProviderChecked callback and is never reset.
     */
    var checkedBefore = false

    fun onAgreeProviders(onAgreeProviders : ()->Unit) {
        // After a manual toggle, agreeing needs at least one checked provider; with none, the
        // negative listener runs, so the disagree callback fires only if it was registered.
        setOnPositiveClickListener { di, i ->
            if (checkedBefore) {
                // Nothing left checked counts as disagreeing
                if (model.providerTypes.count ({ it.checked }) > 0)
                    onAgreeProviders()
                else onNegativeClickListener?.onClick(di, i)
            } else {
                // An untouched selection is treated as agreeing to all, so every flag is set and
                // the granule redrawn before the callback.
                model.providerTypes.forEach {
                    it.checked = true
                }
                manager.refresh()
                onAgreeProviders()
            }
            true
        }
    }
    fun onDisagreeProviders(onDisagreeProviders : ()->Unit) {
        // All flags are cleared before the callback, including ones the user checked.
        setOnNegativeClickListener { _, _ ->

            model.providerTypes.forEach {
                it.checked = false
            }
            onDisagreeProviders()
            true
        }
    }
}
