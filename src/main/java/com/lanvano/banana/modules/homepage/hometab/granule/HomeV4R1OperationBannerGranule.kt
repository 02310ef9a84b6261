/*
 * Shows one home-page operation banner card: a title, a tip, a label, a right-hand decoration and
 * a nested list of coupons. render() reads the scoped banner model, fills the static views and
 * feeds listModule. A mix banner first merges its two coupons into one mix item, while other
 * banners pick a grid or a horizontal layout from the coupon count. The adapter set up in init
 * then picks a child granule per item from the banner type and list size. The tip's countdown,
 * when it finishes, empties the list and hides the whole card until the next render().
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
import com.lanvano.banana.databinding.ItemOperationBannerBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse.HomeOperationBaseCoupon
import com.lanvano.banana.models.response.BananaHomeResponse.HomeOperationCouponBanner
import com.lanvano.banana.models.response.BananaHomeResponse.HomeOperationMixCoupon
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.formattools.TimeUtils
import kotlin.math.roundToInt
import org.json.JSONObject

class HomeV4R1OperationBannerGranule : Granule(), GranuleViewBindingSupport {

    /**
     * Resolved through the granule scope with the item-model qualifier, and read on every call
     * rather than cached, so each method sees the banner currently bound.
     */
    private val model by scope.Reference<HomeOperationCouponBanner>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val binding: ItemOperationBannerBinding = inflateBinding()
    /**
     * Holds the items the nested adapter renders; both update paths replace its contents wholesale
     * rather than appending.
     */
    private val listModule = ListModule<HomeOperationBaseCoupon>()
    private val userStatus by scope.Reference<String>(String::class.java, UserStatusQualifier)
    private val homeVersion = scope.get<HomeVersion>(HomeVersionQualifier)

    init {
        binding.apply {
            // A MIX_COUPON banner always renders the mix granule. Otherwise the list size picks
            // the item: 1 coupon gives the horizontal granule, 2 give the vertical granule with
            // argument 1, and 0 or 3+ give it with argument 0. For example, 3 coupons render three
            // vertical items built with 0. The module also provides the banner's countDownTipInfo
            // to the child granules.
            rvCoupons.adapter = ModuleAdapter(granuleScope)
                .addModule(listModule)
                .renderByPosition {
                    when (model.type) {
                        "MIX_COUPON" -> {
                            render { HomeV4R1OperationBannerMixCouponGranule() }
                        }
                        else -> {
                            // the coupon count decides the item layout
                            when (it.modelList().size) {
                                1 -> {
                                    render { HomeV4R1OperationBannerHorCouponGranule() }
                                }
                                2 -> {
                                    render(1) { HomeV4R1OperationBannerVerCouponGranule(1) }
                                }
                                else -> {
                                    render(0) { HomeV4R1OperationBannerVerCouponGranule(0) }
                                }
                            }
                        }
                    }

                }
                .module {
                    provide { model.countDownTipInfo }
                }
            rvCoupons.bindExposureListener { trackExposure() }
            // Adds 2.5dp on each inner side, so neighbouring items sit 5dp apart while the first
            // and last items stay flush with the edges.
            rvCoupons.addGranuleDecoration {
                space(
                    left = if (adapterPosition.isFirst()) 0 else dimenInt(2.5f.dp),
                    right = if (adapterPosition.isLast()) 0 else dimenInt(2.5f.dp)
                )
            }
            tipClickRegion.setOnClickListener(::onTipClick)
            // When the countdown ends, the coupons are dropped and the card is hidden; only a
            // later render() shows it again.
            tvTip.setOnTickFinishListener { clearCoupons() }
            // Default look only; updateRightComponent swaps the background for the red-envelope or
            // progress cases.
            root.setBackgroundResource(R.drawable.bg_operation_container_pink_envelope)
            tvTip.setTextColor(context.getContextColor(R.color.c_8d8ea6))
        }

    }

    private fun trackExposure() {
        // Keeps remainTime only when TimeUtils.countDays on it returns exactly 1; in every other
        // case, or without tip info, it is null and is reported as an empty string.
        val remainDays = model.countDownTipInfo?.let { tipInfo ->
            tipInfo.remainTime.takeIf { time -> TimeUtils.countDays(time) == 1 }
        }
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2776_exposure") {
            putExposureParams(remainDays, it)
        }
    }

    private fun onTipClick(view: View) {
        UriHandler.navigate(context, model.tipUrl)
        // The event name is chosen by homeVersion from a plain and a _v4 variant, with the banner
        // and user status attached.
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

    private fun getCouponName(model: HomeOperationCouponBanner): String? {
        // Skips null names and joins the rest with underscores, so names A, null and B give "A_B";
        // the result is null when there is no coupon list.
        return model.coupons?.mapNotNull { it.couponName }?.joinToString("_") { it }
    }

    private fun updateMixCouponList() {
        // The mix path needs exactly two coupons; with any other count it returns and leaves the
        // list's previous items in place.
        if ((model.coupons?.size ?: 0) != 2) return
        if (binding.rvCoupons.layoutManager == null
            || binding.rvCoupons.layoutManager is GridLayoutManager
        ) {
            binding.rvCoupons.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        // Packs both coupons into one mix model, taking the button from the first coupon, so the
        // list holds a single item and the adapter shows one mix granule.
        val mixCoupon = HomeOperationMixCoupon().apply {
            firstCoupon = model.coupons?.get(0)
            secondCoupon = model.coupons?.get(1)
            button = model.coupons?.get(0)?.button
            countDownTip = model.countDownTipInfo
        }
        listModule.replaceModels(listOf(mixCoupon))
    }

    private fun updateRightComponent() {
        // Both views are hidden first so that re-rendering with a different component type leaves
        // no stale view visible.
        binding.redEnvelopePlaceHolder.isVisible = false
        binding.clNewbieGiftProgress.root.isVisible = false
        when (model.rightComponent?.type) {
            "RED_ENVELOPE" -> {
                binding.redEnvelopePlaceHolder.isVisible = true
                binding.root.background =
                    context.getContextDrawable(R.drawable.bg_operation_container_pink_envelope)
            }
            "PROGRESS" -> {
                binding.root.background =
                    context.getContextDrawable(R.drawable.bg_newbie_gift)

                // A missing progress defaults to -1, which fails the range check, so the bar stays
                // hidden; 0.4 passes and is drawn.
                val progress = model.rightComponent?.progress ?: -1f
                if (progress in 0f..1f) {
                    binding.clNewbieGiftProgress.root.isVisible = true
                    updateProgressView(binding.clNewbieGiftProgress, progress)
                }
            }
            else -> {
                // Unknown or missing types fall back to the placeholder but keep whatever
                // background is already set.
                binding.redEnvelopePlaceHolder.isVisible = true
                binding.clNewbieGiftProgress.root.isVisible = false
            }
        }
    }

    private fun updateCouponList() {
        val coupons = model.coupons ?: return

        // Exactly two coupons use a two-column vertical grid, and any other count uses a
        // horizontal list. The manager is only replaced when it is of the wrong kind, so repeated
        // renders keep the existing one.
        if (coupons.size != 2) {
            if (binding.rvCoupons.layoutManager == null
                || binding.rvCoupons.layoutManager is GridLayoutManager
            ) {
                binding.rvCoupons.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        } else if (binding.rvCoupons.layoutManager !is GridLayoutManager) {
            binding.rvCoupons.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        }
        listModule.replaceModels(coupons)
    }

    private fun putExposureParams(remainDays: Long?, obj: JSONObject) {
        obj.put("requirement_id", 126)
        obj.put("track_sign", "alogin.b91.c2776.exposure.login_b91_c2776_exposure")
        obj.put("coupon_name", getCouponName(model))
        obj.put(
            "coupon_num",
            if (model.type == "MIX_COUPON") {
                1
            } else {
                model.coupons?.size ?: 0
            }
        )
        obj.put("remain_days", remainDays?.toString() ?: "")
    }

    private fun clearCoupons() {
        // Clears the models and the child views and then hides the card; render() is what sets it
        // visible again.
        listModule.replaceModels(emptyList())
        binding.rvCoupons.removeAllViews()
        binding.root.isVisible = false
    }

    private fun showTipOrGone(
        tip: ConfirmLoanTipBarCountDownTextView,
        homeOperationCouponBanner: HomeOperationCouponBanner
    ) {
        // A countdown takes priority over the static tip, and the text styling is reset before the
        // countdown data is applied.
        if (homeOperationCouponBanner.countDownTipInfo != null) {
            tip.run {
                ellipsize = null
                textSize = 12f
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                isVisible = true
                setData(homeOperationCouponBanner.countDownTipInfo)
            }
            return
        }

        val text = homeOperationCouponBanner.tip
        if (text.isNullOrEmpty()) {
            tip.isVisible = false
            return
        }
        tip.isVisible = true
        tip.ellipsize = null
        tip.text = text
        // Runs once the view is laid out, comparing the measured text width with the view width.
        // On overflow it turns on end ellipsizing and shows shortTip instead when one is present;
        // otherwise the long text stays, truncated.
        tip.doOnPreDraw {
            val viewWidth = it.measuredWidth
            val textWidth = tip.paint.measureText(text, 0, text.length)
            val isContentWidthFit = textWidth <= viewWidth
            if (!isContentWidthFit) {
                tip.ellipsize = TextUtils.TruncateAt.END
                if (!homeOperationCouponBanner.shortTip.isNullOrEmpty()) {
                    tip.text = homeOperationCouponBanner.shortTip
                }
            }
        }
    }

    private fun updateProgressView(
        binding: ItemNewbieGiftProgressBarBinding,
        @FloatRange(from = 0.0, to = 1.0) progress: Float
    ) {
        binding.flAuthProgress.background = context.getContextDrawable(
            R.drawable.bg_operation_banner_coupon_progress_text
        )
        binding.pbAuthProgress.progressDrawable = context.getContextDrawable(
            R.drawable.bg_operation_banner_coupon_progressbar
        )
        binding.vDot.background = context.getContextDrawable(
            R.drawable.bg_operation_banner_coupon_progress_dot
        )
        // The label rounds the fraction to a whole percent, so 0.456 shows as 46%.
        binding.tvAuthProgress.text =
            "${(progress * 100).roundToInt()}%"

        // The widths come from layout params, so both views need fixed sizes here. Capping
        // progress at 0.95 keeps the dot short of the right end. With a 200-wide bar and a 20-wide
        // dot, 0.5 gives a margin of 90 and a bar value of (90+10)/200*100 = 50. At 1.0 the margin
        // is 171 and the bar value rounds 90.5 up to 91.
        val viewWidth = binding.vDot.layoutParams.width
        val seekBarWidth = binding.pbAuthProgress.layoutParams.width
        val effectiveProgress = if (progress > 0.95) 0.95f else progress
        val bgLeftMargin =
            effectiveProgress * (seekBarWidth - viewWidth)
        binding.vDot.updateMargins(left = bgLeftMargin.px)

        binding.pbAuthProgress.progress =
            ((bgLeftMargin + (viewWidth / 2f)) / seekBarWidth * 100).roundToInt()
    }

    override fun render() {
        // The show event is sent on every render, using the same version-selected naming as the
        // tip click.
        ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                homeVersion.selectValue(
                    "zebra_uv_home_page_operation_coupon_show",
                    "zebra_uv_home_page_operation_coupon_show_v4"
                ),
                model,
                userStatus
        )
        binding.run {
            // Undoes any earlier clearCoupons(), since a countdown that finished on a previous
            // binding hid the root.
            root.isVisible = true
            tvTitle.text = model.title
            showTipOrGone(tvTip, model)
            tvLabel.text = model.label
            tvLabel.visibility = if (model.label.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateRightComponent()
            if (model.type == "MIX_COUPON") {
                updateMixCouponList()
            } else {
                updateCouponList()
            }
        }

    }

    override fun bindViewBinding(view: View): ViewBinding = ItemOperationBannerBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemOperationBannerBinding.inflate(LayoutInflater.from(context), parent, false)
}
