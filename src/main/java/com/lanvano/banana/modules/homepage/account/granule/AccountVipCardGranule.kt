/*
 * Draws a VIP card with an icon, title, tips, a button and two entitlement blocks taken from the
 * item model, and reports analytics for the card. The listeners are bound once in init: the root
 * reports exposure, and the confirm button navigates and then reports a click. Each analytics call
 * attaches fixed parameters through a small JSONObject extension, and render refills every view
 * from the model.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountVipCardBinding
import com.lanvano.banana.models.AccountVipCardModel
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import org.json.JSONObject

class AccountVipCardGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemAccountVipCardBinding>()

    /**
     * The model comes from the scope under ItemModel combined with UnQualified. It is declared as
     * Any and typed here as AccountVipCardModel.
     */
    private val model: AccountVipCardModel by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    init {
        binding.apply {
            // Only the confirm button responds to taps; the rest of the card is not clickable.
            confirm.setOnClickListener(::onRedirectClicked)
            root.bindExposureListener { trackExposure() }
        }
    }

    private fun onRedirectClicked(view: View) {
        // Navigation runs before the click event is sent, using the model's redirectUrl as it
        // stands at the time of the tap.
        UriHandler.navigate(context, model.redirectUrl)

        ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3307_d3308_click") { jsonObject ->
            jsonObject.addClickTrackParams()
        }
    }

    private fun trackExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3307_exposure") { jsonObject ->
            jsonObject.addExposureTrackParams()
        }
    }

    /**
     * The click and exposure parameter sets share requirement_id 232 and type 1 and differ only in
     * track_sign.
     */
    private fun JSONObject.addClickTrackParams(){
        this.put("requirement_id",232)
        this.put("track_sign","alogin.b92.c3307.d3308.click.login_b92_c3307_d3308_click")
        this.put("type",1)
    }

    private fun JSONObject.addExposureTrackParams(){
        this.put("requirement_id",232)
        this.put("track_sign","alogin.b92.c3307.exposure.login_b92_c3307_exposure")
        this.put("type",1)
    }

    override fun render() {
        binding.apply {

            // If the icon fails to load, Glide shows the bundled crown drawable instead.
            Glide.with(context).load(model.icon).error(R.drawable.ic_crown).into(icon)

            title.text = model.title
            tips.text = model.tips
            confirm.text = model.buttonText

            // A missing entitlement leaves its title, amount and tips set to null, which clears
            // those labels.
            firstEntitlementTitle.text = model.firstEntitlements?.title
            firstEntitlementAmount.text = model.firstEntitlements?.amount
            firstEntitlementTips.text = model.firstEntitlements?.tips

            secondEntitlementTitle.text = model.secondEntitlements?.title
            secondEntitlementAmount.text = model.secondEntitlements?.amount
            secondEntitlementTips.text = model.secondEntitlements?.tips

            // Only the tips labels hide when empty, while the entitlement titles and amounts stay
            // visible even with no text.
            firstEntitlementTips.isVisible = !model.firstEntitlements?.tips.isNullOrEmpty()
            secondEntitlementTips.isVisible = !model.secondEntitlements?.tips.isNullOrEmpty()
            tips.isVisible = !model.tips.isNullOrEmpty()
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountVipCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemAccountVipCardBinding.inflate(LayoutInflater.from(context),
                parent, false)
    }
}
