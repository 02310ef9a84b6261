/*
 * Renders one promotion item from a PromotionItem model, showing the increase-credit type as the
 * title, a description, button text, an optional tag and an icon. homeVersion is resolved from DI
 * with HomeVersionQualifier and picks the name of the object events sent on click and on every
 * render. A click navigates to actionUrl and then sends an object event and a Sensors click event.
 * The root exposure callback sends a matching Sensors exposure event, and both Sensors events
 * carry increaseCreditType as improve_title.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomePromotionBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

class HomePromotionItemGranule : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemHomePromotionBinding>()
    private val model by itemModel<BananaHomeResponse.PromotionItem>()
    /**
     * selectValue is given a plain and a _v4 event name, and its result is used as the event name
     * for both object events.
     */
    private val homeVersion: HomeVersion = get(HomeVersionQualifier)

    init {
        binding.promotion.setOnClickListener {

            @SensorsDataInstrumented
            fun onPromotionClick(context: Context?, view: View) {
                // Navigation is started before either tracking call, so both events are sent after
                // it.
                UriHandler.navigate(context, model.actionUrl)

                ThirdPartEventUtils.trackObjectEventWithContext(
                    context, homeVersion.selectValue(
                        "zebra_uv_home_page_increase_credit_click", "zebra_uv_home_page_increase_credit_click_v4"
                    ), model, null
                )

                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2777_d2779_click") {
                    //需求编号 126 首页点击
                    it.put("requirement_id", 126)
                    it.put(
                        "track_sign",
                        "alogin.b91.c${2777}.d${2779}" + ".click.login_b91_c2777_d2779_click"
                    )
                    // This is the same value shown as the title in render.
                    it.put("improve_title", model.increaseCreditType)
                }
            }

            onPromotionClick(context, it)
        }
        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2777_d2779_exposure") {
                //需求编号 126 首页曝光
                it.put("requirement_id", 126)
                it.put(
                    "track_sign",
                    "alogin.b91.c${2777}.d${2779}.exposure.login_b91_c2777_d2779_exposure"
                )
                it.put("improve_title", model.increaseCreditType)
            }
        }
    }

    override fun render() {
        binding.title.text = model.increaseCreditType
        binding.desc.text = model.desc
        binding.promotion.text = model.buttonText
        binding.tag.text = model.label
        // A label of null or "" hides the tag. A label such as "New" shows it.
        binding.tag.visibility = if (model.label.isNullOrEmpty().not()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        Imager.getLoader().loadImage(
            context, model.icon, binding.icon
        )

        // Sent on every render call, so rendering the same item again sends the show event again.
        // This is separate from the Sensors exposure event bound in init.
        ThirdPartEventUtils.trackObjectEventWithContext(
            context, homeVersion.selectValue(
                "zebra_uv_home_page_increase_credit_show", "zebra_uv_home_page_increase_credit_show_v4"
            ), model, null
        )
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomePromotionBinding.bind(view)
    /**
     * Passing false for attachToRoot uses the parent only for layout params, leaving attachment to
     * the caller.
     */
    override fun inflateViewBinding(context: Context, root: ViewGroup): ViewBinding = ItemHomePromotionBinding.inflate(
        LayoutInflater.from(context), root, false
    )
}
