/*
 * Fills an empty slot-machine cell with a fixed placeholder icon. It reuses the image-prize layout
 * but reads no item model, so render sets the same drawable on every call.
 */
package com.lanvano.banana.common.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemSlotMachineImagePrizeBinding
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class PlaceHolderPrizeGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemSlotMachineImagePrizeBinding = inflateBinding()

    override fun bindViewBinding(view: View): ViewBinding = ItemSlotMachineImagePrizeBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemSlotMachineImagePrizeBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Setting the resource on every render replaces any image the view showed before.
     */
    override fun render() {
        binding.ivContent.setImageResource(R.drawable.icon_prize_place_holder)
    }
}
