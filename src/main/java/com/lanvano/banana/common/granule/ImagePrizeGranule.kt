/*
 * Shows a slot-machine image prize as a single icon in the shared image-prize layout. The binding
 * is inflated when the granule is built, and render picks the drawable from the bound ImagePrize
 * model's prizeType.
 */
package com.lanvano.banana.common.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemSlotMachineImagePrizeBinding
import com.lanvano.banana.models.SlotMachinePrize
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class ImagePrizeGranule :
    Granule(),
    GranuleViewBindingSupport {

    private val binding: ItemSlotMachineImagePrizeBinding = inflateBinding()

    override fun bindViewBinding(view: View): ViewBinding = ItemSlotMachineImagePrizeBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemSlotMachineImagePrizeBinding.inflate(LayoutInflater.from(context), parent, false)

    private val model by itemModel<SlotMachinePrize.ImagePrize>()

    /**
     * Only the exact string GIFT selects the gift icon; null or any other value, including a
     * different casing, falls back to the thanks icon.
     */
    private fun prizeTypeToIconRes(prizeType: String?): Int {
        return when (prizeType) {
            "GIFT" -> R.drawable.icon_prize_gift
            else -> R.drawable.icon_prize_thanks
        }
    }

    override fun render() {
        binding.ivContent.setImageResource(prizeTypeToIconRes(model.prizeType))
    }
}
