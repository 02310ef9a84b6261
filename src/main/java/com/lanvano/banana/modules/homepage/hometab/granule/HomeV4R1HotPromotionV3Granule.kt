/*
 * Renders a promotion card: a header title, a subtitle that acts as a "more" link, and a nested
 * RecyclerView of promotion items. The init block builds the item adapter once and wires spacing,
 * the header click and exposure tracking. Each render copies the header text, swaps in the item
 * models and then picks a layout manager by item count. The adapter also publishes this granule's
 * dialog helper so the item granules can resolve it.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeHotPromotionV3Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.res
import org.json.JSONObject

class HomeV4R1HotPromotionV3Granule : Granule(),
    GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeHotPromotionV3Binding>()

    private val model: BananaHomeResponse.PromotionCardV2 by itemModel()

    private val itemModule = ListModule<BananaHomeResponse.PromotionItemV2>()

    private val clickInterceptor: ClickInterceptor = scope.get()

    private val singleDialogHelper: BananaSingleDialogHelper by scope.Reference(
        BananaSingleDialogHelper::class.java,
        UnQualified
    )

    init {
        val adapter = ModuleAdapter()
            .addModule(itemModule)
            .renderByPosition {
                // The count from it.modelList() is passed as both the render key and the item
                // granule's argument, so it is a size rather than a per-item index.
                val pos = it.modelList().size
                render(pos) { HomePromotionItemV3VerGranule(pos) }
            }
        // Exposes this granule's dialog helper to the item granules
        adapter.addModule(object : AdapterModule() {
            override fun provideModels() {
                // The helper is read once here, so the definition's factory hands the item
                // granules that same instance instead of resolving the delegate again.
                val dialogHelper = singleDialogHelper
                definitions.add(DefinitionInfo(BananaSingleDialogHelper::class.java, UnQualified, {
                    dialogHelper
                }))
            }
        })
        binding.rvContent.adapter = adapter

        // Only inner edges get the ds10 gap, so adjacent items sit two gaps apart; with three
        // items the left gaps are 0, ds10, ds10 and the right gaps are ds10, ds10, 0.
        binding.rvContent.addGranuleDecoration {
            space(
                left = if (adapterPosition.isFirst()) 0 else dimenInt(R.dimen.ds10.res),
                right = if (adapterPosition.isLast()) 0 else dimenInt(R.dimen.ds10.res)
            )
        }

        // The tap goes through the shared click interceptor. When it passes, two tracking events
        // fire before navigating to the card's headerActionUrl.
        binding.tvRightMenu.setClickInterceptor(clickInterceptor, onClick = {
            ThirdPartEventUtils.trackEvent(
                context,
                "zebra_uv_home_page_increase_credit_v2_click_more_v4"
            )
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3856_click") {
                fillClickParams(it)
            }
            UriHandler.navigate(context, model.headerActionUrl)
        })

        // The list and the header link report exposure separately, each with its own event name
        // and parameters.
        binding.rvContent.bindExposureListener { trackContentExposure() }

        binding.tvRightMenu.bindExposureListener { trackMenuExposure() }
    }

    override fun render() {
        binding.tvTitle.text = model.headerTitle
        binding.tvRightMenu.text = model.headerSubTitle
        // Models are replaced before the layout manager is chosen, and that choice reads the same
        // model.items.
        itemModule.replaceModels(model.items)

        updateLayoutManager()
    }

    // Two items are shown in a two-column grid, any other count in a horizontal list
    private fun updateLayoutManager() {
        // If items is null, the current layout manager stays as it is.
        val items = model.items ?: return
        val rvContent = binding.rvContent
        when (items.size) {
            // An existing grid is kept, so re-renders with two items do not replace the manager.
            2 -> {
                (rvContent.layoutManager as? GridLayoutManager)
                    ?: run { rvContent.layoutManager = GridLayoutManager(context, 2) }
            }
            else -> {
                // GridLayoutManager extends LinearLayoutManager, so the explicit grid check is
                // what swaps a previous grid for a horizontal list. An existing horizontal manager
                // is reused.
                if (rvContent.layoutManager == null || rvContent.layoutManager is GridLayoutManager) {
                    rvContent.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
            }
        }
    }

    private fun trackContentExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_exposure") {
            fillContentExposureParams(it)
        }
    }

    private fun trackMenuExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3856_exposure") {
            fillMenuExposureParams(it)
        }
    }

    private fun fillClickParams(jsonObject: JSONObject) {
        // All three payloads carry requirement_id 412 and differ only in track_sign.
        jsonObject.put("requirement_id", 412)
        jsonObject.put(
            "track_sign",
            "alogin.b91.c3855.d3856.click.login_b91_c3855_d3856_click"
        )
    }

    private fun fillContentExposureParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 412)
        jsonObject.put(
            "track_sign",
            "alogin.b91.c3855.exposure.login_b91_c3855_exposure"
        )
    }

    private fun fillMenuExposureParams(jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 412)
        jsonObject.put(
            "track_sign",
            "alogin.b91.c3855.d3856.exposure.login_b91_c3855_d3856_exposure"
        )
    }

    /**
     * Used by the granule framework to bind an existing view to the card's layout binding.
     */
    override fun bindViewBinding(view: View): ViewBinding = ItemHomeHotPromotionV3Binding.bind(view)

    /**
     * Inflates the card layout without attaching it, leaving attachment to the parent to the
     * framework.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeHotPromotionV3Binding.inflate(LayoutInflater.from(context), parent, false)
}
