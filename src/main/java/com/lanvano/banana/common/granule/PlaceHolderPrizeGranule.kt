package com.lanvano.banana.common.granule

import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemSlotMachineImagePrizeBinding
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class PlaceHolderPrizeGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemSlotMachineImagePrizeBinding by inflateViewBinding()

    /**
     * Always the fixed placeholder icon. This granule reads no model.
     */
    override fun render() {
        binding.ivContent.setImageResource(R.drawable.icon_prize_place_holder)
    }
}
