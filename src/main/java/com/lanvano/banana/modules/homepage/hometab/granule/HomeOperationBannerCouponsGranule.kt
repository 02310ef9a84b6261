/*
 * Shows a home-page operation banner card with coupons: a title, an optional label, a tip line, a
 * background picked by the right component, and a RecyclerView of coupon cards. The init block
 * sets up the adapter, item spacing, exposure tracking, the tip click and the countdown-end
 * handler once. render() then fills the views from model and hands the coupons to couponModule,
 * picking the layout manager to match. The model type and the coupon count decide which card
 * granule draws each item. When the countdown ends, the list is emptied and the card is hidden
 * until render() makes it visible again.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FloatRange
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView
import com.lanvano.banana.databinding.ItemNewbieGiftProgressBarBinding
import com.lanvano.banana.databinding.LayoutOperationCouponBannerBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.di.Module
import com.lanvano.granule.di.reference
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.supertoolkit.customtools.dims.updateMarginsRelative
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.formattools.TimeUtils
import kotlin.math.roundToInt

/**
 * Home > Operation Banner > Coupons
 */
class HomeOperationBannerCouponsGranule : Granule(), GranuleViewBindingSupport {
    private val model: BananaHomeResponse.HomeOperationCouponBanner by itemModel()
    private val binding: LayoutOperationCouponBannerBinding = inflateBinding()
    /**
     * Holds the items the adapter draws. bindMixCoupon, bindCouponList and clearCoupons each
     * replace its whole list.
     */
    private val couponModule = ListModule<BananaHomeResponse.HomeOperationBaseCoupon>()
    private val userStatus by reference<String?>(UserStatusQualifier)
    /**
     * Picks between two event names for the show and tip-click tracking calls.
     */
    private val homeVersion: HomeVersion = scope.get<HomeVersion>(HomeVersionQualifier)

    init {
        val adapter = ModuleAdapter(scope)
            .addModule(couponModule)
            .renderByPosition {
                // In the mix case couponModule holds one HomeOperationMixCoupon built by
                // bindMixCoupon, so this one card shows both coupons.
                if (model.type == "MIX_COUPON") {
                    render<HomeOperationBannerMixCouponGranule> { HomeOperationBannerMixCouponGranule() }
                } else {
                    // one coupon: horizontal card, two: vertical cards in a grid, more: vertical cards in a row
                    when (it.modelList().size) {
                        1 -> render<HomeOperationBannerHorCouponGranule> { HomeOperationBannerHorCouponGranule() }
                        // The same int is both the render key and the constructor argument, which
                        // keeps the two vertical variants apart. For example, two coupons give key
                        // 1 and three coupons give key 0.
                        2 -> render<HomeOperationBannerVerCouponGranule>(1) { HomeOperationBannerVerCouponGranule(1) }
                        else -> render<HomeOperationBannerVerCouponGranule>(0) { HomeOperationBannerVerCouponGranule(0) }
                    }
                }
            }
        // The lambda reads model.countDownTipInfo each time it runs, so the card granules get the
        // current banner's countdown rather than a value captured in init.
        adapter.addModule(Module().apply {
            provide<CountDownTip?> { model.countDownTipInfo }
        })
        binding.couponsList.adapter = adapter

        binding.couponsList.bindExposureListener { reportCouponExposure() }

        // Every gap between cards gets 7.5dp on each side, making them 15dp apart, while the outer
        // edges stay flush. With three cards the first gets 0/7.5, the middle 7.5/7.5 and the last
        // 7.5/0.
        binding.couponsList.addGranuleDecoration {
            space(
                left = if (adapterPosition.isFirst()) 0 else dimenInt(7.5f.dp),
                right = if (adapterPosition.isLast()) 0 else dimenInt(7.5f.dp)
            )
        }

        // Opens tipUrl first, then tracks the click under the event name for the current home
        // version.
        binding.tipClickRegion.setOnClickListener {
            UriHandler.navigate(context, model.tipUrl)
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                homeVersion.selectValue(
                    "zebra_uv_home_page_operation_coupon_tip_click",
                    "zebra_uv_home_page_operation_coupon_tip_click_v4"
                ),
                model,
                userStatus
            )
        }

