/*
 * Renders a home-page card with a highlighted header, an optional "more" button and a vertical
 * list of promotion items, and hides the card when no card model is in scope. The init block wires
 * everything once: the button's click tracking and navigation, exposure tracking on the list, and
 * a ModuleAdapter that draws each PromotionItem with HomePromotionItemGranule. Each render then
 * fills in the header and pushes the items into the shared ListModule, which the adapter displays.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeHotPromotionBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.exposure.bindExposureHelper
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.ModelRenderDsl.RenderingModelType
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.viewFloatDimenAlt
import com.lanvano.supertoolkit.formattools.SpannableUtils
import org.json.JSONObject

class HomeHotPromotionGranule: Granule(), GranuleViewBindingSupport {

    /**
     * Created during construction so that exposureHelper and the init block can already reach
     * binding.rvContent; Kotlin runs property initializers in declaration order, so this must stay
     * above them.
     */
    private val binding = inflateBinding<ItemHomeHotPromotionBinding>()

    /**
     * Resolved through a scope delegate keyed by the item-model qualifier combined with
     * UnQualified; render and the click handler each read it when they run.
     */
    private val model: BananaHomeResponse.PromotionCard? by scope.Reference<BananaHomeResponse.PromotionCard?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val userStatus: String? = get(UserStatusQualifier)

    /**
     * Shared by render, which replaces its models, and the adapter built in init, which displays
     * them, so item updates need no new adapter.
     */
    private val itemModule = ListModule<BananaHomeResponse.PromotionItem>()
    private val clickInterceptor: ClickInterceptor = get()

    private val exposureHelper = ViewExposureHelper(binding.rvContent)

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeHotPromotionBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeHotPromotionBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {
        // Copied to a local so the null check smart-casts for the rest of render.
        val cardInfo = model
        if (cardInfo == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // Fires on every render with a non-null card, so re-renders send the show event again.
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_increase_credit_card_show_v4",
            cardInfo,
            userStatus
        )

        // Colors the matches of headerTitleHighlight inside headerTitle with the c_f44141 color.
        binding.tvTitle.text = SpannableUtils.colorMatchesNoBold(
            cardInfo.headerTitle,
            listOf(cardInfo.headerTitleHighlight),
            context.getContextColor(R.color.c_f44141)
        )

        // A null or empty subtitle hides the whole right-menu group, but the text is still
        // assigned below.
        binding.groupRightMenu.visibility =
            if (cardInfo.headerSubTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRightMenu.text = cardInfo.headerSubTitle

        // The list is replaced wholesale on each render.
        itemModule.replaceModels(cardInfo.items)
    }

    init {
        binding.btnRightMenu.setClickInterceptor(clickInterceptor) {
            ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_page_increase_credit_click_more_v4")
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2777_d2778_click") {
                addClickTrackParams(it)
            }
            // The model is read at click time, so the latest card's URL is used; a null model
            // passes a null URL on to UriHandler.
            UriHandler.navigate(context, model?.headerActionUrl)
        }

        binding.rvContent.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2777_exposure") {
                addExposureTrackParams(it)
            }
        }
        // The exposure listener is bound before the helper is attached to the same RecyclerView.
        binding.rvContent.bindExposureHelper(exposureHelper)

        binding.rvContent.adapter = ModuleAdapter(granuleScope)
            .addModule(itemModule)
            .renderByModel {
                // Each promotion item is rendered by its own item granule
                BananaHomeResponse.PromotionItem::class.java.registerModel<BananaHomeResponse.PromotionItem, HomePromotionItemGranule> {
                    HomePromotionItemGranule()
                }
            }
        // Vertical list, with 1dp c_f0f2fa horizontal lines between items.
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addGranuleDecoration {
            horizontalLine(
                color = ContextCompat.getColor(binding.rvContent.context, R.color.c_f0f2fa),
                strokeWidth = binding.rvContent.viewFloatDimenAlt(1.dp)
            )
        }
    }

    /**
     * Adds the fixed requirement id and track sign to the list exposure event.
     */
    private fun addExposureTrackParams(json: JSONObject) {
        json.put("requirement_id", 126)
        json.put("track_sign", "alogin.b91.c2777.exposure.login_b91_c2777_exposure")
    }

    /**
     * Adds the same requirement id with the click-specific track sign to the "more" click event.
     */
    private fun addClickTrackParams(json: JSONObject) {
        json.put("requirement_id", 126)
        json.put("track_sign", "alogin.b91.c2777.d2778.click.login_b91_c2777_d2778_click")
    }

}
