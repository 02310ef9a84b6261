/*
 * Shows one loan product card and reports its clicks and exposures. The binding is inflated at
 * construction, so `init` can attach the listeners once, while `render` may run again to fill the
 * views from the `LoanProductItem` in the scope. A click opens the product's URL, records the
 * click with the item position, and sends a click event. Exposure sends a matching event. Both
 * event payloads are filled by two helpers that read the same model fields, so these listeners
 * read `model` when an event fires, not when `init` runs.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemHomeBravvosProductBinding
import com.lanvano.generalloanlib.models.LoanProductItem
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.selberio.statistics.AutoTrackHelper
import org.json.JSONObject

class HomeV4R1BravvosProductGranule : Granule(), GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBravvosProductBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemHomeBravvosProductBinding.inflate(LayoutInflater.from(context), group, false)
    }

    /**
     * Inflated during construction, before `init`, because `init` attaches listeners to
     * `binding.root`.
     */
    private val binding: ItemHomeBravvosProductBinding = inflateBinding()

    /**
     * Resolved through the scope under the item-model qualifier and cast to `LoanProductItem`, so
     * a model of another type fails on access.
     */
    private val model: LoanProductItem by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    /**
     * The adapter position this item was bound at, read when a click is recorded.
     */
    private val position: Int by scope.reference<Int>()

    init {
        binding.root.setOnClickListener {
            UriHandler.navigate(context, model.productUrl)
            AutoTrackHelper.trackRecyclerViewItemOnClick(it, position, model)
            // The lambda adds this granule's fields to the event's JSON payload before the event
            // is sent.
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3154_d3155_click") {
                fillClickTrackData(this@HomeV4R1BravvosProductGranule, it)
            }
        }
        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3154_d3155_exposure") {
                fillExposureTrackData(this@HomeV4R1BravvosProductGranule, it)
            }
        }
    }

    override fun render() {
        Glide.with(context).load(model.imageUrl).into(binding.ivProductImage)
        binding.tvProductName.text = model.name
        binding.tvAmount.text = model.amountText
        // The tag is hidden when `features` is null or empty, but its text is still assigned
        // below.
        binding.tvTag.visibility = if (model.features.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTag.text = model.features
        binding.tvProductTips.text = model.tips

        // Joins the corner text and the text above the button when both are present
        val tipCorner: CharSequence? = when{
            // With corner "Hot" and above-button "Fast", the tip reads "Hot | Fast". If only one
            // of the two is present, that one is shown. If neither is, the result is null and the
            // next lines clear and hide `tvTip`.
            model.topRightCornerText.isNullOrEmpty().not() && model.textAboveButton.isNullOrEmpty().not() -> {
                "${model.topRightCornerText} | ${model.textAboveButton}"
            }
            model.topRightCornerText.isNullOrEmpty().not() -> model.topRightCornerText
            model.textAboveButton.isNullOrEmpty().not() -> model.textAboveButton
            else -> null
        }
        binding.tvTip.text = tipCorner
        binding.tvTip.visibility = if (tipCorner.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvButton.text = model.buttonText
    }

    /**
     * Matches `fillClickTrackData` except for `track_sign`. `status` carries the button text shown
     * on the card.
     */
    private fun fillExposureTrackData(granule: HomeV4R1BravvosProductGranule, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 208)
        jsonObject.put("track_sign", "alogin.b91.c3154.d3155.exposure.login_b91_c3154_d3155_exposure")
        jsonObject.put("status", granule.model.buttonText)
        jsonObject.put("product_name", granule.model.name)
        jsonObject.put("product_id", granule.model.productId)

    }

    /**
     * Uses the same fixed `requirement_id` and product fields as the exposure payload, so the two
     * events can be matched by product.
     */
    private fun fillClickTrackData(granule: HomeV4R1BravvosProductGranule, jsonObject: JSONObject) {
        jsonObject.put("requirement_id", 208)
        jsonObject.put("track_sign", "alogin.b91.c3154.d3155.click.login_b91_c3154_d3155_click")
        jsonObject.put("status", granule.model.buttonText)
        jsonObject.put("product_name", granule.model.name)
        jsonObject.put("product_id", granule.model.productId)
    }
}