        // When the countdown finishes, clearCoupons hides the whole banner.
        binding.tip.setOnTickFinishListener {
            clearCoupons()
        }
    }

    /**
     * Joins the non-null coupon names with "_". For example, names "A", null and "B" give "A_B".
     * An empty list gives an empty string, and a null coupons list gives null.
     */
    private fun getCouponName(banner: BananaHomeResponse.HomeOperationCouponBanner): String? {
        return banner.coupons?.mapNotNull { coupon ->
            coupon.couponName
        }?.joinToString("_") { it }
    }

    private fun reportCouponExposure() {
        // remaining time is only reported when it is down to the last day
        val remainTime = model.countDownTipInfo?.let { tipInfo ->
            tipInfo.remainTime.takeIf { TimeUtils.countDays(it) == 1 }
        }
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_exposure") { json ->
            json.put("requirement_id", 126)
            json.put("track_sign", "alogin.b91.c2776.exposure.login_b91_c2776_exposure")
            json.put("coupon_name", getCouponName(model))
            // A mix card counts as one coupon whatever the list holds. Otherwise the count is the
            // list size, or 0 when the list is null.
            json.put("coupon_num", if (model.type == "MIX_COUPON") 1 else model.coupons?.size ?: 0)
            // Holds the remaining time only when TimeUtils.countDays reports exactly one day. In
            // every other case it is an empty string.
            json.put("remain_days", remainTime?.toString() ?: "")
        }
    }

    private fun clearCoupons() {
        couponModule.replaceModels(listOf())
        binding.couponsList.removeAllViews()
        binding.root.isVisible = false
    }

    override fun render() {
        // Tracks the show event every time render() runs, before any views are filled.
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            homeVersion.selectValue(
                "zebra_uv_home_page_operation_coupon_show",
                "zebra_uv_home_page_operation_coupon_show_v4"
            ),
            model,
            userStatus
        )
        // Resets visibility because clearCoupons may have hidden the root after an earlier
        // countdown.
        binding.root.isVisible = true
        binding.title.text = model.title
        showTipOrGone(binding.tip, model)

        binding.label.text = model.label
        // The label view is hidden when the label is null or empty.
        binding.label.isVisible = !model.label.isNullOrEmpty()

        bindBackground()

        if (model.type == "MIX_COUPON") {
            bindMixCoupon()
        } else {
            bindCouponList()
        }
    }

    /**
     * Builds the mix card only from exactly two coupons. Any other count returns early and leaves
     * couponModule holding its previous list.
     */
    private fun bindMixCoupon() {
        if (model.coupons?.size != 2) {
            return
        }
        // Swaps to a horizontal list only when no manager is set or a grid was left by an earlier
        // two-coupon bind. An existing linear manager is kept as is.
        if (binding.couponsList.layoutManager == null || binding.couponsList.layoutManager is GridLayoutManager) {
            binding.couponsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        val mixModel = BananaHomeResponse.HomeOperationMixCoupon()
        mixModel.firstCoupon = model.coupons?.get(0)
        mixModel.secondCoupon = model.coupons?.get(1)
        // The mix card's button comes from the first coupon alone.
        mixModel.button = model.coupons?.get(0)?.button
        mixModel.countDownTip = model.countDownTipInfo

        couponModule.replaceModels(listOf(mixModel))
    }

    private fun bindBackground() {
        // Both optional parts are hidden first, so a progress bar or placeholder from an earlier
        // bind does not stay on screen.
        binding.redEnvelopePlaceHolder.isVisible = false
        binding.giftProgressBar.root.isVisible = false

        when (model.rightComponent?.type) {
            "PROGRESS" -> {
                binding.root.background = context.getContextDrawable(R.drawable.bg_newbie_gift)
                // A null progress, or one outside 0 to 1, leaves the bar hidden while the
                // newbie-gift background still applies.
                model.rightComponent?.progress?.takeIf { it >= 0f && it <= 1f }?.let {
                    binding.giftProgressBar.root.isVisible = true
                    binding.giftProgressBar.bindProgress(it)
                }
            }

            "RED_ENVELOPE" -> {
                binding.redEnvelopePlaceHolder.isVisible = true
                binding.root.background = context.getContextDrawable(R.drawable.bg_operation_container_red_envelope)
            }

            else -> {
                binding.root.background = context.getContextDrawable(R.drawable.bg_newbie_gift)
                binding.redEnvelopePlaceHolder.isVisible = false
                binding.giftProgressBar.root.isVisible = false
            }
        }
    }

    private fun bindCouponList() {
        val coupons = model.coupons ?: return
        // Two coupons go in a two-column vertical grid, and any other count goes in a horizontal
        // row. The manager is replaced only when its kind must change.
        if (coupons.size == 2) {
            if (binding.couponsList.layoutManager !is GridLayoutManager) {
                binding.couponsList.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            }
        } else {
            if (binding.couponsList.layoutManager == null || binding.couponsList.layoutManager is GridLayoutManager) {
                binding.couponsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }
        couponModule.replaceModels(coupons)
    }

    /**
     * Places the dot along the bar and sets the bar fill so that it reaches the dot's centre. Both
     * use the layout-param widths. For example, with a 200 bar and a 10 dot at 0.5 progress,
     * dotLeft = 190 × 0.5 = 95, the centre is at 100 and the fill is 50.
     */
    private fun ItemNewbieGiftProgressBarBinding.bindProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        flAuthProgress.background = context.getContextDrawable(R.drawable.bg_operation_banner_coupon_progress_text)
        pbAuthProgress.progressDrawable = context.getContextDrawable(R.drawable.bg_operation_banner_coupon_progressbar)
        vDot.background = context.getContextDrawable(R.drawable.bg_operation_banner_coupon_progress_dot)
        // The text shows the raw rounded progress, so 1.0 reads 100% even though the dot is
        // clamped.
        tvAuthProgress.text = "${(progress * 100).roundToInt()}%"

        val dotWeight = vDot.layoutParams.width
        val progressWeight = pbAuthProgress.layoutParams.width
        // Caps the dot at 95% of the free track. At 1.0 with widths 200 and 10 this gives dotLeft
        // 180.5, centre 185.5 and fill 93.
        val dotLeft = (progressWeight - dotWeight) * if (progress > 0.95) 0.95f else progress
        vDot.updateMarginsRelative(start = dotLeft.px)

        val progressPoint = dotLeft + dotWeight.toFloat() / 2
        pbAuthProgress.progress = ((progressPoint / progressWeight.toFloat()) * 100).roundToInt()
    }

    /**
     * A countdown tip takes priority and uses fixed styling. Otherwise the plain tip is drawn with
     * highlight spans and the configured style, or the view is hidden when that text is empty.
     */
    private fun showTipOrGone(
        tip: ConfirmLoanTipBarCountDownTextView,
        model: BananaHomeResponse.HomeOperationCouponBanner
    ) {
        if (model.countDownTipInfo != null) {
            // Ellipsize is cleared because an earlier plain-tip bind may have set END in the
            // pre-draw check.
            tip.setEllipsize(null)
            tip.setTextSize(12F)
            tip.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tip.setTextColor(context.getContextColor(R.color.c_242533))

            tip.visibility = View.VISIBLE
            tip.setData(model.countDownTipInfo)
        } else {
            // When the model has no tipStyle, a default TipStyle supplies the colours, font size
            // and boldness.
            val style = model.tipStyle ?: BananaHomeResponse.HomeOperationCouponBanner.TipStyle()
            val string = SpannableUtils.colorMatchesNoBold(
                model.tip,
                model.tipHighLights,
                style.getHighlightColor(context)
            )
            if (string == null || string.isEmpty()) {
                tip.visibility = View.GONE
                return
            }
            tip.visibility = View.VISIBLE
            // Cleared again so a tip that now fits does not keep the END truncation from an
            // earlier bind.
            tip.setEllipsize(null)
            tip.setTextSize(style.fontSize)
            tip.typeface = Typeface.defaultFromStyle(if (style.isBold) Typeface.BOLD else Typeface.NORMAL)
            tip.setTextColor(style.getDefaultColor(context))
            tip.setText(string)
            // fall back to the short tip when the full tip does not fit
            tip.doOnPreDraw {
                // Compares the full text width with the view's measured width after layout. If it
                // is too wide and shortTip is empty, the full text stays on screen with an end
                // ellipsis.
                if (tip.paint.measureText(string, 0, string.length) > it.measuredWidth) {
                    tip.ellipsize = TextUtils.TruncateAt.END
                    if (model.shortTip.isNullOrEmpty() == false) {
                        tip.text =
                            SpannableUtils.colorMatchesNoBold(model.shortTip, model.shortTipHighLights, style.getHighlightColor(context))
                    }
                }
            }
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return LayoutOperationCouponBannerBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return LayoutOperationCouponBannerBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
