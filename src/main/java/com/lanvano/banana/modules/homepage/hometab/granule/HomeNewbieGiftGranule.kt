/*
 * Renders the home-page newbie gift card and its coupon row. render hides the card when there are
 * no coupons or when the earliest countdown among unused coupons has already run out. Otherwise it
 * sets the title, the highlighted tip (swapped for a short tip on overflow), and either a progress
 * bar or a right-hand tip. It then hands the coupons to a nested list that uses the small item
 * layout when there is more than one coupon and the large one otherwise. Both item kinds share the
 * tip and amount rules, and a finished countdown in any item clears the list and hides the whole
 * card. Clicks send a tracking event and then navigate to the model's URL.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemNewbieGiftCouponLargeBinding
import com.lanvano.banana.databinding.ItemNewbieGiftCouponSmallBinding
import com.lanvano.banana.databinding.ItemNewbieGiftProgressBarBinding
import com.lanvano.banana.databinding.LayoutNewbieGiftBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse.NewbieCoupon
import com.lanvano.banana.models.response.BananaHomeResponse.NewbieGiftCard
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.formattools.SpannableUtils
import kotlin.math.roundToInt

internal class HomeNewbieGiftGranule : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<LayoutNewbieGiftBinding>()

    override fun bindViewBinding(view: View): ViewBinding = LayoutNewbieGiftBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        LayoutNewbieGiftBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * Card model for this granule; render and each coupon item's layout choice read it at the time
     * they run.
     */
    private val itemModel: NewbieGiftCard? by itemModel()
    /**
     * User status from the granule scope, sent with every tracking event.
     */
    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)
    /**
     * Read once at construction; its selectValue picks the event name variant for the show event,
     * the tip click and the large coupon button.
     */
    private val homeVersion: HomeVersion = scope.get(HomeVersionQualifier)
    /**
     * Backing list of the nested adapter: render fills it, and clearCoupons empties it.
     */
    private val couponModels = ListModule<NewbieCoupon>()

    init {
        binding.couponsList.adapter = ModuleAdapter()
            .addModule(couponModels)
            .renderByPosition {
                // The choice depends on the card's total coupon count, not on the position: 2
                // coupons make both items small, 1 coupon makes it large.
                if ((itemModel?.coupons?.size ?: 0) > 1) {
                   render<FunctionalGranule<View>> { smallCouponGranule() }
                } else {
                   render<FunctionalGranule<View>> { largeCouponGranule() }
                }
            }
        binding.couponsList.addGranuleDecoration {
            // The first item gets no left gap, and every later item gets 15dp, so spacing appears
            // only between coupons.
            val isFirstItem = adapterPosition.isFirst()
            space(left = dimenInt((if (isFirstItem) 0 else 15).dp))
        }
    }

    /**
     * False when the coupon list is null or empty.
     */
    private fun hasCoupons(): Boolean = itemModel?.coupons.orEmpty().isNotEmpty()

    private fun largeCouponGranule() = granuleOf<ItemNewbieGiftCouponLargeBinding> { binding ->
        val model: NewbieCoupon by itemModel()
        // Any single coupon's countdown finishing removes every coupon and hides the card, not
        // just this item.
        binding.tvTip.setOnTickFinishListener {
            clearCoupons()
        }
        // Tracks first and then navigates; a null redirectUrl is passed to UriHandler unchanged.
        binding.button.setOnClickListener { it ->
            val event = homeVersion.selectValue(
                "zebra_uv_home_page_newbie_gift_card_coupon_btn_click",
                "zebra_uv_home_page_newbie_gift_card_coupon_btn_click_v4"
            )
            ThirdPartEventUtils.trackObjectEventWithContext(this@HomeNewbieGiftGranule.context, event, model, userStatus)
            UriHandler.navigate(this@HomeNewbieGiftGranule.context, model.button?.redirectUrl)
        }
        setOnBind {
            binding.tvTitle.text = SpannableUtils.colorMatchesNoBold(
                model.title, model.titleHighLights, this@HomeNewbieGiftGranule.context.getContextColor(R.color.c_fa5757)
            )
            // Tip precedence: a used coupon shows usedTip or nothing. An unused coupon with an
            // explicitly disabled button shows nothing. Otherwise it shows the countdown if
            // present, else the plain tip. Every non-countdown branch calls setData(null) to reset
            // countdown data left from an earlier bind of the reused view.
            if (model.used) {
                if (model.usedTip.isNullOrEmpty()) {
                    binding.tvTip.isVisible = false
                    binding.tvTip.setData(null)
                } else {
                    binding.tvTip.isVisible = true
                    binding.tvTip.setData(null)
                    binding.tvTip.text = model.usedTip
                }
            } else {
                // A missing button is not treated as disabled: it falls through to the countdown
                // or plain tip branch.
                if (model.button != null && model.button?.enabled == false) {
                    binding.tvTip.isVisible = false
                    binding.tvTip.setData(null)
                } else {
                    if (model.countDownTip != null) {
                        binding.tvTip.isVisible = true
                        binding.tvTip.setData(model.countDownTip)
                    } else {
                        binding.tvTip.isVisible = true
                        binding.tvTip.setData(null)
                        binding.tvTip.text = model.tip
                    }
                }
            }

            // field amount
            binding.tvAmountNumber.applyAmountNumberSize(model.amountFontSize)
            // Both views get sizes from the same amountFontSize string, with different defaults,
            // even though only one is shown below.
            binding.tvAmountText.applyAmountTextSize(model.amountFontSize)

            // Both views are hidden first so that a recycled view never shows both. A null
            // amountIsText counts as false and uses the number view.
            binding.tvAmountNumber.isVisible = false
            binding.tvAmountText.isVisible = false
            if (model.amountIsText == true) {
                binding.tvAmountText.isVisible = true
                binding.tvAmountText.text = model.amount
            } else {
                binding.tvAmountNumber.isVisible = true
                binding.tvAmountNumber.text = model.amount
            }

            // field used
            binding.ivUsed.isVisible = model.used

            // field tag
            binding.tvTag.isVisible = !model.tag.isNullOrEmpty()
            binding.tvTag.text = model.tag

            // field button
            binding.button.isVisible = !model.button?.buttonText.isNullOrEmpty() && !model.used
            // The button is visible only when it has text and the coupon is unused. A missing
            // button also means disabled.
            binding.button.text = model.button?.buttonText
            binding.button.isEnabled = model.button?.enabled ?: false
        }
    }


    /**
     * Empties the adapter data, drops the child views and hides the card root. The card stays
     * hidden until the next render, which sets visibility again from hasCoupons.
     */
    private fun clearCoupons() {
        couponModels.replaceModels(emptyList())
        binding.couponsList.removeAllViews()
        binding.root.isVisible = false
    }

    /**
     * Null, non-numeric, zero and negative sizes all fall back to 36dp. For example, "28" gives
     * 28dp, while "abc" or "-5" give 36dp.
     */
    private fun TextView.applyAmountNumberSize(size: String?) {
        val fs = size?.toIntOrNull() ?: 0
        if (fs <= 0) {
            setTextDimen(36.dp)
        } else {
            setTextDimen(fs.dp)
        }
    }

    /**
     * Same parsing as the number size, but with a 24dp fallback.
     */
    private fun TextView.applyAmountTextSize(size: String?) {
        val fs = size?.toIntOrNull() ?: 0
        if (fs <= 0) {
            setTextDimen(24.dp)
        } else {
            setTextDimen(fs.dp)
        }
    }

    /**
     * Small coupon item: it uses the same tip and amount rules as the large item. It sends a fixed
     * event name regardless of homeVersion, stacks the button text vertically and picks its
     * background from the coupon state.
     */
    private fun smallCouponGranule() = granuleOf<ItemNewbieGiftCouponSmallBinding> { binding ->
        val model: NewbieCoupon by itemModel()
        binding.tvTip.setOnTickFinishListener {
            clearCoupons()
        }
        binding.button.setOnClickListener { it ->
            ThirdPartEventUtils.trackObjectEventWithContext(this@HomeNewbieGiftGranule.context, "zebra_uv_home_page_newbie_gift_card_coupon_btn_click", model, userStatus)
            UriHandler.navigate(this@HomeNewbieGiftGranule.context, model.button?.redirectUrl)
        }
        setOnBind {
            binding.tvTitle.text = SpannableUtils.colorMatchesNoBold(
                model.title, model.titleHighLights, this@HomeNewbieGiftGranule.context.getContextColor(R.color.c_fa5757)
            )
            if (model.used) {
                if (model.usedTip.isNullOrEmpty()) {
                    binding.tvTip.isVisible = false
                    binding.tvTip.setData(null)
                } else {
                    binding.tvTip.isVisible = true
                    binding.tvTip.setData(null)
                    binding.tvTip.text = model.usedTip
                }
            } else {
                if (model.button != null && model.button?.enabled == false) {
                    binding.tvTip.isVisible = false
                    binding.tvTip.setData(null)
                } else {
                    if (model.countDownTip != null) {
                        binding.tvTip.isVisible = true
                        binding.tvTip.setData(model.countDownTip)
                    } else {
                        binding.tvTip.isVisible = true
                        binding.tvTip.setData(null)
                        binding.tvTip.text = model.tip
                    }
                }
            }

            // field amount
            binding.tvAmountNumber.applyAmountNumberSize(model.amountFontSize)
            binding.tvAmountText.applyAmountTextSize(model.amountFontSize)

            binding.tvAmountNumber.isVisible = false
            binding.tvAmountText.isVisible = false
            if (model.amountIsText == true) {
                binding.tvAmountText.isVisible = true
                binding.tvAmountText.text = model.amount
            } else {
                binding.tvAmountNumber.isVisible = true
                binding.tvAmountNumber.text = model.amount
            }

            // field used
            binding.ivUsed.isVisible = model.used

            // field tag
            binding.tvTag.isVisible = !model.tag.isNullOrEmpty()
            binding.tvTag.text = model.tag

            // field button
            binding.button.text = model.button?.buttonText?.toCharArray()?.joinToString(separator = "\n")
            binding.button.isEnabled = model.button?.enabled ?: false

            // Used coupons get the no-button background and a hidden button. Unused coupons with
            // an enabled button get the normal background. Unused coupons whose button is missing
            // or disabled get the disabled background and a disabled tag, but the button stays
            // visible.
            if (model.used) {
                binding.root.background = this@HomeNewbieGiftGranule.context.getContextDrawable(R.drawable.bg_newbie_coupon_small_no_btn)
                binding.tvTag.isEnabled = true
                binding.button.isVisible = false
            } else {
                if (model.button != null && model.button?.enabled == true) {
                    binding.root.background = this@HomeNewbieGiftGranule.context.getContextDrawable(R.drawable.bg_newbie_coupon_small)
                    binding.tvTag.isEnabled = true
                    binding.button.isVisible = true
                } else {
                    binding.root.background = this@HomeNewbieGiftGranule.context.getContextDrawable(R.drawable.bg_newbie_coupon_small_disable)
                    binding.tvTag.isEnabled = false
                    binding.button.isVisible = true
                }
            }
        }
    }

    /**
     * Positions the dot and fills the bar from the declared layout widths, not measured ones. With
     * a 200 bar, a 20 dot and progress 0.5: the usable width is 180, the dot offset is 90, and the
     * bar is set to (90+10)/200*100 = 50. At progress 1.0 the offset is capped at 171, giving 91,
     * while the label still reads 100%.
     */
    private fun bindProgress(progressBinding: ItemNewbieGiftProgressBarBinding, @FloatRange(from = 0.0, to = 1.0) progress: Float) {
        progressBinding.tvAuthProgress.text = "${(progress * 100f).roundToInt()}%"
        val dotWidth = progressBinding.vDot.layoutParams.width
        val pbViewWidth = progressBinding.pbAuthProgress.layoutParams.width
        var validPbWidth = pbViewWidth - dotWidth
        val pbProgress = if (progress > 0.95) 0.95F else progress // 最多到0.95处
        var dotTranslateX = validPbWidth * pbProgress
        progressBinding.vDot.updateMargins(left = dotTranslateX.px) // 保证左上圆点始终在进度位置
        val pbBeginXOffset = dotWidth / 2f
        progressBinding.pbAuthProgress.progress = ((dotTranslateX + pbBeginXOffset) / pbViewWidth * 100).roundToInt()
    }

    override fun render() {
        // Visibility is reset on every render, so a card hidden earlier by clearCoupons reappears
        // when new data has coupons.
        binding.root.isVisible = hasCoupons()
        if (!hasCoupons()) {
            return
        }

        val model = itemModel ?: return
        val event: String = homeVersion.selectValue(
                "zebra_uv_home_page_newbie_gift_card_show",
                "zebra_uv_home_page_newbie_gift_card_show_v4"
        )
        // The show event fires on each render that has coupons, even when the expiry check below
        // then hides the card.
        ThirdPartEventUtils.trackObjectEventWithContext(context, event, model, userStatus)
        // hide the card once the earliest countdown of an unused coupon has run out
        val coupons = model.coupons.orEmpty()
        // Chooses the unused coupon whose countdown has the smallest remainTime. If no unused
        // coupon has a countdown, the result is null and the card stays visible.
        val countDownTip = coupons
            .asSequence()
            .filter { !it.used }
            .mapNotNull { it.countDownTip }
            .minByOrNull { it.remainTime }
        val remainTime = countDownTip?.currentRemainTime()
        // Only a non-null remaining time of zero or less hides the card. A null or positive value
        // continues rendering.
        if (remainTime != null && remainTime <= 0)  {
            binding.root.isVisible = false
            return
        }
        binding.title.text = model.title
        val tipText = SpannableUtils.colorMatchesNoBold(
            model.tip, model.tipHighLights, context.getContextColor(R.color.c_ff4e4e)
        )
        // Cleared before setting text, so an ellipsis from an earlier overflowing tip does not
        // carry over.
        binding.tip.ellipsize = null
        binding.tip.text = tipText
        if (!tipText.isNullOrEmpty()) {
            // Waits until layout so that measuredWidth is real. It compares the full text width
            // against the view width. On overflow it ellipsizes at the end and, if a short tip
            // exists, swaps it in; the short tip can still be ellipsized.
            binding.tip.doOnPreDraw {
                // handle tip overflow
                val parentWidth = binding.tip.measuredWidth
                val totalWidth = binding.tip.paint.measureText(tipText, 0, tipText.length)
                val isOverflow = totalWidth > parentWidth
                if (isOverflow) {
                    binding.tip.ellipsize = TextUtils.TruncateAt.END
                    if (!model.shortTip.isNullOrEmpty()) {
                        val shortTipText = SpannableUtils.colorMatchesNoBold(
                            model.shortTip, model.shortTipHighLights, context.getContextColor(R.color.c_ff4e4e)
                        )
                        binding.tip.text = shortTipText
                    }
                }
            }
        }
        // The bar shows only for progress strictly between 0 and 1. At 0, at 1 or outside that
        // range, the right tip shows if it is non-empty, and otherwise neither shows.
        binding.count.isVisible = false
        binding.giftProgressBar.root.isVisible = false
        if (model.progress > 0f && model.progress < 1f) {
            binding.giftProgressBar.root.isVisible = true
            bindProgress(binding.giftProgressBar, model.progress)
        }  else {
            if (!model.rightTip.isNullOrEmpty()) {
                binding.count.isVisible = true
                binding.count.text = model.rightTip
            }
        }
        // Refilling the list re-renders the coupon items, which choose small or large from
        // itemModel's coupon count.
        couponModels.replaceModels(coupons)

        // Reassigned on each render so that the listener captures the current model and its
        // tipUrl.
        binding.tipClickRegion.setOnClickListener {
            val tipEvent: String = homeVersion.selectValue(
                    "zebra_uv_home_page_newbie_gift_card_tip_click",
                    "zebra_uv_home_page_newbie_gift_card_tip_click_v4"
            )
            ThirdPartEventUtils.trackObjectEventWithContext(context, tipEvent, model, userStatus)
            UriHandler.navigate(context, model.tipUrl)
        }
    }
}
