/*
 * Renders a home-page promotion card with a highlighted header title, an optional right-side menu
 * that opens the model's header action URL, and a vertical list of promotion items drawn by
 * HomePromotionItemGranuleV2. The card model comes from the granule scope. render() hides the
 * whole card when the model is null; otherwise it reports a show event, fills the header and
 * pushes data.items into the ListModule behind the list adapter. Click and exposure listeners are
 * wired once in init, while render() can run again with new data.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeHotPromotionV2Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenInt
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
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.formattools.SpannableUtils
import org.json.JSONObject

class HomeHotPromotionGranuleV2 : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemHomeHotPromotionV2Binding>()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeHotPromotionV2Binding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeHotPromotionV2Binding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Read through a scope reference keyed by Any and the combined item-model qualifier; it is
     * typed nullable, so render() checks it before touching any field.
     */
    private val model: BananaHomeResponse.PromotionCardV2? by scope.Reference<BananaHomeResponse.PromotionCardV2?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    /**
     * Read once when the granule is built and passed only to the card show event in render().
     */
    private val sourceId: String? = scope.get(UserStatusQualifier)
    /**
     * Backs the list adapter built in init, so replacing its models in render() changes the rows
     * without rebuilding the adapter.
     */
    private val itemsModel = ListModule<BananaHomeResponse.PromotionItemV2>()
    private val clickInterceptor: ClickInterceptor = scope.get()

    init {
        // Clicks pass through the shared interceptor from the scope before reaching onMoreClick.
        binding.btnRightMenu.setClickInterceptor(clickInterceptor, onClick = ::onMoreClick)

        binding.rvContent.bindExposureListener {
            trackExposure()
        }
        binding.btnRightMenu.bindExposureListener {
            trackRightMenuExposure()
        }

        binding.rvContent.apply {
            // One position-based rule draws every row with the same item granule type.
            adapter = ModuleAdapter(granuleScope)
                .addModule(itemsModel)
                .renderByPosition {
                    render { HomePromotionItemGranuleV2() }
                }
            // The granule's context, not the RecyclerView's
            layoutManager = LinearLayoutManager(this@HomeHotPromotionGranuleV2.context)
            // Adds 10dp below each item.
            addGranuleDecoration {
                space(bottom = dimenInt(10.dp))
            }
        }
    }

    private fun onMoreClick(view: View) {
        // Sends two events per click, one by plain event name and one with the click params below.
        ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_page_increase_credit_v2_click_more_v4")
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3856_click", ::addClickTrackParams)

        // Reads the model at click time, so a later render with new data changes where the menu
        // leads.
        UriHandler.navigate(context, model?.headerActionUrl)
    }

    private fun trackExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_exposure", ::addExposureTrackParams)
    }

    private fun trackRightMenuExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3856_exposure", ::addRightMenuExposureParams)
    }

    /**
     * All three param helpers add the same requirement_id, 412, and differ only in track_sign,
     * which repeats the event name passed alongside.
     */
    private fun addClickTrackParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 412)
        jsonObject.put("track_sign", "alogin.b91.c3855.d3856.click.login_b91_c3855_d3856_click")
    }

    private fun addExposureTrackParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 412)
        jsonObject.put("track_sign", "alogin.b91.c3855.exposure.login_b91_c3855_exposure")
    }

    private fun addRightMenuExposureParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 412)
        jsonObject.put("track_sign", "alogin.b91.c3855.d3856.exposure.login_b91_c3855_d3856_exposure")
    }

    override fun render() {
        val data = model
        // Returning here also skips the show event, so an empty card is never reported as shown.
        if (data == null) {
            binding.root.isVisible = false
            return
        }

        binding.root.isVisible = true
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_increase_credit_card_v2_show_v4",
            data,
            sourceId
        )
        // Passes headerTitleHighlight as the one match to be colored with c_f44141 inside
        // headerTitle.
        binding.tvTitle.text = SpannableUtils.colorMatchesNoBold(
            data.headerTitle,
            listOf(data.headerTitleHighlight),
            context.getContextColor(R.color.c_f44141)
        )
        // The group is hidden for a null or empty subtitle, but the text is still assigned either
        // way.
        binding.groupRightMenu.isVisible = !data.headerSubTitle.isNullOrEmpty()
        binding.tvRightMenu.text = data.headerSubTitle
        // Replaces the whole item list on every render.
        itemsModel.replaceModels(data.items)
    }
}
