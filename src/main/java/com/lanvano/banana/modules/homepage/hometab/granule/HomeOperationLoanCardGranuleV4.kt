/*
 * Renders a home-page operation loan card from an item model held in the granule scope, and hides
 * the root view when no model is present. render reports a show event, loads the card image into
 * the root background and the tag icon with Glide, and fills the texts and the confirm button.
 * Clicks go through the scope's ClickInterceptor before onCardClick reports the click and
 * navigates to the button's redirect URL. For cards with braavosMiniCard set, clicks and exposures
 * also send extra tracking events whose parameters come from the two put helpers.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.lanvano.banana.databinding.ItemHomeOperationLoanCardV2Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import org.json.JSONObject

class HomeOperationLoanCardGranuleV4 : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemHomeOperationLoanCardV2Binding>()
    /**
     * Looked up by Any class and the ItemModel qualifier combined with UnQualified; it may be
     * null, and render handles that case.
     */
    private val model: BananaHomeResponse.OperationLoanCard? by scope.Reference<BananaHomeResponse.OperationLoanCard?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val clickInterceptor: ClickInterceptor = scope.get()
    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)

    init {
        // Listeners are attached once, in init, so they apply to every later render; the companion
        // functions take the granule as a parameter to reach its model.
        binding.root.setClickInterceptor(clickInterceptor) {
           onCardClick(this@HomeOperationLoanCardGranuleV4, it)
        }
        binding.root.bindExposureListener {
            onExposure(this@HomeOperationLoanCardGranuleV4)
        }
    }

    override fun render() {
        val cardConfig = model

        // With no model the card is hidden and no show event is sent.
        if (cardConfig == null) {
            binding.root.isVisible = false
            return
        }

        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_operation_card_show_v4",
            model,
            userStatus,
        )

        // Needed because an earlier render with a null model may have hidden the root.
        binding.root.isVisible = true
        // The image loads asynchronously, so the background changes only once the bitmap is ready,
        // after render has returned.
        Glide.with(context).load(cardConfig.imageUrl).asBitmap().into(object : SimpleTarget<Bitmap?>() {
            override fun onResourceReady(
                resource: Bitmap?,
                glideAnimation: GlideAnimation<in Bitmap?>?
            ) {
                binding.root.background = BitmapDrawable(context.resources, resource)
            }
        })

        Glide.with(context).load(cardConfig.tagUrl).into(binding.tagIcon)
        binding.title.text = cardConfig.title
        binding.desc.text = cardConfig.description
        binding.amount.text = cardConfig.amount
        binding.confirm.text = cardConfig.buttonConfig?.buttonText
        // The button is hidden when its text is null or empty; for example, a null buttonConfig
        // gives null text and hides it.
        binding.confirm.isVisible = cardConfig.buttonConfig?.buttonText.isNullOrEmpty().not()
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToParent is false, so the caller decides when to add the view.
        return ItemHomeOperationLoanCardV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeOperationLoanCardV2Binding.bind(view)
    }

    companion object {
        private fun onCardClick(granule: HomeOperationLoanCardGranuleV4, view: View) {
            ThirdPartEventUtils.trackViewWithData(
                view,
                "zebra_uv_home_page_operation_btn_click_v4",
                granule.model,
                granule.userStatus,
            )

            // The extra event is sent only when the flag is exactly true; a null model or a null
            // flag sends nothing.
            if (granule.model?.braavosMiniCard == true) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_click") {
                    putClickParams(granule, it)
                }
            }

            // The click is tracked before navigation; the redirect URL may be null here.
            UriHandler.navigate(granule.context, granule.model?.buttonConfig?.redirectUrl)
        }

        private fun onExposure(granule: HomeOperationLoanCardGranuleV4) {
            if (granule.model?.braavosMiniCard == true) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2775_exposure") {
                    putExposureParams(granule, it)
                }
            }
        }

        private fun putClickParams(granule: HomeOperationLoanCardGranuleV4, obj: JSONObject) {
            obj.put("requirement_id", 617)
            obj.put("track_sign", "alogin.b91.c2775.click.login_b91_c2775_click")
            obj.put("next_url", granule.model?.buttonConfig?.redirectUrl)
            // These entries are written after the fixed keys, so a sensorData key with the same
            // name replaces the fixed value.
            granule.model?.sensorData?.data?.forEach { (key, value) ->
                obj.put(key, value)
            }
        }

        private fun putExposureParams(granule: HomeOperationLoanCardGranuleV4, obj: JSONObject) {
            // Matches putClickParams except for the track_sign value.
            obj.put("requirement_id", 617)
            obj.put("track_sign", "alogin.b91.c2775.exposure.login_b91_c2775_exposure")
            obj.put("next_url", granule.model?.buttonConfig?.redirectUrl)
            granule.model?.sensorData?.data?.forEach { (key, value) ->
                obj.put(key, value)
            }
        }
    }
}
