/*
 * Renders a home tab card that shows two coupons side by side with one shared button, and handles
 * taps on it. The model is read from the ItemModel reference and cast to the mixed coupon type.
 * The countdown tip is taken from that model rather than from the scope. On a tap the sensors
 * event is sent before navigation, and there is no event whose name depends on the home version.
 * render() fills the first and second coupon blocks in the same way, then the button.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.lanvano.banana.databinding.LayoutOperationCouponMixBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.TimeUtils

internal class HomeOperationBannerMixCouponGranule : Granule(), GranuleViewBindingSupport {
    // the item model is bound under the ItemModel qualifier without a concrete type
    @Suppress("UNCHECKED_CAST")
    private val model: BananaHomeResponse.HomeOperationMixCoupon by (reference<Any>(
        qualifier = Qualifiers.ItemModel combine UnQualified
    ) as Scope.Reference<BananaHomeResponse.HomeOperationMixCoupon>)
    private val binding = inflateBinding<LayoutOperationCouponMixBinding>()

    init {
        binding.root.setOnClickListener {
            // Gives the same result as the single coupon card: with a count of 1 day the raw
            // remainTime is sent, otherwise an empty string.
            val remainDays = model.countDownTip?.remainTime?.let {
                if (TimeUtils.countDays(it) == 1) it else null
            }
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
                // Both coupon names are joined with an underscore. For example, names A and B are
                // sent as "A_B", and coupon_num is 2 to match.
                it.put("coupon_name", "${model.firstCoupon.couponName}_${model.secondCoupon.couponName}")
                it.put("coupon_num", 2)
                it.put("remain_days", remainDays?.let {  "$it" } ?: "")
            }

            UriHandler.navigate(context, model.button?.redirectUrl)
        }
    }

    override fun render() {
        // The amount text is set directly, without the TEXT or NUMBER font style switch that the
        // single coupon card uses.
        binding.firstAmount.text = model.firstCoupon.amount?.text
        binding.tvFirstCouponTag.text = model.firstCoupon.label
        // Each tag is hidden when its label is null or empty.
        binding.tvFirstCouponTag.isVisible = model.firstCoupon.label.isNullOrEmpty().not()
        binding.firstCouponName.text = model.firstCoupon.couponName

        binding.secondAmount.text = model.secondCoupon.amount?.text
        binding.tvSecondCouponTag.text = model.secondCoupon.label
        binding.tvSecondCouponTag.isVisible = model.secondCoupon.label.isNullOrEmpty().not()
        binding.secondCouponName.text = model.secondCoupon.couponName

        binding.button.text = model.button.buttonText
        // The button hides when its text is null or empty.
        binding.button.isVisible = model.button?.buttonText.isNullOrEmpty().not()
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return LayoutOperationCouponMixBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // The view is inflated without being attached to the parent; the parent only supplies the
        // layout parameters.
        return LayoutOperationCouponMixBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
