/*
 * Renders a card that shows two operation coupons side by side and tracks taps on it. The model is
 * resolved lazily from the granule scope. Render fills both coupon halves with the same rules and
 * sets the shared button. The root click listener registered in init sends a tracking event and
 * then navigates to the button's redirect URL. Unlike the single-coupon card, the countdown tip
 * here is read from the model itself.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemOperationMixCouponBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.TimeUtils

internal class HomeV4R1OperationBannerMixCouponGranule : Granule(), GranuleViewBindingSupport {

    private val model: BananaHomeResponse.HomeOperationMixCoupon by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    /**
     * Must stay above the init block, since Kotlin runs initializers in declaration order and the
     * listener uses binding.root.
     */
    private val binding: ItemOperationMixCouponBinding = inflateBinding()

    init {
        // Tracking runs before navigation here, the reverse order of the single-coupon card.
        binding.root.setOnClickListener {

            // 剩余天数为1才传入
            val remainDays: Long? = model.countDownTip?.let { tip ->
                tip.remainTime.takeIf { TimeUtils.countDays(it) == 1 }
            }

            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
                // Both names are joined with an underscore, so "A" and "B" give "A_B"; a null name
                // is written as "null" by the string template.
                it.put("coupon_name", "${model.firstCoupon.couponName}_${model.secondCoupon.couponName}")
                // Fixed at 2 because this card always carries a first and a second coupon.
                it.put("coupon_num", 2)
                it.put("remain_days", remainDays?.toString() ?: "")
            }
            // A null redirectUrl is still passed through to UriHandler.
            UriHandler.navigate(context, model.button?.redirectUrl)
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemOperationMixCouponBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemOperationMixCouponBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {

        // Both amount views are hidden first so that a repeated render leaves only the chosen one
        // visible.
        binding.tvFirstCouponAmountText.visibility = View.GONE
        binding.tvFirstCouponAmountNumber.visibility = View.GONE
        val firstCouponAmount = model.firstCoupon.amount
        // Only a fontStyle of exactly "NUMBER" selects the number view; any other style, a null
        // style or a null amount shows the text view instead.
        if (firstCouponAmount?.fontStyle == "NUMBER") {
            binding.tvFirstCouponAmountNumber.visibility = View.VISIBLE
            binding.tvFirstCouponAmountNumber.text = model.firstCoupon.amount?.text
        } else {
            binding.tvFirstCouponAmountText.visibility = View.VISIBLE
            binding.tvFirstCouponAmountText.text = model.firstCoupon.amount?.text
        }

        binding.tvFirstCouponTag.text = model.firstCoupon.label
        // The tag is hidden when the label is null or empty.
        binding.tvFirstCouponTag.visibility = if (model.firstCoupon.label.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The coupon name is shown as the bottom tip of its half.
        binding.tvFirstCouponBottomTip.text = model.firstCoupon.couponName

        // The second coupon follows the same hide-then-show rule as the first.
        binding.tvSecondCouponAmountNumber.visibility = View.GONE
        binding.tvSecondCouponAmountText.visibility = View.GONE
        val secondCouponAmount = model.secondCoupon.amount
        if (secondCouponAmount?.fontStyle == "NUMBER") {
            binding.tvSecondCouponAmountNumber.visibility = View.VISIBLE
            binding.tvSecondCouponAmountNumber.text = model.secondCoupon.amount?.text
        } else {
            binding.tvSecondCouponAmountText.visibility = View.VISIBLE
            binding.tvSecondCouponAmountText.text = model.secondCoupon.amount?.text
        }

        binding.tvSecondCouponTag.text = model.secondCoupon.label
        binding.tvSecondCouponTag.visibility = if (model.secondCoupon.label.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.tvSecondCouponBottomTip.text = model.secondCoupon.couponName

        binding.button.text = model.button.buttonText
        // The button keeps its assigned text but is hidden when that text is null or empty.
        binding.button.visibility = if (model.button?.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
