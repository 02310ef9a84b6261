/*
 * Renders one home-tab promotion card and reports its clicks, exposures and renders to the event
 * trackers. The view binding is created when the granule is constructed, and the card's data item
 * is resolved from the granule scope. The init block attaches the click handler, the exposure
 * listener and the rounded clipping once. render copies the item into the views, so it can run
 * again for a new item without re-adding listeners. The listeners read model only when they fire,
 * so they report the item current at that moment.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomePromotionV2Binding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.ViewOutlineFactory
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.customtools.dims.dp
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

class HomePromotionItemGranuleV2 : Granule(), GranuleViewBindingSupport {
    /**
     * If inflateBinding returns anything other than this binding type, the cast throws during
     * construction.
     */
    private val binding: ItemHomePromotionV2Binding = inflateBinding() as ItemHomePromotionV2Binding
    /**
     * The item is looked up by its Any class key under the ItemModel qualifier combined with
     * UnQualified.
     */
    private val model: BananaHomeResponse.PromotionItemV2 by scope.Reference<BananaHomeResponse.PromotionItemV2>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    init {
        binding.promotion.setOnClickListener {
            UriHandler.navigate(context, model.actionUrl)
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_increase_credit_v2_click_v4",
                model,
                null
            )
            // The click and exposure events send the same requirement_id and improve_title and
            // differ only in event name and track_sign.
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3857_click") { jsonObject ->
                jsonObject.put("requirement_id", 412)
                jsonObject.put("track_sign", "alogin.b91.c3855.d3857.click.login_b91_c3855_d3857_click")
                jsonObject.put("improve_title", model.title)
            }
        }
        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3857_exposure") { jsonObject ->
                jsonObject.put("requirement_id", 412)
                jsonObject.put("track_sign", "alogin.b91.c3855.d3857.exposure.login_b91_c3855_d3857_exposure")
                jsonObject.put("improve_title", model.title)
            }
        }
        // The outline alone does not clip, so clipToOutline is needed to cut the corners off the
        // background and children.
        binding.root.setOutlineProvider(ViewOutlineFactory.roundRect(dimenScaledFloat(8.dp)))
        binding.root.clipToOutline = true
    }

    @Suppress("unused")
    private val homeVersion: HomeVersion = scope.get<HomeVersion>(HomeVersionQualifier)

    override fun render() {
        binding.root.setBackgroundColor(model.getBgColor())
        binding.title.text = model.title
        binding.tag.text = model.tag
        // The tag stays hidden when it is null or empty, so no blank chip is shown.
        binding.tag.isVisible = !model.tag.isNullOrEmpty()
        binding.promotion.text = model.buttonText
        binding.amount.text = model.amount
        Imager.getLoader().loadImage(context, model.maskLayer, binding.mask)
        // The tint is set right after the image load is requested and does not depend on that
        // load.
        binding.mask.setColorFilter(model.maskLayerTintColor)
        // 展示埋点
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_increase_credit_v2_show_v4",
            model,
            null
        )
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomePromotionV2Binding.bind(view)
    }

    /**
     * attachToParent is false, so the caller is left to add the returned view to parent.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomePromotionV2Binding.inflate(LayoutInflater.from(context), parent, false)
    }
}
