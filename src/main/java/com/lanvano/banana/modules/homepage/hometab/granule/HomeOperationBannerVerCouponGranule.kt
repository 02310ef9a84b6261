/*
 * Shows an operation coupon card in one of two layouts, picked by the constructor's style. Both
 * layouts are wrapped in the common Binding interface, so render and onClick work the same for
 * either one. render reads the injected coupon model and shows or hides the title, tag, button and
 * mark views. A tap anywhere on the card root opens the button's redirect URL and then sends two
 * tracking events.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanvano.banana.R
import com.lanvano.banana.databinding.LayoutOperationCoupon2Binding
import com.lanvano.banana.databinding.LayoutOperationCouponNBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeOperationBannerVerCouponGranule(style: Int) : Granule() {
    /**
     * Only STYLE_COUPON_N picks the coupon_n layout. Every other value, STYLE_COUPON_2 or any
     * other int, falls through to the coupon_2 layout.
     */
    private val binding: HomeOperationBannerVerCouponGranule.Binding = if (style == STYLE_COUPON_N) {//资金额度卡片样式
        Binding.fromCouponN(LayoutOperationCouponNBinding.bind(layoutId<View>(R.layout.layout_operation_coupon_n)))
    } else {//普通运营位样式
        Binding.fromCoupon2(LayoutOperationCoupon2Binding.bind(layoutId<View>(R.layout.layout_operation_coupon_2)))
    }
    /**
     * This is a delegated property, so every read of model goes through the delegate's getValue.
     * It is requested as Any and handed out as HomeOperationCoupon.
     */
    private val model: BananaHomeResponse.HomeOperationCouponBanner.HomeOperationCoupon by scope.Reference(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    /**
     * The user status string is resolved from the scope by its qualifier and is only passed on to
     * tracking calls.
     */
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)

    // resolved once at construction; fails if no HomeVersion is provided in the scope chain
    private val homeVersion: HomeVersion = scope.get<HomeVersion>(HomeVersionQualifier)

    override fun render() {
        // Both title views are hidden first, so a null fontStyle or any value other than NUMBER or
        // TEXT shows neither. For example, "TEXT" shows titleText and leaves titleAmount hidden.
        binding.titleAmount.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        when (model.amount?.fontStyle) {
            "NUMBER" -> {
                binding.titleAmount.visibility = View.VISIBLE
                binding.titleAmount.text = model.amount?.text
            }
            "TEXT" -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.text = model.amount?.text
            }
        }

        binding.tag.text = model.couponName
        // The tag is hidden when couponName is null or "". Any other value, even whitespace, makes
        // it visible.
        binding.tag.visibility = if (model.couponName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.button.text = model.button?.buttonText
        // The button is hidden when button or buttonText is null, or when the text is "". A blank
        // text such as " " still shows, because isEmpty is used here and not isBlank.
        binding.button.visibility = if (model.button?.buttonText?.isEmpty() ?: true) View.GONE else View.VISIBLE

        // The mark icon appears only for the exact string "INCREASE". Null or any other markType
        // hides it.
        binding.markIcon.visibility = if (model.markType == "INCREASE") View.VISIBLE else View.GONE
    }

    private fun onClick(view: View) {
        // Navigation happens before tracking. A null button passes a null redirectUrl straight to
        // navigate.
        UriHandler.navigate(context, model.button?.redirectUrl)

        // homeVersion.selectValue picks one of two event names. The whole model and the user
        // status go with the event.
        ThirdPartEventUtils.trackObjectEventWithContext(
            context, homeVersion.selectValue(
                "zebra_uv_home_page_operation_coupon_btn_click",
                "zebra_uv_home_page_operation_coupon_btn_click_v4"
            ), model, userStatus
        )
        // The event carries fixed properties: coupon_num is always 1 and remain_days is always an
        // empty string. Only coupon_name comes from the model.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_click") {
            it.put("requirement_id", 126)
            it.put("track_sign", "alogin.b91.c2776.click.login_b91_c2776_click")
            it.put("coupon_name", model.couponName)
            it.put("coupon_num", 1)
            it.put("remain_days", "")
        }
    }

    companion object {
        /**
         * Only STYLE_COUPON_N is ever compared against. STYLE_COUPON_2 just names the fallback
         * case.
         */
        const val STYLE_COUPON_N: Int = 0//资金额卡片
        const val STYLE_COUPON_2: Int = 1//运营位普通优惠券卡片
    }

    /**
     * This interface gives both layouts the same view set, so render never needs to know which
     * layout was inflated.
     */
    interface Binding {
        val root: View
        val titleText: TextView
        val titleAmount: TextView
        val tag: TextView
        val button: TextView
        val markIcon: ImageView

        companion object {
            /**
             * It maps the coupon_n layout's tv- and iv-prefixed view ids onto the common names.
             */
            fun fromCouponN(binding: LayoutOperationCouponNBinding): Binding =
                object : Binding {
                    override val root: View = binding.root
                    override val titleText: TextView = binding.tvTitleText
                    override val titleAmount: TextView = binding.tvTitleAmount
                    override val tag = binding.tvTag
                    override val button = binding.button
                    override val markIcon: ImageView = binding.ivMark
                }

            fun fromCoupon2(binding: LayoutOperationCoupon2Binding): Binding =
                object : Binding {
                    override val root: View = binding.root
                    override val titleText: TextView = binding.titleText
                    override val titleAmount: TextView = binding.titleAmount
                    override val tag = binding.tag
                    // In coupon_2 the action button is named actionButton. Here it is mapped to
                    // the common button.
                    override val button = binding.actionButton
                    override val markIcon: ImageView = binding.markIcon
                }
        }
    }


    init {
        // Kotlin runs property initializers and init blocks in source order. Because this block
        // comes after binding and homeVersion, binding.root already exists when the listener is
        // attached.
        binding.root.setOnClickListener(this::onClick)
    }
}
