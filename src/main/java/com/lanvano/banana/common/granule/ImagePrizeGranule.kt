package com.lanvano.banana.common.granule

import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemSlotMachineImagePrizeBinding
import com.lanvano.banana.models.SlotMachinePrize
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class ImagePrizeGranule :
    Granule(),
    GranuleViewBindingSupport {

    private val binding: ItemSlotMachineImagePrizeBinding by inflateViewBinding()

    private val model by model<SlotMachinePrize.ImagePrize>()

    /**
     * Only "GIFT" maps to the gift icon. Every other type, including unknown ones, falls back to
     * the thanks icon.
     */
    private fun prizeTypeToIconRes(prizeType: String): Int {
        return when (prizeType) {
            "GIFT" -> R.drawable.icon_prize_gift
            else -> R.drawable.icon_prize_thanks
        }
    }

    override fun render() {
        binding.ivContent.setImageResource(prizeTypeToIconRes(model.prizeType))
    }
}
