/*
 * Shows a VIP label card with an icon, a content line with a highlighted part and a button, all
 * filled from an AccountVipLabelModel taken from the granule's scope. Clicking the button
 * navigates to the model's redirect URL and then sends a click event. The root view's exposure
 * listener sends a matching exposure event. Both events are built by companion helpers that put
 * the same requirement id and type into the event JSON, with only track_sign differing.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountVipLabelBinding
import com.lanvano.banana.models.AccountVipLabelModel
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils
import org.json.JSONObject

class AccountVipLabelGranule : Granule(), GranuleViewBindingSupport {

    companion object {
        /**
         * Navigation runs before tracking. The tracking callback fills the JSON with fixed fields
         * only, so the click event carries no model data.
         */
        private fun onButtonClick(granule: AccountVipLabelGranule, itemView: View) {
            UriHandler.navigate(granule.context, granule.model.redirectUrl)
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3307_d3308_click") {
                addClickTrackData(it)
            }
        }

        private fun trackExposure() {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3307_exposure") {
                addExposureTrackData(it)
            }
        }

        private fun addClickTrackData(jsonObject: JSONObject) {
            jsonObject.put("requirement_id", 232)
            jsonObject.put(
                "track_sign",
                "alogin.b92.c3307.d3308.click.login_b92_c3307_d3308_click"
            )
            jsonObject.put("type", 2)
        }

        private fun addExposureTrackData(jsonObject: JSONObject) {
            jsonObject.put("requirement_id", 232)
            jsonObject.put("track_sign", "alogin.b92.c3307.exposure.login_b92_c3307_exposure")
            jsonObject.put("type", 2)
        }
    }

    /**
     * The binding is created at construction, so init can attach the click and exposure listeners
     * before the first render.
     */
    private val binding = inflateBinding<ItemAccountVipLabelBinding>()
    /**
     * This is resolved from the scope as the item model, so the scope must provide it before
     * render runs or the button is clicked.
     */
    private val model by scope.Reference<AccountVipLabelModel>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    init {
        with(binding) {
            confirm.setOnClickListener {
                onButtonClick(this@AccountVipLabelGranule, it)
            }
        }
        binding.root.bindExposureListener {
            trackExposure()
        }
    }

    /**
     * Each render overwrites the icon, the content text and the button label from the current
     * model. If the icon fails to load, the bundled red package drawable is shown instead.
     */
    override fun render() = with(binding) {
        Glide.with(context)
            .load(model.icon)
            .error(R.drawable.ic_fat_red_package)
            .into(icon)

        // Passes the content, its highlight substring and the resolved highlight colour resource
        // to SpannableUtils.colorMatchesNoBold.
        content.text = SpannableUtils.colorMatchesNoBold(
            model.content,
            model.contentHighlight,
            context.getContextColor(R.color.c_fa5757)
        )

        confirm.text = model.buttonText
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountVipLabelBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the caller decides where the returned root is attached.
        return ItemAccountVipLabelBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
