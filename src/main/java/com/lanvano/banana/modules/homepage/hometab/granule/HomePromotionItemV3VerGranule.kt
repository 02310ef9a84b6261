/*
 * Binds one home-page promotion entry to one of three item layouts and reports its exposure and
 * click analytics. The constructor picks the layout from count and wraps its generated binding in
 * the shared Binding interface, so the listeners and render never need to know which layout was
 * inflated. The item model and an optional dialog helper are read from the granule scope through
 * delegated references each time they are used. A click on the confirm view either opens the
 * model's popup or navigates to its action URL, and then sends tracking events.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeV4r1PromotionV3Ver1Binding
import com.lanvano.banana.databinding.ItemHomeV4r1PromotionV3Ver2Binding
import com.lanvano.banana.databinding.ItemHomeV4r1PromotionV3VerNBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

class HomePromotionItemV3VerGranule(
    count: Int
) : Granule() {

    /**
     * The lookup key is Any::class.java with the item-model qualifier, so the stored item is only
     * treated as a PromotionItemV2 when it is read through the model delegate.
     */
    private val modelRef = scope.Reference<BananaHomeResponse.PromotionItemV2>(
        Any::class.java, Qualifiers.ItemModel combine UnQualified)

    /**
     * Nullable; when no helper is registered, onItemClick always takes the navigation branch.
     */
    private val singleDialogHelperRef = scope.Reference<BananaSingleDialogHelper?>(BananaSingleDialogHelper::class.java, UnQualified)

    /**
     * Assigned exactly once in init, from the count passed to the constructor.
     */
    private val binding: Binding

    private val model by modelRef
    private val singleDialogHelper by singleDialogHelperRef

    /**
     * The three generated bindings expose views with the same names but share no common type; this
     * interface gives render and the listeners one type for all of them.
     */
    interface Binding {

        val root: View
        val titleView: TextView
        val amountView: TextView
        val confirmView: TextView
        val markView: ImageView

        /**
         * Each factory maps the same five views, differing only in the generated binding class it
         * reads from.
         */
        companion object {

            fun fromVer1Binding(binding: ItemHomeV4r1PromotionV3Ver1Binding): Binding {
                return object : Binding {
                    override val root: View = binding.root
                    override val titleView: TextView = binding.tvTitle
                    override val amountView: TextView = binding.tvAmount
                    override val confirmView: TextView = binding.tvConfirm
                    override val markView: ImageView = binding.ivMark
                }
            }

            fun fromVer2Binding(binding: ItemHomeV4r1PromotionV3Ver2Binding): Binding {
                return object : Binding {
                    override val root: View = binding.root
                    override val titleView: TextView = binding.tvTitle
                    override val amountView: TextView = binding.tvAmount
                    override val confirmView: TextView = binding.tvConfirm
                    override val markView: ImageView = binding.ivMark
                }
            }

            fun fromVerNBinding(binding: ItemHomeV4r1PromotionV3VerNBinding): Binding {
                return object : Binding {
                    override val root: View = binding.root
                    override val titleView: TextView = binding.tvTitle
                    override val amountView: TextView = binding.tvAmount
                    override val confirmView: TextView = binding.tvConfirm
                    override val markView: ImageView = binding.ivMark
                }
            }
        }
    }

    init {
        // Layout choice: count 1 uses ver_1, count 2 uses ver_2, and every other value uses ver_n,
        // including 0, negative numbers and values from 3 up; for example, count 5 inflates ver_n.
        binding = when (count) {
            1 -> {
                Binding.fromVer1Binding(ItemHomeV4r1PromotionV3Ver1Binding.bind(layoutId<View>(R.layout.item_home_v4r1_promotion_v3_ver_1)))
            }
            2 -> {
                Binding.fromVer2Binding(ItemHomeV4r1PromotionV3Ver2Binding.bind(layoutId<View>(R.layout.item_home_v4r1_promotion_v3_ver_2)))
            }
            else -> {
                Binding.fromVerNBinding(ItemHomeV4r1PromotionV3VerNBinding.bind(layoutId<View>(R.layout.item_home_v4r1_promotion_v3_ver_n)))
            }
        }
        // Listeners are attached once, but they read model only when the event fires, so they act
        // on whatever item the scope holds at that moment.
        binding.confirmView.setOnClickListener {
            onItemClick()
        }
        binding.root.bindExposureListener {
            onItemExposure()
        }
    }

    /**
     * The first event is always sent with the title. The second is sent only when sensorsData is
     * non-null and non-empty, and it adds each map entry after the fixed keys. Because
     * JSONObject.put overwrites existing keys, a sensorsData entry named "type" or "page_name"
     * replaces the fixed value.
     */
    private fun onItemExposure() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3857_exposure") { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 412)
            jsonObject.put("track_sign", "alogin.b91.c3855.d3857.exposure.login_b91_c3855_d3857_exposure")
            jsonObject.put("improve_title", model.title)
        }
        model.sensorsData.let {
            if (!it.isNullOrEmpty()) {
                ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_c4397_exposure") { jsonObject: JSONObject ->
                    jsonObject.put("requirement_id", 687)
                    jsonObject.put(
                        "track_sign", "aloanMarket.c4397.exposure.loanMarket_c4397_exposure")
                    jsonObject.put("type", "提额项")
                    jsonObject.put("page_name", "首页火爆提额区")
                    model.sensorsData?.let {
                        for (entry in it) {
                            jsonObject.put(entry.key, entry.value)
                        }
                    }
                }
            }
        }
    }

    private fun onItemClick() {
        // Show the configured popup when possible, otherwise open the action URL
        val popupComponent = model.popupComponent
        // Both values must be present: a popup component without a registered helper still leads
        // to navigation via the action URL.
        if (popupComponent != null && singleDialogHelper != null) {
            singleDialogHelper?.showDialog(popupComponent, {

            }, BananaSingleDialogHelper.DefaultDialogEventListener)
        } else {
            UriHandler.navigate(context, model.actionUrl)
        }
        // The click events are sent after the dialog or navigation step, whichever branch ran.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3855_d3857_click") { jsonObject: JSONObject ->
            jsonObject.put("requirement_id", 412)
            jsonObject.put("track_sign", "alogin.b91.c3855.d3857.click.login_b91_c3855_d3857_click")
            jsonObject.put("improve_title", model.title)
        }
        // Same rule as for exposure: the second event is sent only for non-empty sensorsData, and
        // its entries can override the fixed keys.
        model.sensorsData.let {
            if (!it.isNullOrEmpty()) {
                ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_c4397_d4398_click") { jsonObject: JSONObject ->
                    jsonObject.put("requirement_id", 687)
                    jsonObject.put("track_sign", "aloanMarket.c4397.d4398.click.loanMarket_c4397_d4398_click")
                    jsonObject.put("type", "提额项")
                    jsonObject.put("page_name", "首页火爆提额区")
                    model.sensorsData?.let {
                        for (entry in it) {
                            jsonObject.put(entry.key, entry.value)
                        }
                    }
                }
            }
        }
    }

    override fun render() {
        binding.titleView.text = model.title
        // Builds the amount text by passing amount, its highlight list and the resolved c_fa5757
        // color to SpannableUtils, then assigns the result.
        binding.amountView.text = SpannableUtils.colorMatchesNoBold(model.amount,
            model.amountHighLights, context.getContextColor(R.color.c_fa5757))
        binding.confirmView.text = model.buttonText
        // The image at maskLayer is loaded into markView through the shared Imager loader each
        // time render runs.
        Imager.getLoader().loadImage(context, model.maskLayer, binding.markView)
    }
}
