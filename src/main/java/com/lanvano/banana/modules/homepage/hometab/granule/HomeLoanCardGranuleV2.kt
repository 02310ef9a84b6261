/*
 * Builds one home-page loan card from a LoanCardVO item model: a top tip, an amount headline, a
 * right-hand tag and tip, a loan button, and a bottom row holding a left tip and a promotion
 * entry. The init block wires behaviour once: clicks go through a shared ClickInterceptor, and the
 * top area and the loan button both call the supplied listener, with a flag that tells them apart.
 * render() refills the views from the current model each time it runs and leaves the bottom row to
 * bindTips. Apart from rendering, scroll-offset updates make the card pass its loan button and
 * promotion entry to LoanCardExportElements and notify it.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeLoanCardV2Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeContentScrollOffset
import com.lanvano.banana.modules.homepage.IsPrimeLoanCardQualifier
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.ViewOutlineFactory
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.span.DotSpan
import com.lanvano.supertoolkit.widgets.span.SpaceSpan
import retrofit2.Response
import java.math.BigDecimal
import java.text.DecimalFormat

class HomeLoanCardGranuleV2(
    onLoanClickListener: (View, Boolean) -> Unit
) : Granule(), GranuleViewBindingSupport {

    private val binding: ItemHomeLoanCardV2Binding = inflateBinding<ItemHomeLoanCardV2Binding>()

    /**
     * Holds the running amount animation so the next render can cancel it; without this, two
     * animators could drive tvLoanAmount at once.
     */
    private var amountAnimator: Animator? = null

    private val model by itemModel<BananaHomeResponse.LoanCardVO>()

    private val userStatus by reference<String>(UserStatusQualifier)

    /**
     * 首页上的主要黄苹果（借钱卡）
     */
    private val isPrimeLoanCard by reference<Boolean>(IsPrimeLoanCardQualifier)

    private val isUserLogin by reference<Boolean>(UserLoginStatusQualifier)

    private val clickInterceptor: ClickInterceptor = get<ClickInterceptor>()

    private val activity: YqdCommonActivity = get<YqdCommonActivity>()

    private val scrollOffset: LiveData<Int> = get<LiveData<Int>>(HomeContentScrollOffset)

    private val exportElements: LoanCardExportElements = get<LoanCardExportElements>()

    /**
     * Built on first use, only when bindTips shows an available promotion. The fixed 12.dp square
     * bounds are what the ImageSpan uses to size the arrow inside the text.
     */
    private val drawableArrow by lazy {
        ArrowDrawable(context.getContextDrawable(R.drawable.ic_arrow_h12)!!, this).apply {
            setBounds(0, 0, dimenInt(12.dp), dimenInt(12.dp))
        }
    }

    init {
        binding.root.apply {
            // Together with the outline provider, this clips the card and its children to a
            // rounded rectangle.
            clipToOutline = true
            outlineProvider = ViewOutlineFactory.roundRect(
                this@HomeLoanCardGranuleV2.dimenScaledFloat(R.dimen.ds16.res)
            )
        }
        // The boolean passed on is false for the top container and true for the loan button.
        binding.clTopContainer.setClickInterceptor(clickInterceptor) {
            onLoanClickListener.invoke(it, false)
        }
        binding.btnLoan.setClickInterceptor(clickInterceptor) {
            onLoanClickListener.invoke(it, true)
        }
        // Only cards that are not the prime loan card get the "mkt" analytics tag on the button.
        if (!isPrimeLoanCard) {
            binding.btnLoan.setTag(R.id.analytics_tag_view_id_prefix, "mkt")
        }
        binding.tvPromotionCenter.setClickInterceptor(clickInterceptor) {
            openPromotionLink()
        }
        // Every scroll change re-reads where the button and the promotion entry now sit, so the
        // exported elements follow the card. The observer is tied to the activity lifecycle and is
        // registered only while the card's view is attached to a window.
        val scrollObserver = Observer<Int> {
            //首页滑动后
            exportElements.getFirstElement().captureFrom(binding.btnLoan)
            exportElements.getSecondElement().captureFrom(binding.tvPromotionCenter)
            exportElements.notifyChanged()
        }
        // Attaching and detaching the view adds and removes the scroll observer. The observer uses
        // the activity as its lifecycle owner, and LiveData ignores a repeated observe call with
        // the same observer and owner.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                scrollOffset.observe(activity, scrollObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                scrollOffset.removeObserver(scrollObserver)
            }
        })
        // A listener added after the view is already attached does not get that past attach event,
        // so this subscribes directly in that case.
        if (binding.root.isAttachedToWindow) {
            scrollOffset.observe(activity, scrollObserver)
        }
    }

    override fun render() {
        binding.apply {

            /**
             * Layer1
             */
            // 顶部提示
            tvAmountTip.text = model.topTip

            // 主要金额
            val decimalFormat =
                if (model.getAmount().scale() == 0) DecimalFormat(",##0") else DecimalFormat(
                    ",##0.00"
                )
            // A scale of 0 gives a whole number with grouping, for example 5000 becomes "5,000".
            // Any other scale gives two decimals: 5000.5 becomes "5,000.50", and 1234.567 is
            // rounded by DecimalFormat's default HALF_EVEN mode to "1,234.57".
            tvLoanAmount.text = decimalFormat.format(model.getAmount())
            // Any earlier animation is cancelled first, so a user who is not logged in keeps the
            // static formatted text set above.
            cancelAmountAnimation()
            if (isUserLogin) {
                // The range runs from BigDecimal.ZERO up to the model amount. The returned
                // Animator is kept so cancelAmountAnimation can stop it.
                amountAnimator = AnimUtils.animateAmount(tvLoanAmount, BigDecimal.ZERO, model.getAmount())
            }

            // 右上角按钮
            tvRightMark.visibility =
                if (model.button?.buttonTag.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The tag is hidden when buttonTag is null or empty. rightTip is then coloured with
            // rightTipHighLight as its single match term, in c_fa5757.
            tvRightMark.text = model.button?.buttonTag

            // 右上角金额单位后面提醒
            tvRightTip.text =
                SpannableUtils.colorMatchesNoBold(
                    model.rightTip,
                    listOf(model.rightTipHighLight ?: ""),
                    ContextCompat.getColor(context, R.color.c_fa5757)
                )

            // 马上借款
            if (model.button.available) {
                // An available button gets dark text on the yellow gradient. Otherwise it gets
                // grey text on the flat rounded background. The button stays clickable either way.
                btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
                btnLoan.setBackgroundResource(R.drawable.btn_default_gradient_yellow)
            } else {
                btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6))
                btnLoan.setBackgroundResource(R.drawable.shape_r16_cfcfe6)
            }
            btnLoan.text = model.button.buttonText

            /**
             * Layer2
             */
            bindTips(this)
        }
    }

    /**
     * The animator is cleared after cancel, so a second call does nothing.
     */
    private fun cancelAmountAnimation() {
        amountAnimator?.cancel()
        amountAnimator = null
    }

    private fun openPromotionLink() {
        // The click is tracked before the URL check, so a config with no redirectUrl still records
        // the event and then stops.
        val promotionButtonConfig = model.promotionButtonConfig ?: return
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_promotion_btn_click",
            promotionButtonConfig,
            userStatus
        )
        if (promotionButtonConfig.redirectUrl.isNullOrEmpty()) {
            return
        }
        UriHandler.navigate(context, promotionButtonConfig.redirectUrl)
        // The red-hint refresh runs only when the hint is shown and a refresh is requested. With
        // the safe call, nothing is subscribed if the helper returns null.
        if (promotionButtonConfig.showRedHint && promotionButtonConfig.needRefreshRedHintState) {
            activity.commonApiHelper.retrofitApiHelper.refreshPromotionRedHintState()?.subscribe({
                onRedirectSuccess(it)
            }, {
                onRedirectError(it)
            })
        }
    }

    private fun onRedirectError(it: Throwable?) {

    }

    private fun onRedirectSuccess(it: Response<*>?) {

    }

    /**
     * Fills the bottom row. Each tip is shown only when its text is non-empty, and the row itself
     * is hidden when both tips are hidden.
     */
    private fun bindTips(binding: ItemHomeLoanCardV2Binding) {
        val promotionButtonConfig = model.promotionButtonConfig?.buttonText

        binding.tvLeftTip.isVisible = !model.leftTip.isNullOrEmpty()
        binding.tvLeftTip.text = model.leftTip

        binding.tvPromotionCenter.isVisible = !promotionButtonConfig.isNullOrEmpty()
        if (binding.tvPromotionCenter.isVisible) {
            // This cannot be null here, because a non-empty buttonText means promotionButtonConfig
            // was non-null.
            val config = model.promotionButtonConfig!!
            binding.tvPromotionCenter.text = SpannableStringBuilder().apply {
                if (config.showRedHint) {
                    // Each decoration is a single space that carries a span. With showRedHint,
                    // available and buttonText "Deals", the text is dot[0,1), gap16[1,2),
                    // "Deals"[2,7), gap10[7,8), arrow[8,9), nine characters in total.
                    var position = length
                    append(" ")
                    setSpan(
                        DotSpan(
                            dimenInt(R.dimen.ds12.res),
                            context.getContextColor(R.color.c_fa5757)
                        ),
                        position,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // position is read again after each append so the next span covers only the
                    // space just added.
                    position = length
                    append(" ")
                    setSpan(
                        SpaceSpan(dimenInt(R.dimen.ds16.res)),
                        position,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                // The label follows the optional dot and gap, and the optional gap and arrow come
                // after it; the builder is then copied into an immutable SpannedString.
                append(promotionButtonConfig)
                if (config.available) {
                    var position = length
                    append(" ")
                    setSpan(
                        SpaceSpan(dimenInt(R.dimen.ds10.res)),
                        position,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The arrow span uses ALIGN_BASELINE. ArrowDrawable adds its own downward
                    // shift on top of that alignment.
                    position = length
                    append(" ")
                    setSpan(
                        ImageSpan(drawableArrow, ImageSpan.ALIGN_BASELINE),
                        position,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }.let { SpannedString(it) }
        }

        binding.clBottomTipContainer.isVisible =
            binding.tvLeftTip.isVisible || binding.tvPromotionCenter.isVisible
    }

    override fun inflateViewBinding(context: Context, container: ViewGroup): ViewBinding {
        // attachToParent is false, so the container supplies only layout parameters and the
        // granule framework decides when the view is added.
        return ItemHomeLoanCardV2Binding.inflate(LayoutInflater.from(context), container, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        // Wraps a view that is already inflated instead of creating a new one.
        return ItemHomeLoanCardV2Binding.bind(view)
    }

}
