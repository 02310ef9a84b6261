/*
 * Renders a slot-machine coupon prize as a card whose background and two text lines come from the
 * bound CouponPrize model. render picks the background drawable by coupon type, then writes the
 * coupon's name and description into the name and discount fields.
 */
package com.lanvano.banana.common.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemCouponBinding
import com.lanvano.banana.models.SlotMachinePrize
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport

class PrizeCouponGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemCouponBinding = inflateBinding()

    override fun bindViewBinding(view: View): ViewBinding = ItemCouponBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemCouponBinding.inflate(LayoutInflater.from(context), parent, false)

    private val model by itemModel<SlotMachinePrize.CouponPrize>()

    /**
     * Three exact type strings each get their own background; null or any unlisted type uses the
     * generic coupon background instead of failing.
     */
    private fun couponIconRes(couponType: String?): Int {
        return when (couponType) {
            "INCENTIVE" -> R.drawable.icon_prize_incentive

            "INTEREST_CUT" -> R.drawable.icon_prize_interest_cut

            "INTEREST_FREE" -> R.drawable.icon_prize_interest_free

            else -> R.drawable.icon_prize_other_coupon
        }
    }

    override fun render() {
        binding.clCouponContainer.setBackgroundResource(
            couponIconRes(model.couponType)
        )
        binding.tvCouponName.text = model.couponName
        binding.tvCouponDiscount.text = model.couponDesc
    }
}
